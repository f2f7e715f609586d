/*
 * Public entry points a game calls: init, login, logout, pay, role data, account binding and the
 * Facebook and Google hooks. Each server action builds params, sends them through
 * Lhwl_HttpRequestCenter.request, and acts in the callback only when Lhwl_HttpRequestCenter.data
 * returns non-null; most failures show nothing beyond the server's toasted msg. fhwf_InitSDK must
 * run first, because it stores the game's listener, the activity and the app id, key and server
 * URL that every later request uses. Logins end in Lhwl_LoginControl.loginSuccess, and
 * Lhwl_CallBack.switching marks whether the result is reported as an account switch.
 */
package com.valratec.mobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valratec.mobile.base.Lhwl_CommonFunctionUtils;
import com.valratec.mobile.haiwai.Lhwl_AppsFlyerControl;
import com.valratec.mobile.haiwai.Lhwl_CallBack;
import com.valratec.mobile.haiwai.Lhwl_FaceBookControl;
import com.valratec.mobile.haiwai.Lhwl_GooglePlayControl;
import com.valratec.mobile.net.context.Lhwl_ApplicationContext;
import com.valratec.mobile.net.model.InitInfo;
import com.valratec.mobile.net.model.LoginInfo;
import com.valratec.mobile.net.model.Lhwl_PayParams;
import com.valratec.mobile.net.model.Lhwl_UserExtraData;
import com.valratec.mobile.net.status.Lhwl_BaseInfo;
import com.valratec.mobile.net.status.Lhwl_UserInfo;
import com.valratec.mobile.utils.PreferenceUtils;
import com.valratec.mobile.utils.RechargeType;
import com.valratec.mobile.utils.UtilCom;

import org.json.JSONObject;

import java.util.Map;

public class Lhwl_Platform {
    private static final Lhwl_Platform instance = new Lhwl_Platform();
    /**
     * Set to true only after a successful init reply; nothing here sets it back to false.
     */
    public boolean isAPPinit = false;

    public static Lhwl_Platform getInstance() {
        return instance;
    }

    private static Lhwl_CallBack.TwCallBackListener listener() {
        return Lhwl_CallBack.getInstance().getListener();
    }

    private static Lhwl_HttpRequestCenter http() {
        return Lhwl_HttpRequestCenter.getInstance();
    }

    public void twInitFacebook(Activity activity) {
        Lhwl_FaceBookControl.getInstance().init(activity);
    }

    public void fhwf_InitSDK(Activity activity, Lhwl_CallBack.TwCallBackListener listener) {
        // The listener and activity are stored before any request, because callbacks and dialogs
        // read them.
        Lhwl_CallBack.getInstance().setListener(listener);
        Lhwl_ApplicationContext.shareContext().setActivity(activity);
        // A missing meta-data key comes back as an empty string. gServerUrl must be set before the
        // init request below, which posts to it.
        Lhwl_BaseInfo.gAppId = Lhwl_CommonFunctionUtils.getMetaData(activity, "lhwl_appid");
        Lhwl_BaseInfo.gAppKey = Lhwl_CommonFunctionUtils.getMetaData(activity, "lhwl_appkey");
        Lhwl_BaseInfo.gServerUrl = Lhwl_CommonFunctionUtils.getMetaData(activity, "lhwl_server_url");
        Lhwl_LoginControl.getInstance().init(activity);
        // The init reply fills InitInfo. A failed or rejected init never calls onInitResult, so
        // the game hears nothing.
        http().request(new HttpParamsCommon().createCommonParams("init"), new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                JSONObject data = Lhwl_HttpRequestCenter.data(jsonContent);
                if (data != null) {
                    InitInfo.getInstance().setData(data);
                    isAPPinit = true;
                    listener().onInitResult();
                }
            }
        });
    }

    public void fhwf_chooselogin(Activity activity, boolean auto) {
        LoginInfo last = Lhwl_LoginControl.getLastLoginInfo(activity, null);
        // Auto-login needs three things: the auto flag from the caller, the stored
        // overssdk_is_auto_login preference, and a non-empty getU() in the last saved login. If
        // any is missing, the login dialog appears instead.
        if (auto && PreferenceUtils.getStringKeyForBoolValue(activity, "overssdk_is_auto_login") && !TextUtils.isEmpty(last.getU())) {
            HttpParamsCommon params = Lhwl_HttpRequestCenter.params("login");
            params.addParam("username", last.getU());
            params.addParam("password", last.getP());
            login(params.getParams(), false);
        } else {
            Lhwl_ControlCenter.getInstance().showLogin();
        }
    }

    public void guestLogin() {
        // Guest login posts a register action built by createRegistParams instead of credentials.
        // Because switching is false, the result is reported through onLoginResult.
        login(new HttpParamsCommon().createRegistParams("register"), false);
    }

    /** A Facebook or Google sign-in's account id (null: cancelled) goes to the server in the given mode. */
    public void thirdLogin(String type, String openId, int mode) {
        // Returns without sending a request or calling the listener.
        if (openId == null) return;
        // BIND posts the bind action and reports through onBindAccountResult. LOGIN and SWITCH
        // both post thirdlogin and go through login, where only SWITCH sets switching. For
        // example, mode 3 sends thirdlogin with switching set to true.
        HttpParamsCommon params = Lhwl_HttpRequestCenter.params(mode == Lhwl_FaceBookControl.BIND ? "bind" : "thirdlogin");
        params.addParam("type", type);
        params.addParam("openid", openId);
        if (mode != Lhwl_FaceBookControl.BIND) {
            login(params.getParams(), mode == Lhwl_FaceBookControl.SWITCH);
            return;
        }
        // Only a successful bind reaches the listener; a failed bind calls nothing.
        http().request(params.getParams(), new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                if (Lhwl_HttpRequestCenter.data(jsonContent) != null) {
                    listener().onBindAccountResult(true);
                }
            }
        });
    }

    /**
     * Shared end of every login path. On success it closes the login dialog by its tag, records
     * the switch flag, and passes uid, username, password, token and type from the reply to
     * loginSuccess, each as "" when absent.
     */
    private void login(Map<String, String> params, final boolean switching) {
        http().request(params, new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                JSONObject data = Lhwl_HttpRequestCenter.data(jsonContent);
                // On failure the login dialog is left open.
                if (data == null) return;
                Activity activity = UtilCom.getInfo().getActivity();
                Lhwl_ControlCenter.getInstance().removeFragment(activity, "twLoginDialog");
                // The flag is set before loginSuccess runs. Lhwl_CallBack.onLoginResult reads it
                // to choose between onSwitchAccount and onLoginResult.
                Lhwl_CallBack.getInstance().switching = switching;
                Lhwl_LoginControl.getInstance().loginSuccess(activity, data.optString("uid"), data.optString("username"),
                        data.optString("password"), data.optString("token"), data.optString("type"));
            }
        });
    }

    /**
     * Clears the user info and turns off the stored auto-login flag, so the next fhwf_chooselogin
     * shows the dialog instead of logging in again. The listener is told at once, with no server
     * call.
     */
    public void fhwf_Logout(Activity activity) {
        Lhwl_UserInfo.clear();
        PreferenceUtils.setSharePreferences(activity, "overssdk_is_auto_login", false);
        listener().onLogoutResult();
    }

    /**
     * The order reply chooses the path. No data gives onPayResult(PAY_FAIL). THIRD_TYPE opens
     * pay_url in a viewer, and this callback reports no pay result. Any other type starts Google
     * billing with the server's order_id.
     */
    public void fhwf_Pay(final Activity activity, Lhwl_PayParams payParams) {
        HttpParamsCommon params = Lhwl_HttpRequestCenter.params("order");
        params.getParams().putAll(payParams.getValues());
        params.addParam("paytype", String.valueOf(RechargeType.getType()));
        // productId is read before the request so the callback can hand it to Google billing.
        final String productId = payParams.getValues().get("productid");
        http().request(params.getParams(), new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                JSONObject data = Lhwl_HttpRequestCenter.data(jsonContent);
                if (data == null) {
                    listener().onPayResult(Lhwl_GooglePlayControl.PAY_FAIL);
                } else if (RechargeType.getType() == RechargeType.THIRD_TYPE) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("pay_url"))));
                } else {
                    Lhwl_GooglePlayControl.getInstance().pay(activity, productId, data.optString("order_id"));
                }
            }
        });
    }

    /**
     * Sends without telling the game anything. data() is called only so that any msg in the reply
     * is toasted; its result is dropped.
     */
    private void post(HttpParamsCommon params) {
        http().request(params.getParams(), new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                Lhwl_HttpRequestCenter.data(jsonContent);
            }
        });
    }

    public void fhwf_SubmitExtendData(Lhwl_UserExtraData extraData) {
        HttpParamsCommon params = Lhwl_HttpRequestCenter.params("role");
        params.getParams().putAll(extraData.getValues());
        post(params);
    }

    public void getReWard(int actType) {
        HttpParamsCommon params = Lhwl_HttpRequestCenter.params("reward");
        // actType is sent as its decimal string, e.g. 3 becomes "3".
        params.addParam("act_type", String.valueOf(actType));
        post(params);
    }

    public void fhwf_bind(Activity activity) {
        // Fetches the current bind state first so the dialog can show each account's status. The
        // fb and google values pass through unchanged, and Lhwl_BindAccountDialog treats only "1"
        // as bound.
        http().doGetBindInfo(new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                JSONObject data = Lhwl_HttpRequestCenter.data(jsonContent);
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fb", data.optString("fb"));
                    bundle.putString("google", data.optString("google"));
                    Lhwl_ControlCenter.getInstance().showBindAccount(bundle);
                }
            }
        });
    }

    public void fhwf_showUserCenter(Activity activity) {
        Lhwl_ControlCenter.getInstance().showUserCenter();
    }

    public void fhwf_showCustomerService(Activity activity) {
        Lhwl_ControlCenter.getInstance().showKF(activity);
    }

    public void fhwf_FBsharelink(Activity activity) {
        Lhwl_FaceBookControl.getInstance().shareLink(activity);
    }

    public void fhwf_dz(Activity activity) {
        Lhwl_FaceBookControl.getInstance().like(activity);
    }

    public void fhwf_OnActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to both the Facebook and Google controls, which pass
        // requestCode and resultCode on to their ResultFlow objects. The Intent is not forwarded.
        Lhwl_FaceBookControl.getInstance().onActivityResult(requestCode, resultCode);
        Lhwl_GooglePlayControl.getInstance().onActivityResult(requestCode, resultCode);
    }

    public void fhwf_OnResume(Activity activity) {
        // Resume and pause are logged as AppsFlyer events named resume and pause.
        Lhwl_AppsFlyerControl.getInstance().trackEvent(activity, "resume");
    }

    public void fhwf_OnPause(Activity activity) {
        Lhwl_AppsFlyerControl.getInstance().trackEvent(activity, "pause");
    }

    public void fhwf_OnDestroy(Activity activity) {
        // A ProgressDialog still showing when its activity is destroyed leaks its window.
        // Dismissing it here prevents that.
        Lhwl_ControlCenter.getInstance().cancelDialog();
    }
}

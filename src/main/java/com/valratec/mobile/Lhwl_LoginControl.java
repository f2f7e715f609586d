/*
 * Holds login bookkeeping for the SDK as a lazily created singleton. loginSuccess fills the
 * Lhwl_UserInfo singleton and saves account, password and auto-login state to preferences. It then
 * fires the login callback, the AppsFlyer login event and the bind query, in that order.
 * getLastLoginInfo reads the saved account back, and a static Handler is kept here for other code
 * to fetch.
 */
package com.valratec.mobile;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.valratec.mobile.haiwai.Lhwl_AppsFlyerControl;
import com.valratec.mobile.haiwai.Lhwl_CallBack;
import com.valratec.mobile.log.Log;
import com.valratec.mobile.net.context.Lhwl_ApplicationContext;
import com.valratec.mobile.net.model.LoginInfo;
import com.valratec.mobile.net.status.Lhwl_UserInfo;
import com.valratec.mobile.utils.PreferenceUtils;

import java.util.List;

/**
 * 登录流程控制类
 */

public class Lhwl_LoginControl {

    private static final String TAG = "Lhwl_LoginControl";
    /**
     * Only stored and returned by the static accessors; nothing in this class posts to it.
     */
    private static Handler mHandler;

    public static Lhwl_LoginControl getInstance() {
        if (mLoginControl == null) {
            mLoginControl = new Lhwl_LoginControl();
        }
        return mLoginControl;
    }

    private Lhwl_LoginControl() {

    }

    private static Lhwl_LoginControl mLoginControl;

    public static Handler getmHandler() {
        return mHandler;
    }

    public static void setmHandler(Handler mHandler) {
        Lhwl_LoginControl.mHandler = mHandler;
    }

    // 获取上次登录的账号
    public static LoginInfo getLastLoginInfo(Context context, List<LoginInfo> lastLoginList) {
        LoginInfo tempLoginInfo = new LoginInfo();
        String account = PreferenceUtils.getStringKeyForValue(context, "overssdk_account");
        String password = PreferenceUtils.getStringKeyForValue(context, "overssdk_password");
        // A saved account wins. Otherwise the last list entry is used, e.g. index 2 of a
        // three-item list, and with no list or an empty one a fresh LoginInfo is returned.
        if (TextUtils.isEmpty(account)) {
            if (lastLoginList != null && lastLoginList.size() > 0) {
                tempLoginInfo = lastLoginList.get(lastLoginList.size() - 1);
                Log.i(TAG, "u:" + tempLoginInfo.getU() + ", ");
            }
        } else {
            tempLoginInfo.setU(account);
            tempLoginInfo.setP(password);

        }
        return tempLoginInfo;
    }

    // 登录成功之后 保存用户信息
    public void loginSuccess(Context context, String uid,String Account,String Password,String token,String type) {
        // 保存数据到用户类中
        Lhwl_UserInfo.getInstance().setUid(uid);
        Lhwl_UserInfo.getInstance().setUserName(Account);
        Lhwl_UserInfo.getInstance().setToken(token);
        Lhwl_UserInfo.getInstance().setType(type);
        // 保存登录用户信息
        PreferenceUtils.setSharePreferences(context, "overssdk_account", Account);
        // The password is saved next to the account so getLastLoginInfo can return both.
        PreferenceUtils.setSharePreferences(context, "overssdk_password", Password);
        // 保存自动登录状态
        PreferenceUtils.setSharePreferences(context, "overssdk_is_auto_login",
                PreferenceUtils.getStringKeyForBoolValue(context, "overssdk_checkbox_stute_temp"));
        //登录成功回调
        Lhwl_CallBack.getInstance().onLoginResult();

        //appsflyer登录事件
        Lhwl_AppsFlyerControl.getInstance().onTrackLoginEvent(context);

        Lhwl_CallBack.getInstance().queryBindResult(context);
    }

    //SDK初始化参数
    public void init(Context context){
        // Any Throwable from setUdid is swallowed, so init never fails even if the UDID is not
        // set.
        try {
            Lhwl_ApplicationContext.shareContext().setUdid(context);
        } catch (Throwable throwable) {
        }

    }

}

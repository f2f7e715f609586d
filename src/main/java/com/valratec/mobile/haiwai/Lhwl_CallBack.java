/*
 * Holds the game's TwCallBackListener and the switching flag, and turns a finished login into
 * either onLoginResult or onSwitchAccount. Every listener call here assumes setListener has
 * already run, which fhwf_InitSDK does.
 */
package com.valratec.mobile.haiwai;

import android.content.Context;

import com.valratec.mobile.HttpRequestCallBack;
import com.valratec.mobile.Lhwl_HttpRequestCenter;
import com.valratec.mobile.net.status.Lhwl_UserInfo;

import org.json.JSONObject;

public class Lhwl_CallBack {
    public interface TwCallBackListener {
        void onLoginResult(Lhwl_UserInfo userInfo);
        void onLogoutResult();
        void onInitResult();
        void onShareResult(boolean success);
        void onDZResult(boolean success);
        boolean quickLogin();
        void onBindResult(boolean bound);
        void onPayResult(int status);
        void preventIndulge();
        void onAccountUpgrade(Lhwl_UserInfo userInfo);
        void onBindAccountResult(boolean success);
        void onSwitchAccount(Lhwl_UserInfo userInfo);
        boolean supportSwitchAccount();
    }

    private static final Lhwl_CallBack instance = new Lhwl_CallBack();
    private TwCallBackListener listener;
    /** Set while a SWITCH login runs: its success ends in onSwitchAccount. */
    public boolean switching;

    public static Lhwl_CallBack getInstance() {
        return instance;
    }

    public TwCallBackListener getListener() {
        return listener;
    }

    public void setListener(TwCallBackListener listener) {
        this.listener = listener;
    }

    public void onLoginResult() {
        // The flag is cleared before reporting, so it applies to one result only.
        if (switching) {
            switching = false;
            listener.onSwitchAccount(Lhwl_UserInfo.getInstance());
        } else {
            listener.onLoginResult(Lhwl_UserInfo.getInstance());
        }
    }

    /**
     * Calls onBindResult(true) when either account is bound, e.g. fb "0" and google "1". When
     * neither is bound, or the request fails, the listener is not called.
     */
    public void queryBindResult(Context context) {
        Lhwl_HttpRequestCenter.getInstance().doGetBindInfo(new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                JSONObject data = Lhwl_HttpRequestCenter.data(jsonContent);
                if (data != null && ("1".equals(data.optString("fb")) || "1".equals(data.optString("google")))) {
                    listener.onBindResult(true);
                }
            }
        });
    }
}

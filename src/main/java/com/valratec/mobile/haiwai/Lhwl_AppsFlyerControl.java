/*
 * Thin wrapper over the AppsFlyer class. It logs named in-app events and reads the AppsFlyer id
 * using the context from UtilCom.getInfo().
 */
package com.valratec.mobile.haiwai;

import android.content.Context;

import com.valratec.mobile.utils.UtilCom;

import standin.AppsFlyer;

public class Lhwl_AppsFlyerControl {
    private static final Lhwl_AppsFlyerControl instance = new Lhwl_AppsFlyerControl();

    public static Lhwl_AppsFlyerControl getInstance() {
        return instance;
    }

    public String getTrack_appsflyerId() {
        return AppsFlyer.getAppsFlyerUID(UtilCom.getInfo().getCtx());
    }

    public void trackEvent(Context context, String name) {
        AppsFlyer.logEvent(context, name);
    }

    /**
     * Logins are tracked under the event name af_login.
     */
    public void onTrackLoginEvent(Context context) {
        trackEvent(context, "af_login");
    }
}

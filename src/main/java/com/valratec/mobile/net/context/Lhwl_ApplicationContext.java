/*
 * Holds the activity stored at init and a device id that stays "" until setUdid reads ANDROID_ID.
 */
package com.valratec.mobile.net.context;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

public class Lhwl_ApplicationContext {
    private static final Lhwl_ApplicationContext instance = new Lhwl_ApplicationContext();
    private Activity activity;
    private String udid = "";

    public static Lhwl_ApplicationContext shareContext() {
        return instance;
    }

    public void setUdid(Context context) {
        udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getUdid() {
        return udid;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * setActivity must run first; with no activity this throws a NullPointerException.
     */
    public Context getCtx() {
        return activity.getApplicationContext();
    }
}

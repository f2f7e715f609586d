/*
 * Static helpers for device facts and resource lookup, reaching the app through
 * Lhwl_ApplicationContext's shared instance. The overloads without a Context depend on that
 * instance already holding a context.
 */
package com.valratec.mobile.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.valratec.mobile.net.context.Lhwl_ApplicationContext;

import java.util.Locale;

public class UtilCom {
    public static Lhwl_ApplicationContext getInfo() {
        return Lhwl_ApplicationContext.shareContext();
    }

    /** A resource's id by its type and name: the SDK never uses R. */
    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier returns 0 when no resource matches the name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdByName(String type, String name) {
        return getIdByName(getInfo().getCtx(), type, name);
    }

    public static String getSystemLang() {
        // Returns the language code only, such as "en", without the country.
        return Locale.getDefault().getLanguage();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getIMEI() {
        try {
            // Needs READ_PHONE_STATE; without it, getDeviceId throws a SecurityException, which
            // the catch turns into "".
            String imei = ((TelephonyManager) getInfo().getCtx().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            // A null IMEI becomes "", so callers always get a string.
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }
}

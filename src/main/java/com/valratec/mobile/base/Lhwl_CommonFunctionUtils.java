/*
 * Reads values from the app's manifest meta-data and returns "" when the key or the package info
 * is not found. The getters read fixed keys for the agent, place and corps ids.
 */
package com.valratec.mobile.base;

import android.content.Context;
import android.content.pm.PackageManager;

public class Lhwl_CommonFunctionUtils {
    public static String getMetaData(Context context, String name) {
        try {
            Object value = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(name);
            // Non-string values come back through toString, e.g. an integer meta-data value 1001
            // yields "1001".
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAgentId(Context context) {
        return getMetaData(context, "lhwl_agent_id");
    }

    public static String getPlaceId(Context context) {
        return getMetaData(context, "lhwl_place_id");
    }

    public static String getCorpsId(Context context) {
        return getMetaData(context, "lhwl_corps_id");
    }
}

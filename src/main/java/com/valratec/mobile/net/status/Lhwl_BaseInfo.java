/*
 * Process-wide mutable settings: three empty strings until assigned, and the version defaulting to
 * 1.0.0.
 */
package com.valratec.mobile.net.status;

public class Lhwl_BaseInfo {
    public static String gAppId = "";
    public static String gAppKey = "";
    public static String gServerUrl = "";
    public static String gsdkVersion = "1.0.0";
}

/*
 * Keeps the data from the latest init reply for the rest of the app. setData builds a new Data
 * each time, so fields missing from a later reply fall back to their defaults: eu_country to "0"
 * and imei_user_code to "".
 */
package com.valratec.mobile.net.model;

import org.json.JSONObject;

public class InitInfo {
    private static final InitInfo instance = new InitInfo();
    public Data data = new Data();

    public static InitInfo getInstance() {
        return instance;
    }

    public Data getData() {
        return data;
    }

    public void setData(JSONObject json) {
        data = new Data();
        data.eu_country = json.optString("eu_country", data.eu_country);
        data.imei_user_code = json.optString("imei_user_code");
    }

    public static class Data {
        private String eu_country = "0";
        private String imei_user_code = "";

        public String getEu_country() {
            return eu_country;
        }

        public String getImei_user_code() {
            return imei_user_code;
        }
    }
}

/*
 * Keeps the current user's uid, name, token and type in one static instance. Every field starts
 * empty, so the getters return "" rather than null unless a setter is given null.
 */
package com.valratec.mobile.net.status;

public class Lhwl_UserInfo {
    private static Lhwl_UserInfo instance = new Lhwl_UserInfo();
    private String uid = "", userName = "", token = "", type = "";

    public static Lhwl_UserInfo getInstance() {
        return instance;
    }

    public static void clear() {
        // Swaps in a fresh object instead of resetting fields, so a reference taken earlier from
        // getInstance keeps the old values.
        instance = new Lhwl_UserInfo();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

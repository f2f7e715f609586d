/*
 * Holder for the two strings u and p; both start empty, so getters return non-null until set.
 */
package com.valratec.mobile.net.model;

public class LoginInfo {
    private String u = "", p = "";

    public String getU() {
        return u;
    }

    public void setU(String u) {
        this.u = u;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }
}

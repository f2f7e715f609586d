/*
 * Holds the process-wide recharge mode as a static int, starting at GOOGLE_TYPE.
 */
package com.valratec.mobile.utils;

public class RechargeType {
    public static final int GOOGLE_TYPE = 1;
    public static final int THIRD_TYPE = 2;
    private static int type = GOOGLE_TYPE;

    public static int getType() {
        return type;
    }

    /**
     * Any int is accepted; there is no check against the two constants.
     */
    public static void setType(int type) {
        RechargeType.type = type;
    }
}

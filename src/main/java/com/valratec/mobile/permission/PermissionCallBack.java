package com.valratec.mobile.permission;

/**
 * Holds the listener type that receives the combined permission answer.
 */
public class PermissionCallBack {
    public interface PermissionCallBackListener {
        void onPCBResult(boolean granted);
    }
}

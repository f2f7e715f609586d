/*
 * Asks for the start-up permissions on an Activity and reports one combined yes or no to a
 * listener. initPermission must run first: with the list still empty, the check loop finds nothing
 * missing and the listener gets true at once. When something is missing, the listener is kept and
 * the platform's permission reply must be passed to onRequestPermissionsResult, which answers only
 * for this class's request code.
 */
package com.valratec.mobile.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public class PermissionApply {
    /**
     * Lets onRequestPermissionsResult tell this class's request apart from other permission
     * replies.
     */
    private static final int REQUEST_CODE = 10086;
    private static final PermissionApply instance = new PermissionApply();
    private String[] startPermissions = {};
    private PermissionCallBack.PermissionCallBackListener listener;

    public static PermissionApply getInstance() {
        return instance;
    }

    public void initPermission() {
        startPermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    public void checkStartMustPermission(Activity activity, PermissionCallBack.PermissionCallBackListener listener) {
        for (String permission : startPermissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                // The listener is stored only when a request goes out; when everything is already
                // granted it is called directly.
                this.listener = listener;
                // Requests the whole list, not just the first missing permission.
                activity.requestPermissions(startPermissions, REQUEST_CODE);
                return;
            }
        }
        listener.onPCBResult(true);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || listener == null) return;
        // Starts false for an empty result array, which Android sends when a request is cancelled,
        // so that case reports not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Every entry must be granted: {GRANTED, DENIED} gives true and then false.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        listener.onPCBResult(granted);
    }
}

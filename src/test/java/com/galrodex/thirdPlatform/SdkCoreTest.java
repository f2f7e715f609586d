package com.galrodex.thirdPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;

import com.galrodex.platform.PlatformInterface;
import com.valratec.mobile.Lhwl_ControlCenter;
import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.net.model.InitInfo;
import com.valratec.mobile.net.utilss.MD5;
import com.valratec.mobile.net.service.BaseService;
import com.valratec.mobile.utils.RechargeType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.AppsFlyer;
import standin.Facebook;

/** Jobs 1 (init), 14 (lifecycle), 15 (exit) and 16 (store review). */
public class SdkCoreTest extends SdkTestBase {
    @Test
    public void initTakesTheServersReply() {
        assertTrue(Facebook.initialized);
        assertEquals(RechargeType.GOOGLE_TYPE, RechargeType.getType());
        assertEquals(MD5.getMD5String(BaseService.encryptUDID()).substring(0, 12), InitInfo.getInstance().getData().getImei_user_code());
    }

    @Test
    public void deniedPermissionHoldsInitUntilGranted() {
        Lhwl_Platform.getInstance().isAPPinit = false;
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        settle();
        assertFalse(Lhwl_Platform.getInstance().isAPPinit);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertFalse(Lhwl_Platform.getInstance().isAPPinit);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> Lhwl_Platform.getInstance().isAPPinit);
    }

    @Test
    public void thirdPayConfigSetsThePayType() {
        PlatformInterface.sdkCfg.put("ThirdPay", "1");
        activity.platform.initWithInstance(activity, null);
        assertEquals(RechargeType.THIRD_TYPE, RechargeType.getType());
        RechargeType.setType(RechargeType.GOOGLE_TYPE);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        controller.pause().resume();
        assertEquals("resume", AppsFlyer.events.get(AppsFlyer.events.size() - 1));
        assertTrue(AppsFlyer.events.contains("pause"));

        Lhwl_ControlCenter.getInstance().showDialog();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void exitAndStoreReview() {
        assertEquals(1, activity.platform.exitGame());
        assertEquals("OnPlatformExit true", lastReceived());

        ThirdPlatform.RequestStoreReview();
        assertEquals("market://details?id=com.ee.bbt.an", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

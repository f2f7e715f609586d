/*
 * Covers init, the start permission, lifecycle forwarding, guest, saved, Facebook and cancelled
 * logins, logout, exit and store review. Each test starts from SdkTestBase's freshly launched
 * GameActivity with init finished, and most compare the last message the game received.
 */
package com.galrodex.thirdPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.galrodex.platform.PlatformInterface;
import com.valratec.mobile.Lhwl_ControlCenter;
import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.net.model.InitInfo;
import com.valratec.mobile.utils.PreferenceUtils;
import com.valratec.mobile.utils.RechargeType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;
import standin.AppsFlyer;
import standin.ResultFlow;

/** Jobs 1 (init), 2 (login), 3 (logout), 14 (lifecycle), 15 (exit) and 16 (store review). */
public class SdkCoreTest extends SdkTestBase {
    @Test
    public void initTakesTheServersReplyAndThePayType() {
        // These three checks read the state left by the init that SdkTestBase waited for.
        assertTrue(ResultFlow.facebookInitialized);
        assertEquals(RechargeType.GOOGLE_TYPE, RechargeType.getType());
        assertFalse(InitInfo.getInstance().getData().getImei_user_code().isEmpty());

        // A ThirdPay value of "1" in the game's config switches the pay type on re-init; clearing
        // it right after keeps later inits on Google.
        PlatformInterface.sdkCfg.put("ThirdPay", "1");
        activity.platform.initWithInstance(activity, null);
        PlatformInterface.sdkCfg.clear();
        assertEquals(RechargeType.THIRD_TYPE, RechargeType.getType());
    }

    @Test
    public void deniedPermissionHoldsInitUntilGranted() {
        // Cleared so the final wait cannot pass on the earlier init from SdkTestBase.
        Lhwl_Platform.getInstance().isAPPinit = false;
        // Revokes the grant made by SdkTestBase before a second activity is launched, so that
        // activity must request the permission.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        // The recorded request supplies the code and permissions that the replies below echo back.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // After a denial and a fixed wait, init must still be false.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        settle();
        assertFalse(Lhwl_Platform.getInstance().isAPPinit);
        // Granting the same request afterwards completes init.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        waitFor(() -> Lhwl_Platform.getInstance().isAPPinit);
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Lifecycle calls go through GameActivity to the platform, and then to the recorded
        // AppsFlyer events.
        controller.pause().resume();
        assertEquals("resume", AppsFlyer.events.get(AppsFlyer.events.size() - 1));
        assertTrue(AppsFlyer.events.contains("pause"));
        Lhwl_ControlCenter.getInstance().showDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Destroying the activity must close a loading dialog that is still showing.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void guestLoginGivesTheGameItsAccount() {
        SdkServer.Account a = login("tw_guest_btn");
        // The server records guest accounts with type "2".
        assertEquals("2", a.type);
        // Compared as one string, so the order appid, username, token, uid must match exactly.
        assertEquals("onLoginSuccess {\"appid\":\"lh1001\",\"username\":\"" + a.username + "\",\"token\":\""
                + a.token + "\",\"uid\":\"" + a.uid + "\"}", lastReceived());
        assertNull(dialog("twLoginDialog"));
    }

    @Test
    public void savedAccountLogsInByItselfAfterARestartUnlessItsPasswordIsWrong() throws Exception {
        SdkServer.Account account = login("tw_guest_btn");
        String firstToken = account.token;
        // Destroying the activity and running startApp again acts as a restart, which clears user
        // info while the static server keeps the account.
        controller.pause().stop().destroy();
        startApp();
        activity.platform.login();
        // No button is clicked; the saved account logs in by itself.
        waitFor(() -> lastReceived().contains(account.username));
        assertNull(dialog("twLoginDialog"));
        // The restart login gets a new token from the server.
        assertNotEquals(firstToken, account.token);

        // Overwrites the saved password in the SDK's preferences, so the next automatic login
        // fails with a toast and nothing reaches the game.
        PreferenceUtils.setSharePreferences(activity, "overssdk_password", "wrong");
        PlatformInterface.received.clear();
        activity.platform.login();
        waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PlatformInterface.received.isEmpty());
    }

    @Test
    public void facebookLoginLogsInAndReportsTheBind() {
        ResultFlow.FACEBOOK.setAnswer("fb-2001");
        // The Facebook answer becomes the account's "fb" bind.
        assertEquals("fb-2001", login("tw_fb_login_btn").binds.get("fb"));
        waitFor(() -> lastReceived().startsWith("OnBindAccountSuccess"));
    }

    @Test
    public void cancelledSignInLogsNothingIn() {
        ResultFlow.GOOGLE_SIGN_IN.setAnswer("gg-1");
        activity.platform.login();
        click("twLoginDialog", "tw_gg_login_btn");
        // A cancelled Google screen must leave the game uninformed and the chooser still open.
        finishVendorScreen(Activity.RESULT_CANCELED);
        settle();
        assertTrue(PlatformInterface.received.isEmpty());
        assertNotNull(dialog("twLoginDialog"));
    }

    @Test
    public void logoutReachesTheGameAndTheNextLoginShowsTheChooser() {
        login("tw_guest_btn");
        activity.platform.GameToPlatformLogout();
        settle();
        // The game receives "PlatformToGameLogout", and the next login shows the chooser instead
        // of logging in by itself.
        assertEquals("PlatformToGameLogout", lastReceived());
        activity.platform.login();
        assertNotNull(dialog("twLoginDialog"));
    }

    @Test
    public void exitAndStoreReview() {
        // exitGame returns 1 and tells the game "OnPlatformExit true".
        assertEquals(1, activity.platform.exitGame());
        assertEquals("OnPlatformExit true", lastReceived());
        ThirdPlatform.RequestStoreReview();
        // The review opens the store's market URL for the package id.
        assertEquals("market://details?id=com.ee.bbt.an", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}

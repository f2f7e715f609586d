/*
 * Gives each test a new app start. It resets the SDK's static state, sets a fixed device id,
 * grants the phone-state permission, launches GameActivity, and waits for init. The helpers drive
 * the main looper by hand. waitFor polls a condition and runs queued main-thread work, and settle
 * waits a fixed time. dialog, view and click find dialog fragments by tag and views by resource
 * name. login opens the chooser, taps a button, finishes a vendor screen for non-guest buttons,
 * and returns the server's record of the logged-in user.
 */
package com.galrodex.thirdPlatform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.galrodex.platform.GameActivity;
import com.galrodex.platform.PlatformInterface;
import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.net.status.Lhwl_UserInfo;
import com.valratec.mobile.utils.UtilCom;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import sdkserver.SdkServer;
import standin.AppsFlyer;

/** Starts the SDK server replacement and the game's activity as a new app process would. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    static SdkServer server;
    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void startApp() throws Exception {
        if (server == null) server = new SdkServer(18080, "lh-app-key-1001");
        // These are static and survive between tests. Without the resets, isAPPinit would already
        // be true, making the init wait pass at once, and lastReceived could return an earlier
        // test's message.
        Lhwl_Platform.getInstance().isAPPinit = false;
        Lhwl_UserInfo.clear();
        PlatformInterface.received.clear();
        AppsFlyer.events.clear();
        // A fixed ANDROID_ID keeps the device id the same on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6");
        // Granted up front so the start permission check passes without a request;
        // deniedPermissionHoldsInitUntilGranted revokes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();
        waitFor(() -> Lhwl_Platform.getInstance().isAPPinit);
    }

    protected void launch() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /** Server replies come from a worker thread: the main looper runs until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 5 seconds: at 10 ms a pass, about 500 passes before failing with "timed
        // out".
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs main-thread work such as callbacks posted from worker threads, which would
            // otherwise never run under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void settle() {
        // The condition depends only on time, so settle always takes about 300 ms, giving late
        // replies a chance when a test checks that something did not happen.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected DialogFragment dialog(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        // A dismissed fragment still found by tag counts as absent, so assertNull(dialog(...))
        // checks that it closed.
        return dialog != null && dialog.isAdded() ? dialog : null;
    }

    protected View view(String tag, String id) {
        // Looks the id up by name through getIdentifier; this fails with a NullPointerException if
        // the dialog is not showing.
        return dialog(tag).getView().findViewById(UtilCom.getIdByName(activity, "id", id));
    }

    protected void click(String tag, String id) {
        view(tag, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String lastReceived() {
        return PlatformInterface.received.isEmpty() ? "" : PlatformInterface.received.get(PlatformInterface.received.size() - 1);
    }

    /** The vendor screen that a stand-in opened closes with this result. */
    protected void finishVendorScreen(int resultCode) {
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        // Returns the started activity's own intent, with the given code and no data, through
        // onActivityResult.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, null);
    }

    protected SdkServer.Account login(String button) {
        activity.platform.login();
        click("twLoginDialog", button);
        // The guest button opens no vendor screen; every other button waits for one and finishes
        // it with OK.
        if (!button.equals("tw_guest_btn")) finishVendorScreen(Activity.RESULT_OK);
        waitFor(() -> lastReceived().startsWith("onLoginSuccess"));
        // Looks the account up by the SDK's current user name; this is null if the server has no
        // such name.
        return server.accounts.get(Lhwl_UserInfo.getInstance().getUserName());
    }
}

/*
 * Tests the user centre that DealMessage code 13 opens, and the dialogs reached from it: binding
 * Facebook, switching and unbinding accounts, error replies, terms, privacy, customer service and
 * consent withdrawal. Views are found by dialog tag and resource name through SdkTestBase, and
 * results are read from text, toasts, alerts, started intents and the server's account.
 */
package com.galrodex.thirdPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.galrodex.platform.PlatformInterface;
import com.valratec.mobile.dialog.Lhwl_SwitchAccountDialog;
import com.valratec.mobile.net.status.Lhwl_UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;
import standin.ResultFlow;

/** Jobs 6 to 12: the user centre and its dialogs. */
public class UserCenterTest extends SdkTestBase {
    /**
     * Fragment tag under which the user centre dialog is added.
     */
    private static final String CENTRE = "twUserCenterDialog";

    private String text(String tag, String id) {
        return ((TextView) view(tag, id)).getText().toString();
    }

    private static String alert() {
        // Reads the message of the most recent alert dialog shown.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private void openCentre(String message) {
        // The message's JSON payload changes what opens; openCentre expects the centre itself.
        activity.platform.DealMessage(13, message);
        assertNotNull(dialog(CENTRE));
    }

    @Test
    public void centreShowsTheAccountEvenOnBadJson() {
        SdkServer.Account account = login("tw_guest_btn");
        openCentre("{}");
        assertEquals("Guest: " + account.username, text(CENTRE, "tw_account_name_tv"));
        // The centre shows SDK version 1.0.0.
        assertEquals("1.0.0", text(CENTRE, "sdk_version"));
        // With the server's euCountry not set to "1", the consent button is hidden.
        assertEquals(View.GONE, view(CENTRE, "tw_sd_btn").getVisibility());
        dialog(CENTRE).dismiss();
        // Text that is not JSON must still open the centre without throwing.
        openCentre("not json");
    }

    @Test
    public void bindMessageBindsFacebook() {
        SdkServer.Account account = login("tw_guest_btn");
        ResultFlow.FACEBOOK.setAnswer("fb-4001");
        // With IsBind 1, the bind dialog opens.
        activity.platform.DealMessage(13, "{\"IsBind\":1}");
        waitFor(() -> dialog("twBindAccountDialog") != null);
        assertEquals("Facebook: not bound, tap to bind", text("twBindAccountDialog", "tw_fb_tv"));
        click("twBindAccountDialog", "tw_fb_btn");
        finishVendorScreen(Activity.RESULT_OK);
        waitFor(() -> lastReceived().startsWith("OnBindAccountSuccess"));
        assertEquals("fb-4001", account.binds.get("fb"));

        // With IsBind 0 the centre opens, and its account row leads to the bind dialog, which
        // replaces the centre and shows Facebook as bound.
        openCentre("{\"IsBind\":0}");
        click(CENTRE, "tw_account");
        waitFor(() -> dialog("twBindAccountDialog") != null);
        assertEquals("Facebook: bound", text("twBindAccountDialog", "tw_fb_tv"));
        assertNull(dialog(CENTRE));
    }

    @Test
    public void switchToAnUnboundAccountGoesThroughTheTip() {
        SdkServer.Account guest = login("tw_guest_btn");
        openCentre("{}");
        click(CENTRE, "tw_swi_account_btn");
        waitFor(() -> dialog("twSwitchAccountDialog") != null);
        click("twSwitchAccountDialog", "tw_fb_btn");
        // Set before confirming, since confirming starts the Facebook screen.
        ResultFlow.FACEBOOK.setAnswer("fb-4002");
        click("twSwitchAccountTipDialog", "strhw_confirm");
        assertNull(dialog(CENTRE));
        // Cleared before the vendor result, so the first message seen is the logout that precedes
        // the new login.
        PlatformInterface.received.clear();
        finishVendorScreen(Activity.RESULT_OK);
        waitFor(() -> lastReceived().startsWith("onLoginSuccess"));
        assertEquals("PlatformToGameLogout", PlatformInterface.received.get(0));
        // The switch must leave a user name different from the guest's.
        assertFalse(guest.username.equals(Lhwl_UserInfo.getInstance().getUserName()));
    }

    @Test
    public void unbindClearsTheBindAndClosesTheCentre() {
        ResultFlow.FACEBOOK.setAnswer("fb-4003");
        SdkServer.Account account = login("tw_fb_login_btn");
        openCentre("{}");
        click(CENTRE, "tw_swi_account_btn");
        waitFor(() -> dialog("twSwitchAccountDialog") != null);
        // Called on the static dialog instance, not through a view.
        Lhwl_SwitchAccountDialog.defaultInstance.doUnBind("fb");
        waitFor(() -> "Unbound".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(account.binds.get("fb"));
        assertNull(dialog("twSwitchAccountDialog"));
    }

    @Test
    public void errorReplyShowsItsMessageAndKeepsTheCentre() {
        login("tw_guest_btn");
        openCentre("{}");
        // A stale token makes the server reply with an error, so the toast appears and the centre
        // stays open.
        Lhwl_UserInfo.getInstance().setToken("stale");
        click(CENTRE, "tw_account");
        waitFor(() -> "Please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(dialog(CENTRE));
    }

    @Test
    public void termsPrivacyAndCustomerService() {
        login("tw_guest_btn");
        openCentre("{}");
        click(CENTRE, "settings_sercice");
        assertTrue(alert().startsWith("Terms of service"));
        click(CENTRE, "tw_pp_btn");
        assertTrue(alert().startsWith("Privacy policy"));
        click(CENTRE, "tw_sc_btn");
        // Customer service opens the server's /kf page.
        assertEquals("http://localhost:18080/kf", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.platform.DealMessage(29, "");
        // Idling is needed because DealMessage, unlike click, does not run the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("http://localhost:18080/kf", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withdrawingConsentLogsOut() throws Exception {
        // Set before restarting so the new init reads euCountry "1" and the consent button shows.
        server.euCountry = "1";
        startApp();
        SdkServer.Account account = login("tw_guest_btn");
        openCentre("{}");
        click(CENTRE, "tw_sd_btn");
        // Withdrawal passes through three dialogs, answered OK, cancel and OK in that order,
        // before the logout.
        click("twXieYiShouquanChangeDialog", "tw_ok");
        click("twXieYiShouquanChange2Dialog", "tw_cancel");
        click("twXieYiShouquanDelDialog", "tw_ok");
        waitFor(() -> "PlatformToGameLogout".equals(lastReceived()));
        assertFalse(account.consent);
        // The server is shared across tests, so euCountry is set back to "0".
        server.euCountry = "0";
    }
}

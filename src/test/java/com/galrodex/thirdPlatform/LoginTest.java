package com.galrodex.thirdPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galrodex.platform.PlatformInterface;
import com.valratec.mobile.utils.ImageUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/** Jobs 2 (login) and 3 (logout). */
public class LoginTest extends SdkTestBase {
    private static JSONObject loginOf(String received) throws Exception {
        return new JSONObject(received.substring("onLoginSuccess ".length()));
    }

    @Test
    public void guestLoginGivesTheGameItsAccount() throws Exception {
        SdkServer.Account account = guestLogin();
        JSONObject login = loginOf(lastReceived());
        assertEquals("2", account.type);
        assertEquals("lh1001", login.getString("appid"));
        assertEquals(account.uid, login.getString("uid"));
        assertEquals(account.username, login.getString("username"));
        assertEquals(account.token, login.getString("token"));
        assertNull(dialog("twLoginDialog"));
    }

    @Test
    public void savedAccountLogsInByItselfAfterARestart() throws Exception {
        SdkServer.Account account = guestLogin();
        String firstToken = account.token;
        controller.pause().stop().destroy();
        startApp();

        activity.platform.login();
        waitFor(() -> lastReceived().startsWith("onLoginSuccess"));
        assertNull(dialog("twLoginDialog"));
        assertEquals(account.username, loginOf(lastReceived()).getString("username"));
        assertTrue(!firstToken.equals(account.token));
    }

    @Test
    public void wrongSavedPasswordLogsNothingIn() {
        SdkServer.Account account = guestLogin();
        ImageUtils.setSharePreferences(activity, "overssdk_password", account.password + "x");
        PlatformInterface.received.clear();

        activity.platform.login();
        waitFor(() -> "Wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PlatformInterface.received.isEmpty());
    }

    @Test
    public void facebookLoginLogsInAndReportsTheBind() throws Exception {
        SdkServer.Account account = facebookLogin("fb-2001");
        assertEquals("fb-2001", account.binds.get("fb"));
        assertEquals(account.uid, loginOf(lastReceived()).getString("uid"));
        waitFor(() -> lastReceived().startsWith("OnBindAccountSuccess"));
    }

    @Test
    public void cancelledSignInLogsNothingIn() {
        standin.Google.SIGN_IN.setAnswer("gg-1");
        activity.platform.login();
        click("twLoginDialog", "tw_gg_login_btn");
        finishVendorScreen(Activity.RESULT_CANCELED);
        settle();
        assertTrue(PlatformInterface.received.isEmpty());
        assertNotNull(dialog("twLoginDialog"));
    }

    @Test
    public void logoutReachesTheGameAndTheNextLoginShowsTheChooser() {
        guestLogin();
        activity.platform.GameToPlatformLogout();
        settle();
        assertEquals("PlatformToGameLogout", lastReceived());

        activity.platform.login();
        assertNotNull(dialog("twLoginDialog"));
    }
}

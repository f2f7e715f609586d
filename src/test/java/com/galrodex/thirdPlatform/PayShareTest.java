/*
 * Exercises paying, role-data reporting, and sharing or liking against the local SDK server. Each
 * test logs in as a guest, drives the game's platform object, then checks the server's stored
 * orders, roles and rewards, the toasts, the started intents, and the last message the game
 * received.
 */
package com.galrodex.thirdPlatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrodex.platform.PlatformInterface;
import com.valratec.mobile.utils.RechargeType;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sdkserver.SdkServer;
import standin.ResultFlow;

/** Jobs 4 (pay), 5 (role data) and 13 (share and like). */
public class PayShareTest extends SdkTestBase {
    /**
     * Sends a 60-Gems pay with JSON carrying the order id and PlatformID gem_60, then waits for a
     * new server order and returns the one whose cporderid matches. For price under 1 or an empty
     * order id it returns null without waiting, because no order should appear.
     */
    private Map<String, String> pay(float price, String orderId) {
        int orders = server.orders.size();
        activity.platform.doSdkPay("Gems", "1", "1", 60, price, "{\"OrderID\":\"" + orderId + "\",\"PlatformID\":\"gem_60\"}");
        if (price < 1 || orderId.isEmpty()) return null;
        waitFor(() -> server.orders.size() > orders);
        // Throws if no order carries that id.
        return server.orders.values().stream().filter(o -> o.get("cporderid").equals(orderId)).findFirst().get();
    }

    @Test
    public void googlePayIsPaidOnlyWhenBillingPays() {
        login("tw_guest_btn");
        // With no billing answer, the order stays "created" even after the vendor screen returns
        // OK.
        ResultFlow.GOOGLE_BILLING.setAnswer(null);
        Map<String, String> unpaid = pay(4.99f, "cp-1");
        assertEquals("gem_60", unpaid.get("productid"));
        finishVendorScreen(Activity.RESULT_OK);
        settle();
        assertEquals("created", unpaid.get("status"));

        ResultFlow.GOOGLE_BILLING.setAnswer("purchase-1");
        Map<String, String> paid = pay(4.99f, "cp-2");
        finishVendorScreen(Activity.RESULT_OK);
        // Polls the same map returned earlier, so this passes only if the server changes its
        // status to "paid" in place.
        waitFor(() -> "paid".equals(paid.get("status")));
    }

    @Test
    public void thirdPayOpensThePayPage() {
        login("tw_guest_btn");
        // The setting is static and outlives this test; SdkCoreTest expects a fresh init to put
        // GOOGLE_TYPE back.
        RechargeType.setType(RechargeType.THIRD_TYPE);
        pay(4.99f, "cp-3");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The page is a VIEW intent whose URL carries the pay path with order_id.
        assertTrue(page.getDataString().contains("/pay?order_id="));
    }

    @Test
    public void payUnderOneOrWithoutOrderIdMakesNoOrder() {
        login("tw_guest_btn");
        int orders = server.orders.size();
        // Both calls return before waiting: 0.99 is under the helper's threshold of 1, and the
        // second call has an empty order id.
        pay(0.99f, "cp-4");
        pay(4.99f, "");
        // Waiting a fixed time lets any reply arrive before checking that no order was made and
        // the game was told "onPayCancel -1".
        settle();
        assertEquals("onPayCancel -1", lastReceived());
        assertEquals(orders, server.orders.size());
    }

    @Test
    public void roleDataIsKeptWithItsDataType() {
        SdkServer.Account account = login("tw_guest_btn");
        // Six message codes are sent with empty payloads; the wait expects five stored roles.
        for (int message : new int[]{1, 5, 11, 12, 16, 17}) activity.platform.DealMessage(message, "");
        waitFor(() -> account.roles.size() == 5);
        List<String> types = new ArrayList<>();
        for (Map<String, String> role : account.roles) types.add(role.get("datatype"));
        // The stored datatype order 1, 4, 2, 3, 5 differs from the order of the codes sent.
        assertEquals(List.of("1", "4", "2", "3", "5"), types);
        assertEquals("r100", account.roles.get(0).get("roleid"));
    }

    @Test
    public void shareClaimsItsRewardOnceAndReachesTheGame() {
        SdkServer.Account account = login("tw_guest_btn");
        ResultFlow.FACEBOOK.setAnswer("fb-3001");
        activity.platform.reqSpringGameFBAct(1, true);
        // The reward is claimed when the share starts, before the vendor screen closes.
        waitFor(() -> "Reward claimed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Set.of("1"), account.rewards);
        finishVendorScreen(Activity.RESULT_OK);
        // The game hears of the share only after the vendor screen returns OK, with ShareStatus 1.
        assertEquals("OnFBShareAndThumbUp {\"ShareType\":\"1\",\"ShareStatus\":1}", lastReceived());

        activity.platform.reqSpringGameFBAct(1, true);
        // A second share of type 1 only shows the already-claimed toast.
        waitFor(() -> "Reward already claimed".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likeReachesTheGameUnlessCancelled() {
        login("tw_guest_btn");
        ResultFlow.FACEBOOK.setAnswer("fb-3002");
        activity.platform.reqSpringGameFBAct(2, false);
        finishVendorScreen(Activity.RESULT_OK);
        assertEquals("OnFBShareAndThumbUp {\"ThumbUpType\":\"2\",\"ThumbUpStatus\":1}", lastReceived());

        // Clearing first lets the emptiness check see only the second like.
        PlatformInterface.received.clear();
        // With no Facebook answer, the screen still returns OK, yet the game must receive nothing.
        ResultFlow.FACEBOOK.setAnswer(null);
        activity.platform.reqSpringGameFBAct(2, false);
        finishVendorScreen(Activity.RESULT_OK);
        assertTrue(PlatformInterface.received.isEmpty());
    }
}

package com.galrodex.thirdPlatform;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrodex.platform.PlatformInterface;
import com.valratec.mobile.Lhwl_Platform;

import org.junit.Test;

/**
 * The start, run by `mvn -q test -Dtest=HostExample`: the host's part and no more. SdkTestBase starts
 * the SDK server replacement and the game's activity with the start permission granted, and waits for init.
 */
public class HostExample extends SdkTestBase {
    @Test
    public void start() {
        System.out.println("init done: " + Lhwl_Platform.getInstance().isAPPinit);
        activity.platform.login();
        System.out.println("the game received: " + PlatformInterface.received);
        System.out.println("on screen, the login chooser:");
        show(dialog("twLoginDialog").getView());
    }

    private static void show(View view) {
        if (view instanceof TextView) System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) show(((ViewGroup) view).getChildAt(i));
        }
    }
}

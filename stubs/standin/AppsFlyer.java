package standin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** Stand-in for the AppsFlyer SDK: it keeps the events it is given instead of sending them. */
public class AppsFlyer {
    public static final List<String> events = new ArrayList<>();
    private static final String uid = UUID.randomUUID().toString();

    public static String getAppsFlyerUID(Context context) {
        return uid;
    }

    public static void logEvent(Context context, String name) {
        events.add(name);
    }
}

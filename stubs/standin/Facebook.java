package standin;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (init, login, share a link, like a page). Each screen is a
 * ResultFlow; its answer (set by a test) is the user id, and any answer counts as a done share or like.
 */
public class Facebook {
    public static final ResultFlow FLOW = new ResultFlow(64206);
    public static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}

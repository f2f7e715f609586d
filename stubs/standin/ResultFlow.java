package standin;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Facebook SDK (login, share, like: the answer is the user id) and for Google
 * sign-in (the account id) and Play billing (the purchase token). Each vendor screen asks the
 * activity for a result; when that comes back RESULT_OK it answers what a test set, else null:
 * cancelled, unpaid.
 */
public class ResultFlow {
    public static final ResultFlow FACEBOOK = new ResultFlow(64206);
    public static final ResultFlow GOOGLE_SIGN_IN = new ResultFlow(9001);
    public static final ResultFlow GOOGLE_BILLING = new ResultFlow(9002);
    public static boolean facebookInitialized;

    public interface Callback {
        void onResult(String answer);
    }

    private final int requestCode;
    private Callback pending;
    private String answer;

    public ResultFlow(int requestCode) {
        this.requestCode = requestCode;
    }

    /** For tests only. */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void open(Activity activity, String what, Callback callback) {
        pending = callback;
        activity.startActivityForResult(new Intent("standin.open").putExtra("what", what), requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode != this.requestCode || pending == null) return;
        Callback callback = pending;
        pending = null;
        callback.onResult(resultCode == Activity.RESULT_OK ? answer : null);
    }
}

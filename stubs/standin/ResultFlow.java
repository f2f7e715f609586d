package standin;

import android.app.Activity;
import android.content.Intent;

/**
 * Shared part of the Facebook and Google stand-ins: a vendor screen that they open. No vendor
 * service is reached: the flow asks the activity for a result and, when that result is handed back
 * through onActivityResult, answers with what a test's own call set. Without one, or when the result
 * is not RESULT_OK, the answer is null: cancelled.
 */
public class ResultFlow {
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

/*
 * Shows whether Facebook and Google accounts are bound, and starts the matching sign-in in BIND
 * mode for an unbound one. The fb and google arguments from fhwf_bind decide both the labels and
 * which buttons respond.
 */
package com.valratec.mobile.dialog;

import android.view.View;
import android.widget.TextView;

import com.valratec.mobile.haiwai.Lhwl_FaceBookControl;
import com.valratec.mobile.haiwai.Lhwl_GooglePlayControl;
import com.valratec.mobile.utils.UtilCom;

public class Lhwl_BindAccountDialog extends BaseDialogFragment implements View.OnClickListener {
    private View tw_fb_btn, gg_binding, tw_sdk_close;
    private boolean fbBound, ggBound;

    @Override
    public void onClick(View v) {
        // Tapping a bound account's button does nothing and keeps the dialog open; starting a bind
        // or tapping close dismisses it. For example, with fbBound true, a tap on tw_fb_btn skips
        // both branches and reaches the return.
        if (v == tw_fb_btn && !fbBound) {
            Lhwl_FaceBookControl.getInstance().loginFacebook(Lhwl_FaceBookControl.BIND);
        } else if (v == gg_binding && !ggBound) {
            Lhwl_GooglePlayControl.getInstance().loginGG(Lhwl_GooglePlayControl.BIND);
        } else if (v != tw_sdk_close) {
            return;
        }
        dismiss();
    }

    @Override
    public void initView(View view) {
        fbBound = "1".equals(getArguments().getString("fb"));
        ggBound = "1".equals(getArguments().getString("google"));
        label(view, "tw_fb_tv", "Facebook", fbBound);
        label(view, "gg_binding_tv", "Google", ggBound);
        tw_fb_btn = clickable(view, "tw_fb_btn");
        gg_binding = clickable(view, "gg_binding");
        tw_sdk_close = clickable(view, "tw_sdk_close");
    }

    /**
     * The tw_bound or tw_unbound string is a format string whose argument is the account name,
     * e.g. "Google".
     */
    private void label(View view, String id, String name, boolean bound) {
        ((TextView) find(view, id)).setText(getString(UtilCom.getIdByName(mContext, "string", bound ? "tw_bound" : "tw_unbound"), name));
    }

    @Override
    public String getLayoutId() {
        return "layhwl_switch_account_dialog";
    }
}

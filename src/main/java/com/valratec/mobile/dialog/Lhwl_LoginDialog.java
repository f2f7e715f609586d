/*
 * Offers three logins: guest, Facebook or Google in LOGIN mode. The dialog is not dismissed here;
 * Lhwl_Platform.login closes it through removeFragment when a login succeeds.
 */
package com.valratec.mobile.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.haiwai.Lhwl_FaceBookControl;
import com.valratec.mobile.haiwai.Lhwl_GooglePlayControl;
import com.valratec.mobile.utils.PreferenceUtils;

public class Lhwl_LoginDialog extends BaseDialogFragment implements View.OnClickListener {
    private View tw_guest_btn, tw_fb_login_btn, tw_gg_login_btn;
    private CheckBox tw_auto_login_cb;

    @Override
    public void onClick(View v) {
        // The checkbox state is saved under overssdk_checkbox_stute_temp before any login starts.
        PreferenceUtils.setSharePreferences(mContext, "overssdk_checkbox_stute_temp", tw_auto_login_cb.isChecked());
        if (v == tw_guest_btn) {
            Lhwl_Platform.getInstance().guestLogin();
        } else if (v == tw_fb_login_btn) {
            Lhwl_FaceBookControl.getInstance().loginFacebook(Lhwl_FaceBookControl.LOGIN);
        } else if (v == tw_gg_login_btn) {
            Lhwl_GooglePlayControl.getInstance().loginGG(Lhwl_GooglePlayControl.LOGIN);
        }
    }

    @Override
    public void initView(View view) {
        tw_guest_btn = clickable(view, "tw_guest_btn");
        tw_fb_login_btn = clickable(view, "tw_fb_login_btn");
        tw_gg_login_btn = clickable(view, "tw_gg_login_btn");
        // The checkbox gets no click listener; its state is only read in onClick.
        tw_auto_login_cb = (CheckBox) find(view, "tw_auto_login_cb");
    }

    @Override
    public String getLayoutId() {
        return "layhwl_login_dialog";
    }
}

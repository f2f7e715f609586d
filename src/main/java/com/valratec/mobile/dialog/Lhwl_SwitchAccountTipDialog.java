/*
 * Asks for confirmation before switching to an account type that is not bound. The "type" argument
 * chooses the provider: confirm calls login(), which starts the Facebook or Google login in SWITCH
 * mode, while cancel and the close icon only dismiss. onStart uses the same 90% by 60% sizing,
 * taken from the shorter screen side, as the switch dialog.
 */
package com.valratec.mobile.dialog;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratec.mobile.Lhwl_ControlCenter;
import com.valratec.mobile.haiwai.Lhwl_FaceBookControl;
import com.valratec.mobile.haiwai.Lhwl_GooglePlayControl;
import com.valratec.mobile.utils.DealTouchDelegate;
import com.valratec.mobile.utils.UtilCom;

public class Lhwl_SwitchAccountTipDialog extends BaseDialogFragment implements View.OnClickListener {

    private String TAG = "TwBindAccountDialog";
    /**
     * This is used when the arguments carry no "type" key, so a bare launch targets Facebook.
     */
    private String type = "fb";
    private TextView tw_fb_tv;
    private TextView gg_binding_tv;
    private ImageView tw_sdk_close;
    private Button strhw_cancel;
    private Button strhw_confirm;
    public static Lhwl_SwitchAccountTipDialog defaultInstance;
    @Override
    public void onClick(View v) {
        if (v == strhw_confirm) {
            login();
        } else if (v == strhw_cancel) {
            this.dismiss();
        } else if (tw_sdk_close == v) {
            this.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // For example, on a 1080x1920 portrait screen the width is shorter, which gives 972x648.
        if (dm.widthPixels >= dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.9), (int) (dm.heightPixels * 0.6));
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.widthPixels * 0.6));
        }


    }

    @Override
    public void initView(View v) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("type")) {
                type = bundle.getString("type");
            }
        }
        defaultInstance=this;
        tw_fb_tv = v.findViewById(UtilCom.getIdByName("id", "tw_fb_tv"));
        gg_binding_tv = v.findViewById(UtilCom.getIdByName("id", "gg_binding_tv"));
        strhw_cancel = v.findViewById(UtilCom.getIdByName("id", "strhw_cancel"));
        strhw_cancel.setOnClickListener(this);
        strhw_confirm = v.findViewById(UtilCom.getIdByName("id", "strhw_confirm"));
        strhw_confirm.setOnClickListener(this);
        tw_sdk_close = v.findViewById(UtilCom.getIdByName("id", "tw_sdk_close"));
        tw_sdk_close.setOnClickListener(this);
        DealTouchDelegate.expandViewTouchDelegateCom(tw_sdk_close, 10);


    }

    /**
     * The steps match the bound path of Lhwl_SwitchAccountDialog: start login, track the button
     * event, remove "twUserCenterDialog", then dismiss. A type other than "fb" or "gb" only writes
     * a log line and leaves the dialog open.
     */
    public void login() {
        if (type.equals("fb")) {
            Lhwl_FaceBookControl.getInstance().loginFacebook(Lhwl_FaceBookControl.SWITCH);
            Lhwl_ControlCenter.getInstance().eventTrack(UtilCom.getInfo().getActivity(), "button_fb");
            Lhwl_ControlCenter.getInstance().removeFragment(mContext, "twUserCenterDialog");
            dismiss();
        } else if (type.equals("gb")) {
            Lhwl_GooglePlayControl.getInstance().loginGG(Lhwl_GooglePlayControl.SWITCH);
            Lhwl_ControlCenter.getInstance().eventTrack(UtilCom.getInfo().getActivity(), "button_gg");
            Lhwl_ControlCenter.getInstance().removeFragment(mContext, "twUserCenterDialog");
            dismiss();
        } else {
            Log.v(TAG, "type == null");
        }
    }


    @Override
    public String getLayoutId() {
        return "layhwl_switch_account_tip_dialog";
    }

}

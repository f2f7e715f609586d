/*
 * Offers a switch to a Facebook or Google account, using bind flags that arrive as the "fb" and
 * "google" fragment arguments. When a provider's flag is "1", a tap starts that provider's login
 * in SWITCH mode, records a tracking event, removes the "twUserCenterDialog" fragment and
 * dismisses. Any other flag value opens the switch-account tip dialog with a type code and
 * dismisses. onStart sizes the window from the shorter screen side, and doUnBind posts an unbind
 * request whose reply can close the dialog.
 */
package com.valratec.mobile.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratec.mobile.HttpRequestCallBack;
import com.valratec.mobile.Lhwl_ControlCenter;
import com.valratec.mobile.Lhwl_HttpRequestCenter;
import com.valratec.mobile.haiwai.Lhwl_FaceBookControl;
import com.valratec.mobile.haiwai.Lhwl_GooglePlayControl;
import com.valratec.mobile.statistics.util.ToastUtils;
import com.valratec.mobile.utils.DealTouchDelegate;
import com.valratec.mobile.utils.UtilCom;

import org.json.JSONObject;

public class Lhwl_SwitchAccountDialog extends BaseDialogFragment implements View.OnClickListener {

    private String TAG = "Lhwl_SwitchAccountDialog";
    private ImageView tw_fb_btn;
    private TextView tw_fb_tv;
    private ImageView gg_binding;
    private TextView gg_binding_tv;
    public static Lhwl_SwitchAccountDialog defaultInstance;
    /**
     * Both bind flags default to "0", so a missing argument is handled like an unbound account and
     * leads to the tip dialog.
     */
    private String bindfb = "0";
    private String bindgg = "0";
    private ImageView tw_sdk_close;

    @Override
    public void onClick(View v) {
        if (v == tw_fb_btn) {
            // Only the exact string "1" counts as bound for Facebook.
            if (bindfb.equals("1")) {
                Lhwl_FaceBookControl.getInstance().loginFacebook(Lhwl_FaceBookControl.SWITCH);
                Lhwl_ControlCenter.getInstance().eventTrack(UtilCom.getInfo().getActivity(), "button_fb");
                Lhwl_ControlCenter.getInstance().removeFragment(mContext, "twUserCenterDialog");
                dismiss();
            } else {
                Bundle bundle = new Bundle();
                // The tip dialog reads this "type" key and compares it against "fb".
                bundle.putString("type", "fb");
                Lhwl_ControlCenter.getInstance().showSwitchAccountTip(bundle);
                dismiss();
            }

        } else if (v == gg_binding) {
            if (bindgg.equals("1")) {
                Lhwl_GooglePlayControl.getInstance().loginGG(Lhwl_GooglePlayControl.SWITCH);
                Lhwl_ControlCenter.getInstance().eventTrack(UtilCom.getInfo().getActivity(), "button_gg");
                Lhwl_ControlCenter.getInstance().removeFragment(mContext, "twUserCenterDialog");
                dismiss();
            } else {
                Bundle bundle = new Bundle();
                // "gb" is the code Lhwl_SwitchAccountTipDialog.login matches for Google, so both
                // dialogs must keep using the same string.
                bundle.putString("type", "gb");
                Lhwl_ControlCenter.getInstance().showSwitchAccountTip(bundle);
                dismiss();
            }


        } else if (tw_sdk_close == v) {
            this.dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The size is based on the shorter side, so the box looks the same in both orientations;
        // for example, 2340x1080 landscape and 1080x2340 portrait both give 972x648.
        if (dm.widthPixels >= dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.9), (int) (dm.heightPixels * 0.6));
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.widthPixels * 0.6));
        }


    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // A key is copied only when it is present, so a missing key keeps the "0" default.
        if (bundle != null) {
            if (bundle.containsKey("fb")) {
                bindfb = bundle.getString("fb");
            }
            if (bundle.containsKey("google")) {
                bindgg = bundle.getString("google");
            }
        }
        // Each initView overwrites this static reference with the newest instance; nothing in this
        // class clears it.
        defaultInstance = this;
        tw_fb_tv = view.findViewById(UtilCom.getIdByName("id", "tw_fb_tv"));
        gg_binding_tv = view.findViewById(UtilCom.getIdByName("id", "gg_binding_tv"));

        tw_fb_btn = view.findViewById(UtilCom.getIdByName("id", "tw_fb_btn"));
        tw_fb_btn.setOnClickListener(this);
        gg_binding = view.findViewById(UtilCom.getIdByName("id", "gg_binding"));
        gg_binding.setOnClickListener(this);


        tw_sdk_close = view.findViewById(UtilCom.getIdByName("id", "tw_sdk_close"));
        tw_sdk_close.setOnClickListener(this);
        DealTouchDelegate.expandViewTouchDelegateCom(tw_sdk_close, 10);


    }





    /**
     * Shows the shared progress dialog, then sends the unbind request for the given type; the
     * reply is handled in the callback below.
     */
    public void doUnBind(final String type) {
        Lhwl_ControlCenter.getInstance().showDialog();
        Lhwl_HttpRequestCenter.getInstance().doUnBind(type, new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                try {
                    if (!TextUtils.isEmpty(jsonContent)) {
                        JSONObject param = new JSONObject(jsonContent);
                        // A ret of 1 closes the user center fragment and this dialog; any other
                        // ret leaves both open.
                        if (param.getInt("ret") == 1) {

                            Lhwl_ControlCenter.getInstance().removeFragment(mContext, "twUserCenterDialog");
                            dismiss();
                        }
                        // The server message is shown as a toast on success and failure alike,
                        // whenever "msg" is present and not null.
                        if (!param.isNull("msg")) {
                            ToastUtils.toastShow(UtilCom.getInfo().getCtx(), param.getString("msg"));
                        }
                    }
                } catch (Throwable throwable) {
                    // JSON and other errors are printed and swallowed, so a malformed reply only
                    // leaves the dialogs as they were.
                    throwable.printStackTrace();
                }
            }
        });
    }

    @Override
    public String getLayoutId() {
        return "layhwl_switch_account_dialog";
    }
}

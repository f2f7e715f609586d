/*
 * Shows the user center, with the account name and SDK version, and routes each button to another
 * dialog through Lhwl_ControlCenter. The account button and the switch button both fetch bind info
 * from the server first. They pack its "fb" and "google" values into a Bundle for the bind dialog
 * or the switch dialog, which is where Lhwl_SwitchAccountDialog gets its flags. Before either
 * dialog opens, this one dismisses itself. The tw_sd_btn button is shown only when the init data
 * marks the user as an EU country.
 */
package com.valratec.mobile.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valratec.mobile.HttpRequestCallBack;
import com.valratec.mobile.Lhwl_ControlCenter;
import com.valratec.mobile.Lhwl_HttpRequestCenter;
import com.valratec.mobile.net.model.InitInfo;
import com.valratec.mobile.net.status.Lhwl_BaseInfo;
import com.valratec.mobile.net.status.Lhwl_UserInfo;
import com.valratec.mobile.utils.DealTouchDelegate;
import com.valratec.mobile.utils.UtilCom;
import com.valratec.mobile.widget.percent.PercentRelativeLayout;

import org.json.JSONObject;

public class Lhwl_UserCenterDialog extends BaseDialogFragment implements View.OnClickListener {

    private String TAG = "TwUserCenterDialog";
    private ImageView tw_close_dai_iv;

    private TextView tw_account_name_tv;
    private Button tw_account, tw_pp_btn, tw_sc_btn, tw_sd_btn;
    private Button tw_swi_account_btn, settings_sercice;
    public static Lhwl_UserCenterDialog defaultInstance;
    private TextView sdk_version;

    private PercentRelativeLayout tw_layout_3_2;


    @Override
    public void onClick(View v) {
        if (v == tw_account) {
            requestGetBindInfo();
        } else if (v == tw_swi_account_btn) {
            requestGetBindInfoForSwitch();
        } else if (v == settings_sercice) {
            // showBigTextCommon receives the code "1" for the service button and "2" for the
            // tw_pp_btn button below.
            Lhwl_ControlCenter.getInstance().showBigTextCommon("1");
        } else if (v == tw_pp_btn) {
            Lhwl_ControlCenter.getInstance().showBigTextCommon("2");
        } else if (v == tw_sc_btn) {
            Lhwl_ControlCenter.getInstance().showKF(mContext);
        } else if (v == tw_sd_btn) {
            // This dialog closes after opening the authorization-change flow, so the two are not
            // stacked.
            Lhwl_ControlCenter.getInstance().showXieYiShouquanChange();
            this.dismiss();
        } else if (tw_close_dai_iv == v) {
            this.dismiss();
        }
    }

    /**
     * Unlike the other dialogs, no window size is set here, so the window keeps its default
     * layout.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void initView(View v) {
        defaultInstance = this;

        tw_account = v.findViewById(UtilCom.getIdByName(mContext, "id", "tw_account"));
        tw_account.setOnClickListener(this);
        tw_swi_account_btn = v.findViewById(UtilCom.getIdByName(mContext, "id", "tw_swi_account_btn"));
        tw_swi_account_btn.setOnClickListener(this);
        settings_sercice = v.findViewById(UtilCom.getIdByName(mContext, "id", "settings_sercice"));
        settings_sercice.setOnClickListener(this);
        tw_pp_btn = v.findViewById(UtilCom.getIdByName(mContext, "id", "tw_pp_btn"));
        tw_pp_btn.setOnClickListener(this);
        tw_sc_btn = v.findViewById(UtilCom.getIdByName(mContext, "id", "tw_sc_btn"));
        tw_sc_btn.setOnClickListener(this);
        tw_sd_btn = v.findViewById(UtilCom.getIdByName(mContext, "id", "tw_sd_btn"));
        tw_sd_btn.setOnClickListener(this);
        // Unless eu_country is exactly "1", the button is removed from the layout with GONE, so it
        // takes no space.
        if(!InitInfo.getInstance().getData().getEu_country().equals("1"))
        {
            if(tw_sd_btn!=null)
            tw_sd_btn.setVisibility(View.GONE);
        }
        tw_account_name_tv = v.findViewById(UtilCom.getIdByName(mContext, "id", "tw_account_name_tv"));
        {
            // The first label always uses the personal-center prefix; only setAccountView switches
            // to the visitor prefix.
            String tw_personal_center_account =UtilCom.getInfo().getActivity().getString(UtilCom.getIdByName("string", "tw_personal_center_account"));
            tw_account_name_tv.setText(tw_personal_center_account + Lhwl_UserInfo.getInstance().getUserName());
        }
        sdk_version = v.findViewById(UtilCom.getIdByName(mContext, "id", "sdk_version"));
        // The version is written only when both the view and the version string exist; otherwise
        // the layout's own text stays.
        if (sdk_version != null && !TextUtils.isEmpty(Lhwl_BaseInfo.gsdkVersion)) {
            sdk_version.setText(Lhwl_BaseInfo.gsdkVersion);
        }
        tw_close_dai_iv = v.findViewById(UtilCom.getIdByName(mContext, "id", "tw_close_dai_iv"));
        tw_close_dai_iv.setOnClickListener(this);
        DealTouchDelegate.expandViewTouchDelegateCom(tw_close_dai_iv, 10);

    }

    /**
     * The progress dialog shown here is cancelled first in the callback, before any parsing, so it
     * closes on every reply, including empty or malformed ones.
     */
    public void requestGetBindInfo() {
        Lhwl_ControlCenter.getInstance().showDialog();
        Lhwl_HttpRequestCenter.getInstance().doGetBindInfo(new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                try {
                    Lhwl_ControlCenter.getInstance().cancelDialog();


                    if (!TextUtils.isEmpty(jsonContent)) {
                        JSONObject param = new JSONObject(jsonContent);
                        // When "ret" is missing or null, nothing happens: no dialog opens and no
                        // toast is shown.
                        if (!param.isNull("ret")) {
                            if (param.getInt("ret") == 1) {
                                // "data" is read as a string and parsed again. This works both
                                // when the server nests an object and when it sends the object
                                // encoded as a JSON string.
                                JSONObject userinfoObject = new JSONObject(param.getString("data"));

                                Bundle bundle = new Bundle();
                                // getString throws if "fb" or "google" is missing, and the catch
                                // below swallows it, so no bind dialog opens.
                                bundle.putString("fb", userinfoObject.getString("fb"));
                                bundle.putString("google", userinfoObject.getString("google"));
                                Lhwl_ControlCenter.getInstance().showBindAccount(bundle);
                              dismiss();
                            } else {
                                // A failure message is shown with LENGTH_LONG here, while the
                                // switch path uses LENGTH_SHORT.
                                Toast.makeText(mContext, param.getString("msg"), Toast.LENGTH_LONG).show();
                            }
                        }
                    }


                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        });
    }


    /**
     * This follows the same request and parsing as requestGetBindInfo but opens the switch dialog.
     * For example, data {"fb":"1","google":"0"} makes a Facebook tap log in directly, and a Google
     * tap show the tip dialog with type "gb".
     */
    public void requestGetBindInfoForSwitch() {
        Lhwl_ControlCenter.getInstance().showDialog();
        Lhwl_HttpRequestCenter.getInstance().doGetBindInfo(new HttpRequestCallBack() {
            @Override
            public void httpRequestCallBackListener(String jsonContent) {
                try {
                    Lhwl_ControlCenter.getInstance().cancelDialog();


                    if (!TextUtils.isEmpty(jsonContent)) {
                        JSONObject param = new JSONObject(jsonContent);
                        if (!param.isNull("ret")) {
                            if (param.getInt("ret") == 1) {
                                JSONObject userinfoObject = new JSONObject(param.getString("data"));

                                Bundle bundle = new Bundle();
                                bundle.putString("fb", userinfoObject.getString("fb"));
                                bundle.putString("google", userinfoObject.getString("google"));
                                Lhwl_ControlCenter.getInstance().showSwitchAccount(bundle);
                               dismiss();
                            } else {
                                Toast.makeText(mContext, param.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns early if initView has not yet bound the label. A user type of "2" gets the visitor
     * prefix and every other type gets the personal prefix, with the user name appended in both
     * cases.
     */
    public void setAccountView() {
        if (tw_account_name_tv == null) return;
        if (Lhwl_UserInfo.getInstance().getType().equals("2")) {
            String tw_visitor_center_account = UtilCom.getInfo().getActivity().getString(UtilCom.getIdByName("string", "tw_visitor_center_account"));
            tw_account_name_tv.setText(tw_visitor_center_account + Lhwl_UserInfo.getInstance().getUserName());
        } else {
            String tw_personal_center_account = UtilCom.getInfo().getActivity().getString(UtilCom.getIdByName("string", "tw_personal_center_account"));
            tw_account_name_tv.setText(tw_personal_center_account + Lhwl_UserInfo.getInstance().getUserName());
        }
    }

    @Override
    public String getLayoutId() {
        return "layhwl_user_center_dialog";
    }



}

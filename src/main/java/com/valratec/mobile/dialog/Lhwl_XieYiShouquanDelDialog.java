/*
 * Confirmation dialog. Its tw_ok button posts a revoke action and, when the reply succeeds, logs
 * the user out through fhwf_Logout.
 */
package com.valratec.mobile.dialog;

import android.view.View;
import android.widget.Button;

import com.valratec.mobile.HttpRequestCallBack;
import com.valratec.mobile.Lhwl_HttpRequestCenter;
import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.utils.UtilCom;

public class Lhwl_XieYiShouquanDelDialog extends BaseDialogFragment implements View.OnClickListener {
    private View tw_ok;

    @Override
    public void onClick(View v) {
        // Either button dismisses the dialog right away. The revoke reply arrives later and uses
        // mContext, the activity captured in onCreateView, after the dialog is gone.
        if (v == tw_ok) {
            Lhwl_HttpRequestCenter.getInstance().request(Lhwl_HttpRequestCenter.params("revoke").getParams(), new HttpRequestCallBack() {
                @Override
                public void httpRequestCallBackListener(String jsonContent) {
                    if (Lhwl_HttpRequestCenter.data(jsonContent) != null) {
                        Lhwl_Platform.getInstance().fhwf_Logout(mContext);
                    }
                }
            });
        }
        dismiss();
    }

    @Override
    public void initView(View view) {
        tw_ok = clickable(view, "tw_ok");
        ((Button) tw_ok).setText(UtilCom.getIdByName(mContext, "string", "tw_withdraw_logout"));
        clickable(view, "tw_sdk_close");
    }

    @Override
    public String getLayoutId() {
        return "layhwl_xieyishouquan_change";
    }
}

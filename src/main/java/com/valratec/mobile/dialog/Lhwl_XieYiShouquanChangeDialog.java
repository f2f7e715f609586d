/*
 * First step of the authorization-change flow, opened from the user center. "ok" opens
 * Lhwl_XieYiShouquanChange2Dialog through Lhwl_ControlCenter and dismisses this one, and the close
 * icon only dismisses. onStart sizes the window to 90% by 80% of the shorter screen side.
 */
package com.valratec.mobile.dialog;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valratec.mobile.Lhwl_ControlCenter;
import com.valratec.mobile.utils.UtilCom;

public class Lhwl_XieYiShouquanChangeDialog extends BaseDialogFragment implements View.OnClickListener{

    private String TAG ="Lhwl_XieYiShouquanDialog";

    private Button tw_ok;
    private ImageView tw_sdk_close;
    public static Lhwl_XieYiShouquanChangeDialog defaultInstance;
    @Override
    public void onClick(View v) {
        if (v == tw_ok) {
            Lhwl_ControlCenter.getInstance().showXieYiShouquanChange2();
            this.dismiss();
        } else if (v == tw_sdk_close) {
            this.dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Based on the shorter side; for example, 1080x2400 portrait gives 972x864.
        if (dm.widthPixels >= dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.9), (int) (dm.heightPixels * 0.8));
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.widthPixels * 0.8));
        }

    }

    @Override
    public void initView(View v) {
        getArguments();
        // Each initView stores this instance in the static field, replacing any earlier one.
        defaultInstance=this;
        tw_ok = v.findViewById(UtilCom.getIdByName(mContext,"id", "tw_ok"));
        tw_ok.setOnClickListener(this);
        tw_sdk_close = v.findViewById(UtilCom.getIdByName(mContext,"id", "tw_sdk_close"));
        tw_sdk_close.setOnClickListener(this);
    }


    @Override
    public String getLayoutId() {
        return "layhwl_xieyishouquan_change";
    }

}

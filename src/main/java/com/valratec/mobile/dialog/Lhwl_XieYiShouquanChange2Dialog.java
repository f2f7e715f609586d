/*
 * Second step of the authorization-change flow. "ok" keeps the current state and just dismisses.
 * The underlined cancel text opens the XieYiShouquanDel dialog through Lhwl_ControlCenter and then
 * dismisses, and the close icon only dismisses. onStart sizes the window to 90% by 80% of the
 * shorter screen side.
 */
package com.valratec.mobile.dialog;

import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valratec.mobile.Lhwl_ControlCenter;
import com.valratec.mobile.utils.UtilCom;

public class Lhwl_XieYiShouquanChange2Dialog extends BaseDialogFragment implements View.OnClickListener{

    private String TAG ="Lhwl_XieYiShouquanChange2Dialog";
    private ImageView tw_sdk_close;
    private Button tw_ok;
    private TextView tw_cancel;
    private int viewType=0;
    public static Lhwl_XieYiShouquanChange2Dialog defaultInstance;
    @Override
    public void onClick(View v) {
        if (v == tw_ok) {
            this.dismiss();
        } else if (v == tw_cancel) {
            Log.v(TAG, "cannel");
            // The next dialog is requested before this one dismisses, so the flow moves on without
            // a gap.
            Lhwl_ControlCenter.getInstance().showXieYiShouquanDel();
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

        // The 0.8 height factor makes this box taller than the switch dialogs; for example,
        // 1920x1080 landscape gives 972x864.
        if (dm.widthPixels >= dm.heightPixels) {
            getDialog().getWindow().setLayout((int) (dm.heightPixels * 0.9), (int) (dm.heightPixels * 0.8));
        } else {
            getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), (int) (dm.widthPixels * 0.8));
        }


    }

    @Override
    public void initView(View v) {
        getArguments();
        defaultInstance=this;

        tw_ok = v.findViewById(UtilCom.getIdByName(mContext,"id", "tw_ok"));
        tw_ok.setOnClickListener(this);
        tw_cancel = v.findViewById(UtilCom.getIdByName(mContext,"id", "tw_cancel"));
        tw_cancel.setOnClickListener(this);
        // This makes the cancel text look like a link. setFlags replaces the paint's existing
        // flags with this single flag instead of adding to them.
        tw_cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tw_sdk_close = v.findViewById(UtilCom.getIdByName(mContext,"id", "tw_sdk_close"));
        tw_sdk_close.setOnClickListener(this);

    }


    @Override
    public String getLayoutId() {
        return "layhwl_xieyishouquan_change2";
    }

}

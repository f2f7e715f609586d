package com.valratec.mobile.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valratec.mobile.utils.UtilCom;

/** An SDK dialog: its layout is found by the name getLayoutId gives, then initView sets it up. */
public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(UtilCom.getIdByName(mContext, "layout", getLayoutId()), container, false);
        initView(view);
        return view;
    }

    public abstract String getLayoutId();

    public abstract void initView(View view);

    protected View find(View view, String id) {
        return view.findViewById(UtilCom.getIdByName(mContext, "id", id));
    }
}

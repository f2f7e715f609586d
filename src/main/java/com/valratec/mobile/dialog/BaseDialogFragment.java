/*
 * Base class for the SDK's dialogs. onCreateView inflates the layout named by getLayoutId,
 * resolving names to resource ids at run time through UtilCom.getIdByName, and then lets the
 * subclass wire up its views in initView.
 */
package com.valratec.mobile.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valratec.mobile.utils.UtilCom;

public abstract class BaseDialogFragment extends DialogFragment {
    protected Activity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is set before inflating because getIdByName, find and clickable all resolve
        // names against it.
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

    /**
     * Takes an id name, not a resource id. The cast means the subclass must implement
     * View.OnClickListener, or a ClassCastException is thrown.
     */
    protected View clickable(View view, String id) {
        View clickable = find(view, id);
        clickable.setOnClickListener((View.OnClickListener) this);
        return clickable;
    }
}

/*
 * Shows the SDK's dialogs, the loading spinner and a few system screens on the activity returned
 * by UtilCom.getInfo(). Each show method builds a fresh BaseDialogFragment, attaches its argument
 * Bundle and adds it under a fixed tag. removeFragment later finds a dialog by that same tag, so
 * the tags and the removeFragment callers must agree. The single loading ProgressDialog is shared
 * state: showDialog replaces it, and cancelDialog dismisses and clears it. HttpRequestCallBack
 * calls cancelDialog on every reply.
 */
package com.valratec.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.valratec.mobile.base.Lhwl_CommonFunctionUtils;
import com.valratec.mobile.dialog.BaseDialogFragment;
import com.valratec.mobile.dialog.Lhwl_BindAccountDialog;
import com.valratec.mobile.dialog.Lhwl_LoginDialog;
import com.valratec.mobile.dialog.Lhwl_SwitchAccountDialog;
import com.valratec.mobile.dialog.Lhwl_SwitchAccountTipDialog;
import com.valratec.mobile.dialog.Lhwl_UserCenterDialog;
import com.valratec.mobile.dialog.Lhwl_XieYiShouquanChange2Dialog;
import com.valratec.mobile.dialog.Lhwl_XieYiShouquanChangeDialog;
import com.valratec.mobile.dialog.Lhwl_XieYiShouquanDelDialog;
import com.valratec.mobile.haiwai.Lhwl_AppsFlyerControl;
import com.valratec.mobile.utils.UtilCom;

public class Lhwl_ControlCenter {
    private static final Lhwl_ControlCenter instance = new Lhwl_ControlCenter();
    private ProgressDialog loading;

    public static Lhwl_ControlCenter getInstance() {
        return instance;
    }

    private static Activity activity() {
        return UtilCom.getInfo().getActivity();
    }

    /**
     * Arguments must be set before show, because a fragment's arguments can't be changed once it
     * is added. A null bundle leaves getArguments() null, so any dialog that reads its arguments
     * must be opened through a method that passes a Bundle.
     */
    private static void show(BaseDialogFragment dialog, Bundle bundle, String tag) {
        dialog.setArguments(bundle);
        dialog.show(activity().getFragmentManager(), tag);
    }

    public void showLogin() {
        show(new Lhwl_LoginDialog(), null, "twLoginDialog");
    }

    public void showUserCenter() {
        Lhwl_UserCenterDialog dialog = new Lhwl_UserCenterDialog();
        show(dialog, null, "twUserCenterDialog");
        // DialogFragment.show only queues the transaction. Running it here creates the dialog's
        // view through onCreateView and initView, so those views exist before setAccountView runs.
        activity().getFragmentManager().executePendingTransactions();
        dialog.setAccountView();
    }

    public void showBindAccount(Bundle bundle) {
        show(new Lhwl_BindAccountDialog(), bundle, "twBindAccountDialog");
    }

    public void showSwitchAccount(Bundle bundle) {
        show(new Lhwl_SwitchAccountDialog(), bundle, "twSwitchAccountDialog");
    }

    public void showSwitchAccountTip(Bundle bundle) {
        show(new Lhwl_SwitchAccountTipDialog(), bundle, "twSwitchAccountTipDialog");
    }

    public void showXieYiShouquanChange() {
        show(new Lhwl_XieYiShouquanChangeDialog(), null, "twXieYiShouquanChangeDialog");
    }

    public void showXieYiShouquanChange2() {
        show(new Lhwl_XieYiShouquanChange2Dialog(), null, "twXieYiShouquanChange2Dialog");
    }

    public void showXieYiShouquanDel() {
        show(new Lhwl_XieYiShouquanDelDialog(), null, "twXieYiShouquanDelDialog");
    }

    /** "1": the terms of service, "2": the privacy policy. */
    public void showBigTextCommon(String type) {
        // Any type other than "1" falls through to tw_privacy_text. The string resource id is
        // looked up by name at run time.
        new AlertDialog.Builder(activity())
                .setMessage(UtilCom.getIdByName("string", "1".equals(type) ? "tw_terms_text" : "tw_privacy_text"))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * The URL is read from the manifest meta-data key lhwl_kf_url on each call and opened as an
     * ACTION_VIEW intent.
     */
    public void showKF(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(Lhwl_CommonFunctionUtils.getMetaData(context, "lhwl_kf_url"))));
    }

    public void showDialog() {
        // Dismissing first keeps at most one spinner. Without this, a second showDialog would
        // overwrite the field and leave the earlier ProgressDialog on screen with nothing left to
        // close it.
        cancelDialog();
        loading = ProgressDialog.show(activity(), "", activity().getString(UtilCom.getIdByName("string", "tw_loading")));
    }

    public void cancelDialog() {
        // Nulling the field after dismissing makes a repeated call, or a call with no spinner
        // shown, do nothing.
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void eventTrack(Activity activity, String name) {
        Lhwl_AppsFlyerControl.getInstance().trackEvent(activity, name);
    }

    /**
     * Only a DialogFragment found under the tag is dismissed; a missing tag or another kind of
     * fragment is ignored. The tags are the ones passed to show, such as twLoginDialog.
     */
    public void removeFragment(Activity activity, String tag) {
        Fragment fragment = activity.getFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
        }
    }
}

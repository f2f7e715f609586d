/*
 * Runs Facebook flows through ResultFlow.FACEBOOK: sign-in, share link and page like. Sign-in
 * hands the user id to Lhwl_Platform.thirdLogin with the mode it was started in. Share and like
 * report success to the game's listener as a non-null answer.
 */
package com.valratec.mobile.haiwai;

import android.app.Activity;

import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.base.Lhwl_CommonFunctionUtils;
import com.valratec.mobile.utils.UtilCom;

import standin.ResultFlow;

public class Lhwl_FaceBookControl {
    /**
     * Lhwl_GooglePlayControl copies these mode values, and Lhwl_Platform.thirdLogin compares
     * against them.
     */
    public static final int LOGIN = 1;
    public static final int BIND = 2;
    public static final int SWITCH = 3;
    private static final Lhwl_FaceBookControl instance = new Lhwl_FaceBookControl();

    public static Lhwl_FaceBookControl getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        ResultFlow.facebookInitialized = true;
    }

    public void loginFacebook(final int mode) {
        ResultFlow.FACEBOOK.open(UtilCom.getInfo().getActivity(), "login", new ResultFlow.Callback() {
            @Override
            public void onResult(String userId) {
                // Facebook ids are sent with the type "fb".
                Lhwl_Platform.getInstance().thirdLogin("fb", userId, mode);
            }
        });
    }

    public void shareLink(Activity activity) {
        open(activity, "lhwl_fb_share_link", true);
    }

    public void like(Activity activity) {
        open(activity, "lhwl_fb_page", false);
    }

    /**
     * setting names a manifest meta-data key whose value is opened. When share is true the result
     * goes to onShareResult; otherwise it goes to onDZResult.
     */
    private void open(Activity activity, String setting, final boolean share) {
        ResultFlow.FACEBOOK.open(activity, Lhwl_CommonFunctionUtils.getMetaData(activity, setting), new ResultFlow.Callback() {
            @Override
            public void onResult(String answer) {
                if (share) {
                    Lhwl_CallBack.getInstance().getListener().onShareResult(answer != null);
                } else {
                    Lhwl_CallBack.getInstance().getListener().onDZResult(answer != null);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode) {
        ResultFlow.FACEBOOK.onActivityResult(requestCode, resultCode);
    }
}

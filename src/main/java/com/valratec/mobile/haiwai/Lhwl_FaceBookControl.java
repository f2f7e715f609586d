package com.valratec.mobile.haiwai;

import android.app.Activity;

import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.base.Lhwl_CommonFunctionUtils;
import com.valratec.mobile.utils.UtilCom;

import standin.Facebook;
import standin.ResultFlow;

/** Facebook login (LOGIN, BIND and SWITCH modes), share and like. */
public class Lhwl_FaceBookControl {
    public static final int LOGIN = 1;
    public static final int BIND = 2;
    public static final int SWITCH = 3;
    private static final Lhwl_FaceBookControl instance = new Lhwl_FaceBookControl();

    public static Lhwl_FaceBookControl getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Facebook.init(activity);
    }

    public void loginFacebook(final int mode) {
        Facebook.FLOW.open(UtilCom.getInfo().getActivity(), "login", new ResultFlow.Callback() {
            @Override
            public void onResult(String userId) {
                Lhwl_Platform.getInstance().thirdLogin("fb", userId, mode);
            }
        });
    }

    public void shareLink(Activity activity) {
        Facebook.FLOW.open(activity, Lhwl_CommonFunctionUtils.getMetaData(activity, "lhwl_fb_share_link"), new ResultFlow.Callback() {
            @Override
            public void onResult(String answer) {
                Lhwl_CallBack.getInstance().getListener().onShareResult(answer != null);
            }
        });
    }

    public void like(Activity activity) {
        Facebook.FLOW.open(activity, Lhwl_CommonFunctionUtils.getMetaData(activity, "lhwl_fb_page"), new ResultFlow.Callback() {
            @Override
            public void onResult(String answer) {
                Lhwl_CallBack.getInstance().getListener().onDZResult(answer != null);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode) {
        Facebook.FLOW.onActivityResult(requestCode, resultCode);
    }
}

/*
 * Runs Google sign-in and Google Play billing through ResultFlow. Sign-in passes the account id to
 * Lhwl_Platform.thirdLogin with type google. pay opens billing for a product; when it gets a
 * purchase token, it asks the server to verify it before reporting. The game therefore hears
 * PAY_SUCCESS only after the server accepts the purchase.
 */
package com.valratec.mobile.haiwai;

import android.app.Activity;

import com.valratec.mobile.HttpParamsCommon;
import com.valratec.mobile.HttpRequestCallBack;
import com.valratec.mobile.Lhwl_HttpRequestCenter;
import com.valratec.mobile.Lhwl_Platform;
import com.valratec.mobile.utils.UtilCom;

import standin.ResultFlow;

public class Lhwl_GooglePlayControl {
    /**
     * These are the same values as the Facebook modes, so thirdLogin can compare against either
     * set.
     */
    public static final int LOGIN = Lhwl_FaceBookControl.LOGIN;
    public static final int BIND = Lhwl_FaceBookControl.BIND;
    public static final int SWITCH = Lhwl_FaceBookControl.SWITCH;
    public static final int PAY_SUCCESS = 1;
    public static final int PAY_FAIL = 0;
    private static final Lhwl_GooglePlayControl instance = new Lhwl_GooglePlayControl();

    public static Lhwl_GooglePlayControl getInstance() {
        return instance;
    }

    public void loginGG(final int mode) {
        ResultFlow.GOOGLE_SIGN_IN.open(UtilCom.getInfo().getActivity(), "login", new ResultFlow.Callback() {
            @Override
            public void onResult(String accountId) {
                Lhwl_Platform.getInstance().thirdLogin("google", accountId, mode);
            }
        });
    }

    /**
     * orderId is the server's order id from fhwf_Pay. It is sent back together with productid and
     * the purchase token.
     */
    public void pay(Activity activity, final String productId, final String orderId) {
        ResultFlow.GOOGLE_BILLING.open(activity, productId, new ResultFlow.Callback() {
            @Override
            public void onResult(String purchaseToken) {
                // No token means billing produced no purchase, so failure is reported without
                // contacting the server.
                if (purchaseToken == null) {
                    Lhwl_CallBack.getInstance().getListener().onPayResult(PAY_FAIL);
                    return;
                }
                HttpParamsCommon params = Lhwl_HttpRequestCenter.params("verify");
                params.addParam("order_id", orderId);
                params.addParam("productid", productId);
                params.addParam("purchase_token", purchaseToken);
                Lhwl_HttpRequestCenter.getInstance().request(params.getParams(), new HttpRequestCallBack() {
                    @Override
                    public void httpRequestCallBackListener(String jsonContent) {
                        // Any failed or rejected verify reply counts as PAY_FAIL.
                        boolean paid = Lhwl_HttpRequestCenter.data(jsonContent) != null;
                        Lhwl_CallBack.getInstance().getListener().onPayResult(paid ? PAY_SUCCESS : PAY_FAIL);
                    }
                });
            }
        });
    }

    /**
     * Both flows receive every result; no request code is filtered here.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        ResultFlow.GOOGLE_SIGN_IN.onActivityResult(requestCode, resultCode);
        ResultFlow.GOOGLE_BILLING.onActivityResult(requestCode, resultCode);
    }
}

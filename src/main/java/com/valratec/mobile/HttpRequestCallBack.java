/*
 * Turns a reply Message from Lhwl_HttpRequestCenter into a String callback, first closing any
 * loading dialog the control center shows.
 */
package com.valratec.mobile;

import android.os.Message;

public abstract class HttpRequestCallBack extends Lhwl_CallBackBaseListener {
    @Override
    public void handleMessage(Message msg) {
        Lhwl_ControlCenter.getInstance().cancelDialog();
        httpRequestCallBackListener((String) msg.obj);
    }

    public abstract void httpRequestCallBackListener(String jsonContent);
}

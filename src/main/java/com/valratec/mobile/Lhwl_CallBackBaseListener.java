/*
 * Delivers callback messages to the subclass's handleMessage. They are queued on the constructing
 * thread's Looper when it has one, and otherwise run at once on the sending thread.
 */
package com.valratec.mobile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valratec.mobile.log.Log;

public abstract class Lhwl_CallBackBaseListener {

	private Handler mHandler;

	private static final String TAG = "Lhwl_CallBackBaseListener";

	public Lhwl_CallBackBaseListener() {
		if (Looper.myLooper() != null) {
			mHandler = new Handler() {
				public void handleMessage(Message msg) {
					Lhwl_CallBackBaseListener.this.handleMessage(msg);
				}
			};
		}

	}

	public void sendMessage(Message msg) {
		if (mHandler != null) {
			mHandler.sendMessage(msg);
		}else{
			handleMessage(msg);
		}
	}

	/**
	 * The obtained Message is used only on the direct path; with a Handler, sendEmptyMessage
	 * builds its own.
	 */
	public void sendEmptyMessage(int action) {
		Message msg = Message.obtain();
		msg.what = action;
		Log.i(TAG,"sendEmptyMessage");
		if (mHandler != null) {
			mHandler.sendEmptyMessage(action);
		}else{
			handleMessage(msg);
		}
	}

	public abstract void handleMessage(Message msg);

}

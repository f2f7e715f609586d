/*
 * Sends form-encoded POSTs to the server URL in Lhwl_BaseInfo.gServerUrl and hands back the raw
 * reply text. request queues the work on one background thread, so calls run one after another in
 * the order they are made, and it passes the body to an HttpRequestCallBack. data then parses that
 * body, toasts any msg, and yields the data object only when ret is 1. params builds a parameter
 * set with the common fields for a named action; the do methods and other classes fill it in and
 * send it.
 */
package com.valratec.mobile;

import android.os.Message;
import android.text.TextUtils;

import com.valratec.mobile.log.Log;
import com.valratec.mobile.net.status.Lhwl_BaseInfo;
import com.valratec.mobile.statistics.util.ToastUtils;
import com.valratec.mobile.utils.UtilCom;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Lhwl_HttpRequestCenter {
    private static final String TAG = "Lhwl_HttpRequestCenter";
    private static final Lhwl_HttpRequestCenter instance = new Lhwl_HttpRequestCenter();
    /**
     * One worker thread serializes every request, so a slow reply delays all later ones.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static Lhwl_HttpRequestCenter getInstance() {
        return instance;
    }

    /** The reply, or "" when the server can't be reached, goes to the callback. */
    public void request(final Map<String, String> params, final HttpRequestCallBack callBack) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                // An IOException inside post arrives here as an empty string, so the callback
                // still runs when the network fails.
                msg.obj = post(params);
                callBack.sendMessage(msg);
            }
        });
    }

    private static String post(Map<String, String> params) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // '&' goes before every pair but the first. For example, {a=1, b=x y} becomes
                // a=1&b=x+y, because URLEncoder turns spaces into '+'. Pair order follows the
                // map's iteration order.
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(Lhwl_BaseInfo.gServerUrl).openConnection();
            // Each request waits up to 10 s to connect and up to 10 s for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // setDoOutput makes HttpURLConnection send the request as a POST.
            connection.setDoOutput(true);
            // try-with-resources closes the stream, which finishes the body before the reply is
            // read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // reply as one token, and an empty body gives "". A status of 400 or above makes
            // getInputStream throw an IOException, which is handled below like a network error.
            try (Scanner reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                return reply.hasNext() ? reply.next() : "";
            }
        } catch (IOException e) {
            Log.e(TAG, "request failed: " + e);
            return "";
        }
    }

    /**
     * Callers add their action-specific fields to the returned object and then send getParams().
     */
    public static HttpParamsCommon params(String doName) {
        HttpParamsCommon params = new HttpParamsCommon();
        params.createCommonParams(doName);
        return params;
    }

    /** The reply's data when its ret is 1, else null; a msg in the reply is toasted. */
    public static JSONObject data(String jsonContent) {
        // optString reads a missing msg as empty, so only a non-empty msg is toasted, whatever ret
        // is. A ret other than 1 (a missing ret reads as 0) gives null. Unparsable text also gives
        // null, including the empty reply post returns on failure. Callers treat null as failure.
        try {
            JSONObject reply = new JSONObject(jsonContent);
            if (!TextUtils.isEmpty(reply.optString("msg"))) {
                ToastUtils.toastShow(UtilCom.getInfo().getCtx(), reply.getString("msg"));
            }
            if (reply.optInt("ret") == 1) {
                JSONObject data = reply.optJSONObject("data");
                // A success with no data object still yields a non-null empty object, so callers
                // can tell success from failure by checking for null alone.
                return data == null ? new JSONObject() : data;
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad reply: " + jsonContent);
        }
        return null;
    }

    public void doGetBindInfo(HttpRequestCallBack callBack) {
        request(params("bindinfo").getParams(), callBack);
    }

    public void doUnBind(String type, HttpRequestCallBack callBack) {
        HttpParamsCommon params = params("unbind");
        params.addParam("type", type);
        request(params.getParams(), callBack);
    }
}

/*
 * Builds parameter maps for the SDK's HTTP requests. Each map holds the action name, app id,
 * device details, session token and an MD5 sign of the app key followed by the current Unix time
 * in seconds. Both builders write into the one params map held by the instance and return it, so
 * keys from an earlier call stay unless overwritten. addParam and getParams work on that same map.
 */
package com.valratec.mobile;

import android.text.TextUtils;

import com.valratec.mobile.base.Lhwl_CommonFunctionUtils;
import com.valratec.mobile.haiwai.Lhwl_AppsFlyerControl;
import com.valratec.mobile.net.model.InitInfo;
import com.valratec.mobile.net.service.BaseService;
import com.valratec.mobile.net.status.Lhwl_BaseInfo;
import com.valratec.mobile.net.status.Lhwl_UserInfo;
import com.valratec.mobile.net.utilss.MD5;
import com.valratec.mobile.utils.UtilCom;

import java.util.HashMap;
import java.util.Map;

public class HttpParamsCommon {

    /**
     * Created with the instance and shared by every method here; callers receive this map itself,
     * not a copy.
     */
    Map<String,String> params  = new HashMap<>();
    public Map<String, String> createCommonParams(String doName) {
        // Seconds, not milliseconds: 12345678 ms gives 12345, and that same value is sent as time
        // and used in the sign.
        long time = System.currentTimeMillis() / 1000;
        String sign = MD5.getMD5String(Lhwl_BaseInfo.gAppKey + time);
        params.put("do", doName);
        params.put("os", "android");
        params.put("appid", Lhwl_BaseInfo.gAppId);
        params.put("uuid", BaseService.encryptUDID());
        params.put("time", time + "");
        params.put("sign", sign);
        params.put("lang", UtilCom.getSystemLang());
        // A null or empty token is sent as an empty phpsessid rather than left out.
        if (TextUtils.isEmpty(Lhwl_UserInfo.getInstance().getToken())) {
            params.put("phpsessid", "");
        } else {
            params.put("phpsessid", Lhwl_UserInfo.getInstance().getToken());
        }
        params.put("model", UtilCom.getPhoneModel());
        params.put("imei", UtilCom.getIMEI());
        params.put("devicebrand", UtilCom.getPhoneMANUFACTURER());
        params.put("systemversion", UtilCom.getOSVersion());
        params.put("sdk_version_code", Lhwl_BaseInfo.gsdkVersion);
        // Reads InitInfo's data field directly, so it throws NullPointerException if that data has
        // not been set.
        params.put("imei_user_code", InitInfo.getInstance().data.getImei_user_code());
        return params;
    }

    /**
     * Same keys as createCommonParams plus agent, place, corps and AppsFlyer attribution values;
     * adid is always empty.
     */
    public Map<String, String> createRegistParams(String doName) {
        long time = System.currentTimeMillis() / 1000;
        String sign = MD5.getMD5String(Lhwl_BaseInfo.gAppKey + time);
        params.put("do", doName);
        params.put("os", "android");
        params.put("appid", Lhwl_BaseInfo.gAppId);
        params.put("uuid", BaseService.encryptUDID());
        params.put("time", time + "");
        params.put("sign", sign);
        params.put("lang", UtilCom.getSystemLang());
        if (TextUtils.isEmpty(Lhwl_UserInfo.getInstance().getToken())) {
            params.put("phpsessid", "");
        } else {
            params.put("phpsessid", Lhwl_UserInfo.getInstance().getToken());
        }
        params.put("model", UtilCom.getPhoneModel());
        params.put("imei", UtilCom.getIMEI());
        params.put("devicebrand", UtilCom.getPhoneMANUFACTURER());
        params.put("systemversion", UtilCom.getOSVersion());
        params.put("sdk_version_code", Lhwl_BaseInfo.gsdkVersion);
        params.put("agent_id",Lhwl_CommonFunctionUtils.getAgentId(UtilCom.getInfo().getActivity()));
        params.put("placeid", Lhwl_CommonFunctionUtils.getPlaceId(UtilCom.getInfo().getActivity()));
        params.put("cplaceid", Lhwl_CommonFunctionUtils.getCorpsId(UtilCom.getInfo().getActivity()));
        params.put("adid", "");
        params.put("track_appsflyer",Lhwl_AppsFlyerControl.getInstance().getTrack_appsflyerId());
        params.put("imei_user_code", InitInfo.getInstance().data.getImei_user_code());
        return params;
    }

    /**
     * Adds or replaces one key in the shared map. Keys added before a create call survive it
     * unless that call writes the same key.
     */
    public void addParam(String key, String value) {
        if (params != null) {
            params.put(key, value);
        }
    }

    public Map<String, String> getParams() {
        return params;
    }
}

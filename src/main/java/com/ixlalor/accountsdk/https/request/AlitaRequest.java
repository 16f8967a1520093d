/*
 * Builds the fixed field sets that go with calls: a string map of gateway parameters for a named
 * method, and a JSON object describing the device, app and SDK. Each call returns a new object, so
 * callers can add to it without affecting other requests.
 */
package com.ixlalor.accountsdk.https.request;

import com.google.gson.JsonObject;
import com.ixlalor.accountsdk.config.OPAccountConfigProxy;
import com.ixlalor.accountsdk.utils.OPUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Alita平台所需公共参数
 */
public class AlitaRequest {

    public static Map<String, String> addAlitaParams(String method) {
        Map<String, String> sParamsMap = new HashMap<>();
        // Format, charset, sign type and version are constants; only method, the current time and
        // the configured client id change between calls.
        sParamsMap.put("method", method);
        sParamsMap.put("format", "json");
        sParamsMap.put("charset", "UTF-8");
        sParamsMap.put("sign_type", "RSA2");
        sParamsMap.put("version", "1.0");
        sParamsMap.put("timestamp", getFormattedTimestamp());
        sParamsMap.put("client_id", OPAccountConfigProxy.clientId());

        return sParamsMap;
    }

    public static JsonObject addCommonParams() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("client", "3");
        jsonObject.addProperty("deviceType", "3");
        jsonObject.addProperty("app", "40");
        jsonObject.addProperty("deviceName", OPUtils.getSystemModel());
        // getDeviceId returns an empty string when no ID can be read.
        jsonObject.addProperty("deviceId", OPUtils.getDeviceId(OPAccountConfigProxy.context()));
        jsonObject.addProperty("lang", OPUtils.getLanguage());
        jsonObject.addProperty("version", OPUtils.getSDKVersion());
        jsonObject.addProperty("packageName", OPAccountConfigProxy.context().getPackageName());

        return jsonObject;
    }

    private static String getFormattedTimestamp() {
        // SimpleDateFormat is not thread-safe, so each call creates its own instance.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The time zone is fixed to UTC, so the timestamp does not depend on the device's zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(new Date());
    }
}

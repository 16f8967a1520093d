/*
 * Builds the header JSON handed to web pages. getHeaderJson merges the common, device, X-Sys and
 * business header maps in that order, so a later map overwrites keys from an earlier one. It then
 * adds the TalkBack state, copies everything into the JSON, and finally sets the client GUID and
 * device headers. getH5HeaderInfo does not throw from this work; after an error it returns
 * whatever was put before the error. HeaderXSystem keeps its "X-Sys" value in static fields that
 * are built on the first call and reused afterwards.
 */
package com.platform.usercenter.account.sdk.open.web.interceptor;

import android.content.Context;
import android.os.Build;

import com.heytap.webpro.common.exception.HandleException;
import com.dalreren.perftest.AppContextHolder;
import com.dalreren.perftest.BaseHeaderProvider;
import com.dalreren.perftest.CommonHeaderBuilder;
import com.dalreren.perftest.DeviceHeaderBuilder;
import com.platform.usercenter.account.sdk.open.interceptor.AcOpenCommonBizHeader;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenMultiUserUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AcOpenHeaderInterceptorImpl extends BaseHeaderProvider {
    private static final String TAG = "OpenHeaderInterceptorImpl";

    private JSONObject getHeaderJson(Context context, JSONObject sHeaderJson) throws Exception {
        String packageName = context.getPackageName();
        String openId = AcOpenStorageHelper.getInstance(context).getOpenId(packageName);
        AcOpenCommonBizHeader acOpenCommonBizHeader = new AcOpenCommonBizHeader(context);
        // basicHeaderResult receives the other maps through putAll below, so it must be a mutable
        // map.
        Map<String, String> basicHeaderResult = CommonHeaderBuilder.buildHeaders(
                context, acOpenCommonBizHeader);
        HashMap<String, String> deviceHeaderResult = DeviceHeaderBuilder.buildHeaders(
                context, acOpenCommonBizHeader);
        HashMap<String, String> xSysResult = HeaderXSystem.buildHeader(context, openId);


        Map<String, String> mCommonHeader = acOpenCommonBizHeader.getCommonHeader();

        // Order sets precedence: if the device map and mCommonHeader both have a key,
        // mCommonHeader's value is the one sent.
        basicHeaderResult.putAll(deviceHeaderResult);
        basicHeaderResult.putAll(xSysResult);
        basicHeaderResult.putAll(mCommonHeader);
        // The TalkBack state is read through AppContextHolder.appContext, not through the context
        // passed in.
        basicHeaderResult.put("X-Sys-TalkBackState", String.valueOf(AcOpenDeviceInfoUtil.getTalkBackState(AppContextHolder.appContext)));
        if (basicHeaderResult.size() > 0) {
            for (String key : basicHeaderResult.keySet()) {
                sHeaderJson.put(key, basicHeaderResult.get(key));
            }
        }
        // These are set after the copy, so they replace any same-named keys from the merged maps.
        sHeaderJson.put("X-Client-GUID", openId);
        AcOpenAccountToken loginRes = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
        // With no stored token, the "X-Client-Device" header is left out entirely.
        if (loginRes != null) {
            sHeaderJson.put("X-Client-Device", loginRes.getDeviceId());
        }
        AcLogUtil.d(TAG, "getHeaderJson sHeaderJson = " + sHeaderJson);
        return sHeaderJson;
    }

    @Override
    public JSONObject getH5HeaderInfo(Context context, String url) throws HandleException {
        AcLogUtil.d(TAG, "getH5HeaderInfo");
        JSONObject sHeaderJson = new JSONObject();
        try {
            return getHeaderJson(context, sHeaderJson);
        } catch (Exception e) {
            // No exception reaches the page; it gets the partly filled JSON instead.
            AcLogUtil.e(TAG, "getH5HeaderInfo e = " + e.getMessage());
        }
        return sHeaderJson;
    }

    /**
     * Produces a single "X-Sys" header whose value is a URL-encoded JSON of system and user
     * properties.
     */
    static class HeaderXSystem {
        public static final String X_SYSTEM = "X-Sys";
        /**
         * Both fields are static, so they are shared by every call for the life of the process.
         */
        private static HashMap<String, String> xSys;
        private static JSONObject sConstantJSONObject;

        public static HashMap<String, String> buildHeader(Context context, String gid) {
            if (xSys == null) {
                xSys = new HashMap<>();
            }
            // The JSON is built only on the first call. The guid and user values captured then
            // stay in the header for later calls, whatever gid is passed at that time.
            if (sConstantJSONObject == null) {
                sConstantJSONObject = new JSONObject();
                try {
                    sConstantJSONObject.put("romVersion", "0");
                    sConstantJSONObject.put("osVersion", Build.VERSION.RELEASE);
                    sConstantJSONObject.put("androidVersion", String.valueOf(Build.VERSION.SDK_INT));
                    sConstantJSONObject.put("osVersionCode", String.valueOf(Build.VERSION.SDK_INT));
                    sConstantJSONObject.put("osBuildTime", Build.TIME);
                    int uid = AcOpenMultiUserUtil.getUserId();
                    sConstantJSONObject.put("uid", String.valueOf(uid));
                    String userType = AcOpenMultiUserUtil.getUserType(context);
                    sConstantJSONObject.put("utype", userType);
                    sConstantJSONObject.put("betaEnv", false);
                    sConstantJSONObject.put("rpname", Build.PRODUCT);
                    sConstantJSONObject.put("rotaver", "0");
                    sConstantJSONObject.put("guid", gid);
                    // The whole JSON is URL-encoded as UTF-8 into one header value, so {"a":"b"}
                    // becomes %7B%22a%22%3A%22b%22%7D.
                    xSys.put(X_SYSTEM, URLEncoder.encode(sConstantJSONObject.toString(), "utf-8"));
                } catch (Exception e) {
                    AcLogUtil.e(TAG, "HeaderXSystem buildHeader e = " + e.getMessage());
                }
            }
            // The same static map is returned on every call, and callers copy from it with putAll.
            return xSys;
        }
    }
}

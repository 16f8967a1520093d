/*
 * Reports a failed network call to AcTraceHelper, combining the request bean and its timestamp,
 * the current region's host, the app's package name and version, and the response code and
 * message.
 */
package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;

import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.BasicInfoBean;
import com.platform.usercenter.account.ams.trace.AcTraceHelper;
import com.platform.usercenter.account.sdk.open.apis.bean.AcOpenBaseBizkRequestBean;
import com.platform.usercenter.common.util.AcEnvUtil;
import com.platform.usercenter.common.util.AcLogUtil;

public class AcOpenNetErrorTraceUtil {
    public static void networkErrorTrace(Context context, String methodPath, String eventName,
                                         String baseUrl, AcOpenBaseBizkRequestBean bizkRequestBean, AcApiResponse result, String resultMsg) {
        // Any exception while gathering these values, such as a null bean or response, is caught
        // and logged, so tracing never throws to the caller.
        try {
            BasicInfoBean basicInfo = AcEnvUtil.getBasicInfo(context);
            AcTraceHelper.networkErrorTrace(
                    methodPath,
                    eventName,
                    baseUrl,
                    bizkRequestBean.toString(),
                    AcOpenNetworkUtil.getInstance(context).getHostByCurrentRegion(),
                    basicInfo.getPkgName(),
                    basicInfo.getPkgVersion(),
                    bizkRequestBean.getTimestamp(),
                    result.getCode(),
                    result.getMsg() != null ? result.getMsg() : "none",
                    resultMsg);
        } catch (Exception e) {
            AcLogUtil.e("NetErrorTrace", "error = " + e.getMessage());
        }
    }
}

/*
 * Builds the app description map that the executors attach to their trace chain nodes.
 */
package com.platform.usercenter.account.sdk.open.third;

import android.content.Context;

import com.dalreren.perftest.PackageUtil;

import java.util.HashMap;

public class AcOpenThirdLoginTraceUtil {

    /**
     * Looks up the version name and version code of the context's own package through PackageUtil.
     * sdkVersionCode is a fixed constant, identical on every call.
     */
    public static HashMap<String, Object> mapAppInfo(Context context) {
        HashMap<String, Object> appInfo = new HashMap<>(16);
        String packageName = context.getPackageName();
        appInfo.put("packageName", packageName);
        appInfo.put("versionName", PackageUtil.getVersionName(context, packageName));
        appInfo.put("versionCode", PackageUtil.getVersionCode(context, packageName));
        appInfo.put("sdkVersionCode", 200308);
        return appInfo;
    }
}

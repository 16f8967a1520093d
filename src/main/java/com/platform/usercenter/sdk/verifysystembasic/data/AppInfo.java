/*
 * Holds an app's package name and integer version and converts them to and from JSON text with
 * org.json. fromGson fills only the keys that are present and non-null, so a missing key leaves
 * packageName null or appVersion 0. toJson writes both fields, plus two extra keys whose names
 * come from ConstantProvider.
 */
package com.platform.usercenter.sdk.verifysystembasic.data;

import android.text.TextUtils;

import com.dalreren.perftest.AppLogger2;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.sdk.verifysystembasic.utils.ConstantProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : app基本信息
 */
@Keep
public class AppInfo {
    private static final String CONST_APP_VERSION = "appVersion";
    private static final String CONST_PACKAGE_NAME = "packageName";

    public String packageName;
    public int appVersion;

    public int getAppVersion() {
        return appVersion;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }


    /**
     * gson解析AppInfo
     */
    public static AppInfo fromGson(String gson) {
        // Empty or null text returns null at once, without creating an instance.
        if (TextUtils.isEmpty(gson)) {
            return null;
        }
        AppInfo info = new AppInfo();
        try {
            JSONObject obj = new JSONObject(gson);
            if (!obj.isNull(CONST_PACKAGE_NAME)
                    && obj.get(CONST_PACKAGE_NAME) != JSONObject.NULL) {
                info.setPackageName(obj.getString(CONST_PACKAGE_NAME));
            }
            if (!obj.isNull(CONST_APP_VERSION)
                    && obj.get(CONST_APP_VERSION) != JSONObject.NULL) {
                try {
                    // The value is read as a string and then parsed, so both 12 and "12" give 12.
                    // A value such as "1.5" throws, is caught here and leaves appVersion at 0
                    // instead of failing the whole parse.
                    info.appVersion = Integer.parseInt(obj.getString(CONST_APP_VERSION));
                } catch (Exception e) {
                    AppLogger2.g(e);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a valid JSON object lands here and yields null, the same result as
            // empty input.
            return null;
        }

        return info;
    }

    /**
     * 转换成json
     *
     * @param info 数据实体
     * @return json 字符串
     */
    public static String toJson(AppInfo info) {
        if (info == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject();
            // The package name is written a second time under a key named by ConstantProvider, and
            // the next line adds another provider-named key that holds an empty string.
            obj.put(ConstantProvider.getProviderNameAppCodXor8(), info.getPackageName());
            obj.put(ConstantProvider.getProviderSecreXor8(), "");
            obj.put(CONST_PACKAGE_NAME, info.getPackageName());
            obj.put(CONST_APP_VERSION, info.getAppVersion());
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Answers the web "getClientContext" call, registered under "vip", with a JSON object describing
 * this app and device. It includes the stored openId, build model and display, package name,
 * version, language, the SDK config's country, locale, time zone and an isExp flag. intercept
 * builds the object through the static getClientContextJsonObject, which can also be called on its
 * own with any context and config. It always returns true, so the call never passes to another
 * handler, and it answers with either onSuccess or onFailed.
 */
package com.platform.usercenter.account.sdk.open.web.interceptor;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.dalreren.perftest.ApiResult2;
import com.dalreren.perftest.BaseJsInterceptor;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.ResponseWriter;
import com.dalreren.perftest.RouteInfo;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil;
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil;
import com.platform.usercenter.common.util.AcEnvUtil;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class AcOpenGetClientContextInterceptorImpl extends BaseJsInterceptor {

    private static final String TAG = "OpenGetClientContextInterceptorImpl";

    public AcOpenGetClientContextInterceptorImpl() {
        super("vip", "getClientContext");
    }

    @Override
    public boolean intercept(@NonNull NavigationFragment navigationFragment, @NonNull ResponseWriter response, @NonNull RouteInfo routeInfo) throws Throwable {
        // data stays null when the fragment has no activity, which leads to onFailed below.
        ApiResult2<JSONObject> data = null;
        try {
            if (null != navigationFragment.getActivity()) {
                AcOpenAccountConfig config = AcOpenAccountManager.getInstance().getConfig();
                if (config == null) {
                    // With no config, the page is sent an empty JSON object and the message
                    // "config is null" instead of the context.
                    data = new ApiResult2<>(true, new JSONObject(), "config is null");
                } else {
                    data = ApiResult2.success(getClientContextJsonObject(navigationFragment.getActivity(), config));
                }
            }
        } catch (Throwable e) {
            AcLogUtil.e(TAG, "handleJsApi failed! exception:" + e.getMessage());
            data = new ApiResult2<>(true, new JSONObject(), "json transform");
        }

        // A null result, an unsuccessful result or a result without data goes to onFailed;
        // anything else is sent as it is.
        if (null == data || !data.isSuccess || null == data.data) {
            onFailed(routeInfo);
            return true;
        }
        onSuccess(routeInfo, data.data);
        return true;
    }

    /**
     * 根据accountConfig获取ClientContext Json
     */
    public static JSONObject getClientContextJsonObject(Context context, AcOpenAccountConfig config) throws Exception {
        // The openId stored for this app's package name fills the "GUID", "deviceId" and "openId"
        // fields alike.
        JSONObject jsonObject = new JSONObject();
        String fromPackageName = context.getPackageName();
        String openId = AcOpenStorageHelper.getInstance(context).getOpenId(fromPackageName);
        String country = config.getCountry();

        jsonObject.put("GUID", openId);
        jsonObject.put("model", Build.MODEL);
        jsonObject.put("deviceId", openId);
        // "ColorOsVersion", "payApkVersionCode" and "buzRegion" are always fixed values, not read
        // from the device.
        jsonObject.put("ColorOsVersion", "0");
        jsonObject.put("romBuildDisplay", Build.DISPLAY);
        jsonObject.put("packagename", fromPackageName);
        jsonObject.put("appVersion", AcEnvUtil.getVersionName(context));
        jsonObject.put("openId", openId);
        jsonObject.put("fromPackageName", fromPackageName);
        jsonObject.put("language", AcOpenDeviceInfoUtil.getLanguage());
        jsonObject.put("languageTag", AcOpenDeviceInfoUtil.getLanguageTag(context));
        jsonObject.put("payApkVersionCode", 0);
        // "deviceRegion" comes from the SDK config's country, not from the device settings.
        jsonObject.put("deviceRegion", country);
        jsonObject.put("buzRegion", "");
        jsonObject.put("locale", Locale.getDefault().toString());
        // The default Calendar's time zone gives an ID such as "Europe/Berlin", not an offset.
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();
        jsonObject.put("timeZone", timeZone.getID());
        jsonObject.put("isHTExp", AcOpenAppUtil.isExp());
        return jsonObject;
    }

}

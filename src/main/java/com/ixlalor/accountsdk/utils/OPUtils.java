/*
 * Reads device, locale and app facts for request parameters, and decides whether login should go
 * through the separate account app. useAccountApp combines a system-feature check, an
 * installed-and-enabled check, a minimum version code and the configured login mode. The presence
 * and version checks both treat a disabled app as missing. Most lookups catch their failures and
 * return null, an empty string, false or -1 instead of throwing.
 */
package com.ixlalor.accountsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.LocaleList;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.util.Locale;

import com.ixlalor.accountsdk.config.LoginMode;
import com.ixlalor.accountsdk.config.OPAccountConfigProxy;

/**
 * 工具类
 */
public class OPUtils {

    /**
     * Lowest account app versionCode that dependableAccountApp accepts.
     */
    private static final int ACCOUNT_APP_ENABLE_VERSION = 1002;
    /**
     * Content provider, call method and result key queried by getOPSafeUUID; the key also serves
     * as the Settings.Global name used as a fallback.
     */
    private static final String ONEPLUS_SECURITY_URI = "content://com.ixlalor.security.database.SafeProvider";
    private static final String METHOD_QUERY_ONEPLUS_SECURITY_UUID = "query_oneplus_security_uuid";
    private static final String KEY_ONEPLUS_SECURITY_UUID = "op_security_uuid";

    /**
     * 获取当前应用名称
     */
    public static String getCurrentAppName(Context appCtx) {

        // Without a context or package name there is nothing to look up; a package that is not
        // found also gives null.
        if (appCtx == null || TextUtils.isEmpty(appCtx.getPackageName())) {
            return null;
        }

        PackageManager pm = appCtx.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(appCtx.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(pm).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 获取设备型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取语言
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String getLanguage() {
        // LocaleList exists only from API 24. Older systems fall back to the default Locale, and
        // newer ones use the first entry of the user's language list, giving a tag such as en-US.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Locale.getDefault().toLanguageTag();
        }
        return LocaleList.getDefault().get(0).toLanguageTag();
    }

    /**
     * 获取区域
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static String getRegion() {
        // Same API split as getLanguage, but returns only the country code, which can be empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Locale.getDefault().getCountry();
        }
        return LocaleList.getDefault().get(0).getCountry();
    }

    /**
     * 获取设备唯一ID
     *
     * @return 国内获取System设置中的mdm_uuid
     * 海外获取OP安全UUID
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            // Overseas builds read the security UUID, and others read the mdm_uuid system setting;
            // any exception leaves the empty string.
            if (OPAccountConfigProxy.isOverSea()) {
                deviceId = getOPSafeUUID(context);
            } else {
                deviceId = Settings.System.getString(context.getContentResolver(), "mdm_uuid");
            }
        } catch (Exception e) {
            deviceId = "";
        }

        return deviceId;
    }

    private static String getOPSafeUUID(Context ctx){

        String opSafeUUID = "";
        // do-while(false) runs the body exactly once.
        do {
            try {
                Uri uri = Uri.parse(ONEPLUS_SECURITY_URI);
                // A failed or missing provider call is swallowed and leaves opSafeUUID empty, so
                // the Settings.Global fallback below runs.
                BaseBundle result = ctx.getContentResolver().call(uri, METHOD_QUERY_ONEPLUS_SECURITY_UUID, null, null);
                opSafeUUID = result != null ? result.getString(KEY_ONEPLUS_SECURITY_UUID) : "";
            } catch (Exception e) {
            }

            if(TextUtils.isEmpty(opSafeUUID)){
                opSafeUUID = Settings.Global.getString(ctx.getContentResolver(), KEY_ONEPLUS_SECURITY_UUID);
            }
        }while (false);

        // A null from either source is turned into an empty string.
        return TextUtils.isEmpty(opSafeUUID) ? "" : opSafeUUID;
    }

    /**
     * 判断是否是OnePlus的系统
     */
    public static boolean isOnePlusOS() {
        PackageManager packageManager = OPAccountConfigProxy.context().getPackageManager();
        // Either of the two declared system features is enough.
        return packageManager.hasSystemFeature("com.ixlalor.mobilephone") ||
                packageManager.hasSystemFeature("com.ixlalor.software.overseas");
    }



    /**
     * 判断账号APP是否存在
     */
    public static boolean existAccountApp() {
        ApplicationInfo accountAppInfo = null;

        PackageManager packageManager = OPAccountConfigProxy.context().getPackageManager();
        try {
            accountAppInfo = packageManager.getApplicationInfo("com.ixlalor.account", 0);
            if (accountAppInfo == null) {
                return false;
            }

            // A disabled app counts as absent, just as an uninstalled one does.
            if(!accountAppInfo.enabled){
                return false;
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean dependableAccountApp(){
        int version = ACCOUNT_APP_ENABLE_VERSION;
        // getAccountVersionCode gives -1 for a missing or disabled app, so this returns false
        // then; e.g. 1001 fails and 1002 passes.
        return getAccountVersionCode() >= version;
    }


    /**
     * 对账号APP禁用场景按未安装处理
     */
    public static int getAccountVersionCode(){
        int version = -1;
        try{
            PackageManager packageManager = OPAccountConfigProxy.context().getPackageManager();
            ApplicationInfo accountAppInfo = packageManager.getApplicationInfo("com.ixlalor.account", 0);
            // The version is read only for an installed, enabled app; any exception keeps -1.
            if(null != accountAppInfo && accountAppInfo.enabled){
                PackageInfo packageInfo = packageManager.getPackageInfo(OPAuthConstants.ONEPLUS_ACCOUNT_PACKAGE_NAME, 0);
                version = packageInfo.versionCode;
            }
        }catch (Exception e){
            //ignore
        }

        return version;
    }

    /**
     * 获取是否应该使用账号APP
     * 1.OnePlus系统
     * 2.存在账号APP
     * 3.登录模式为使用账号APP登录
     */
    public static boolean useAccountApp() {

        boolean defaultUseAccountApp = (OPAccountConfigProxy.loginMode() == LoginMode.DEFAULT);
        // && stops at the first false, so on other systems no package lookups happen; the login
        // mode is still read first in every case.
        return isOnePlusOS() && existAccountApp() && dependableAccountApp() && defaultUseAccountApp;
    }

    /**
     * 判断上下文是否为Activity类型的
     */
    public static boolean isActivity(Context context) {
        return context instanceof Activity;
    }

    /**
     * 获取SDK版本号
     */
    public static String getSDKVersion() {
        return "3.1.5";
    }

}

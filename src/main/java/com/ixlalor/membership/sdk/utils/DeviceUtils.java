/*
 * Collects device and system identity for the membership SDK: identifiers (a security UUID or
 * Android ID, an IMEI, a PCBA number), locale strings, the ROM region and an OS version label.
 * System properties go through get(), which picks one of two compat layers by
 * VersionUtils.isOplusSdkAvailable(). That same switch also decides which property names, APIs and
 * branches the region, IMEI, PCBA and release-type helpers use. Sensitive identifiers are
 * RSA-encrypted through RSAUtils with one embedded public key before they are returned. The only
 * mutable state is the cached OS version label in mOSVersion.
 */
package com.ixlalor.membership.sdk.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.ixlalor.custom.utils.ParamReader;
import com.oplus.compat.os.OplusSystemPropertiesNative;
import com.ixlalor.compat.os.SystemPropertiesNative;
import com.oplus.compat.telephony.TelephonyManagerNative;
import com.oplus.compat.utils.util.UnSupportedApiVersionException;
import com.oplus.compat.utils.util.VersionUtils;
import com.oplus.coreapp.appfeature.AppFeatureProviderUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class DeviceUtils {

    private static final String APP_FEATURE_MEMBERSHIP_IN = "oplus.feature.opmembership_function";
    private static final String ONEPLUS_SECURITY_URI = "content://com.ixlalor.security.database.SafeProvider";
    private static final String METHOD_QUERY_ONEPLUS_SECURITY_UUID = "query_oneplus_security_uuid";
    private static final String KEY_ONEPLUS_SECURITY_UUID = "op_security_uuid";
    private static final String PERMISSION_READ_PRIVILEGED_PHONE_STATE = "android.permission.READ_PRIVILEGED_PHONE_STATE";
    private static final String VERSION_TYPE_H2 = "H2";
    private static final String VERSION_TYPE_O2 = "O2";
    private static final String UNDERLINE = "_";
    private static final String PCBA_PROP_NAME = "gsm.serial"; //高通平台pcba号标识
    private static final String MTK_PCBA_PROP_NAME = "vendor.gsm.serial"; //MTK平台pcba号标识
    /**
     * Both patterns go to String.matches, which must match the whole of Build.HARDWARE. So "qcom"
     * accepts only that exact name, and "mt[0-9]*" accepts "mt6893" but rejects "mt6893x".
     */
    private static final String REGEX_QCOM = "qcom";
    private static final String REGEX_MTK = "mt[0-9]*";

    private static final String RELEASE_TYPE_STABLE = "Stable";
    private static final String RELEASE_TYPE_CBT = "CBT";
    private static final String RELEASE_TYPE_OBT = "OBT";
    private static final String RELEASE_TYPE_MEA = "MEA";
    private static final String RELEASE_TYPE_DP = "DP";
    /**
     * Filled by the first getOSVersion() call and returned as is afterwards; only an empty value
     * makes a later call rebuild it.
     */
    private static String mOSVersion;

    private DeviceUtils() {
    }

    /**
     * Decides whether the caller may read the IMEI, checking three things in order: a signature
     * accepted by AppPackageUtils together with the privileged phone-state permission in its
     * manifest, then a fixed device and package pair, then the API level.
     */
    public static boolean enableGetImei(Context context, String packageName) {
        boolean isLegalSignature = AppPackageUtils.isOnePlusSignature(AppPackageUtils.getSignature(context, packageName));
        boolean checkPermissionAtManifest = AppPackageUtils.checkPermissionAtManifest(context, packageName, PERMISSION_READ_PRIVILEGED_PHONE_STATE);
        LogUtils.d("isOnePlusSignature：" + isLegalSignature + "，hasReadPhonePermission：" + checkPermissionAtManifest);
        if (isLegalSignature && checkPermissionAtManifest) {
            return true;
        }

        // Allows the one named package on the two listed devices, even without the signature and
        // permission.
        if (("OnePlus5".equals(Build.DEVICE) || "OnePlus5T".equals(Build.DEVICE)) && "net.ixlalor.forums".equals(packageName)) {
            return true;
        }
        // Any other caller is refused from API 29 (Q) upward and allowed up to API 28 (P). For
        // example, an unsigned app on API 30 gets false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return false;
        }
        return true;
    }


    /**
     * Reads a system property through whichever compat layer VersionUtils.isOplusSdkAvailable() selects. If the read
     * throws, this returns "" rather than defaultValue, so callers compare against "" or "1" and
     * never rely on a custom default.
     */
    private static String get(String key, String defaultValue) {
        String value = defaultValue;
        try {
            if (VersionUtils.isOplusSdkAvailable()) {
                value = com.oplus.compat.os.SystemPropertiesNative.get(key, defaultValue);
            } else {
                value = com.ixlalor.compat.os.SystemPropertiesNative.getWithDefault(key, defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return value;
    }

    /**
     * 获取AndroidId
     *
     * @param context
     * @return
     */
    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The fixed ID compared here is treated like a missing one, so both give "".
        if (androidId == null || "9774d56d682e549c".equals(androidId)) {
            androidId = "";
        }

        return androidId;
    }

    private static ContentResolver getContentResolver(Context context) {
        return context.getContentResolver();
    }

    /**
     * Prefers the security UUID from getUUID() and falls back to the Android ID when that is null
     * or empty. Because getAndroidId() turns null into "", a non-null context yields an empty
     * string rather than null when neither is available.
     */
    public static String getDeviceId(Context context) {
        String imei = getUUID(context);
        if (TextUtils.isEmpty(imei)) {
            imei = getAndroidId(context);
        }
        return imei;
    }

    /**
     * 获取设备识别号
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        // On the VersionUtils.isOplusSdkAvailable() path the IMEI is read only on API R and later; earlier levels
        // leave it empty. The other path calls getImei(0) by reflection and gets null on any
        // failure.
        String rawDeviceId = "";
        if (VersionUtils.isOplusSdkAvailable()) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    rawDeviceId = TelephonyManagerNative.getImei(0);
                }
            } catch (UnSupportedApiVersionException e) {
                e.printStackTrace();
            }
        } else {
            // invokeMethod returns null on any reflection or invocation failure, so this path also
            // ends in the empty check below.
            rawDeviceId = (String) invokeMethod((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE), "android.telephony.TelephonyManager", "getImei", new Class[]{int.class}, new Object[]{0});
        }
        if (TextUtils.isEmpty(rawDeviceId)) {
            LogUtils.d("empty");
            return null;
        }
        // Encryption failure also yields null, so a non-null result is always ciphertext.
        try {
            rawDeviceId = RSAUtils.rsaEncrypt(rawDeviceId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDmX+bEIVJfGs9+Khz21zYlr4nFHCTj2JsHT1OgFAklhApmFAVkV9AzSx21RuXvO6Dn/6btsTtoVQUoe2qrkBUB5CELW6lIKaw25imRl6o6hd2mtprl+HM+zSS36bbugR8DEvFQFJxH4COd3WdhV7mB9t/csA0yhAl7h8he0G2FeQIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
            rawDeviceId = null;
        }
        return rawDeviceId;
    }

    public static String getLang() {
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = LocaleList.getDefault().get(0);
        } else {
            currentLocale = Locale.getDefault();
        }
        // The country is lower-cased and joined with an underscore, so the locale en_US gives
        // "en_us".
        return currentLocale.getLanguage() + UNDERLINE + currentLocale.getCountry().toLowerCase();
    }

    /**
     * 获取语言，包含了country以及变体
     *
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static String getLanguage() {
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            currentLocale = LocaleList.getDefault().get(0);
        } else {
            currentLocale = Locale.getDefault();
        }
        // Produces a BCP 47 tag with hyphens, for example "en-US", unlike the underscore form of
        // getLang().
        return currentLocale.toLanguageTag();
    }

    private static String getOPSafeUUID(Context context) {
        try {
            // Asks the security content provider through ContentResolver.call. Any Throwable,
            // including an absent provider, is swallowed and gives null, so getUUID() can then try
            // the global setting.
            Bundle bundle = context.getContentResolver().call(Uri.parse(ONEPLUS_SECURITY_URI), METHOD_QUERY_ONEPLUS_SECURITY_UUID, null, null);
            if (bundle != null) {
                return bundle.getString(KEY_ONEPLUS_SECURITY_UUID);
            }
        } catch (Throwable e) {
        }

        return null;
    }

    /**
     * 获取系统版本详情
     *
     * @return
     */
    public static String getOSVersion() {
        if (!TextUtils.isEmpty(mOSVersion)) {
            return mOSVersion;
        }
        // Joins type, release type and build number with single spaces, for example "H2 Stable
        // 11.0.1" for a CN region on a stable build.
        mOSVersion = getVersionType() + ' '
                + getReleaseType() + ' '
                + getVersionNumber();
        return mOSVersion;
    }

    /**
     * 获取PCBA号
     *
     * @return
     */
    public static String getPcbNo(Context context) {
        // The property is read only on Qualcomm or MTK hardware when VersionUtils.isOplusSdkAvailable() is true.
        // Other hardware leaves the number empty, and the empty string is still encrypted.
        String pcbNo = "";
        String rawPcbNo = null;
        try {
            if (!VersionUtils.isOplusSdkAvailable()) {
                rawPcbNo = com.ixlalor.compat.os.SystemPropertiesNative.getWithDefault(PCBA_PROP_NAME, "");
            } else {
                String platform = Build.HARDWARE;
                if (platform.matches(REGEX_QCOM)) {
                    rawPcbNo = OplusSystemPropertiesNative.get(PCBA_PROP_NAME, "");
                } else if (platform.matches(REGEX_MTK)) {
                    rawPcbNo = OplusSystemPropertiesNative.get(MTK_PCBA_PROP_NAME, "");
                }
            }
        } catch (Exception e) {
            LogUtils.d("DeviceUtils::getPcbNo::Exception:" + e.getMessage());
        }
        // A null or empty raw value keeps pcbNo as "", and that empty string is still passed to
        // encryption.
        if (!TextUtils.isEmpty(rawPcbNo)) {
            pcbNo = rawPcbNo;
        }
        try {
            return RSAUtils.rsaEncrypt(pcbNo, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDmX+bEIVJfGs9+Khz21zYlr4nFHCTj2JsHT1OgFAklhApmFAVkV9AzSx21RuXvO6Dn/6btsTtoVQUoe2qrkBUB5CELW6lIKaw25imRl6o6hd2mtprl+HM+zSS36bbugR8DEvFQFJxH4COd3WdhV7mB9t/csA0yhAl7h8he0G2FeQIDAQAB");
        } catch (Exception e) {
            LogUtils.d("DeviceUtils::getPcbNo::Exception:" + e.getMessage());
        }
        return pcbNo;
    }

    /**
     * 获取手机型号
     *
     * @return
     */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备名称
     *
     * @return
     */
    public static String getPhoneName() {
        return Build.DEVICE;
    }

    public static int getBlackMode(Context context) {
        return 0;
    }

    /**
     * 获取ROM版本（国内版，国外版）
     *
     * @return
     */
    public static String getROMRegionI(Context context) {
        // The India check comes first, so a device that is both India and CN reports "IN".
        if (DeviceUtils.isIndiaVersion(context.getApplicationContext())) {
            return "IN";
        } else if (isCN()) {
            return "CN";
        } else {
            return "Other";
        }
    }

    public static String getRSAString(String deviceId) {
        try {
            return RSAUtils.rsaEncrypt(deviceId, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDmX+bEIVJfGs9+Khz21zYlr4nFHCTj2JsHT1OgFAklhApmFAVkV9AzSx21RuXvO6Dn/6btsTtoVQUoe2qrkBUB5CELW6lIKaw25imRl6o6hd2mtprl+HM+zSS36bbugR8DEvFQFJxH4COd3WdhV7mB9t/csA0yhAl7h8he0G2FeQIDAQAB");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取系统版本的类型，即Stable，Open Beta，Close Beta等
     *
     * @return
     */
    private static String getReleaseType() {
        // The beta, alpha, MEA and DP properties are consulted only when VersionUtils.isOplusSdkAvailable() is
        // false; otherwise the result is always "Stable". Alpha alone gives "", which leaves two
        // adjacent spaces in getOSVersion().
        String versionType = RELEASE_TYPE_STABLE;
        if (!VersionUtils.isOplusSdkAvailable()) {
            // Beta is tested before alpha, so a build with both flags set is CBT, and beta alone
            // is OBT.
            if (isBeta()) {
                // open beta 、close beta、alpha属性在低版本上是通过ro.build.beta, ro.build.alpha来判断：
                if (isAlpha()) { // alpha是cbt的
                    versionType = RELEASE_TYPE_CBT;
                } else { // beta是obt的
                    versionType = RELEASE_TYPE_OBT;
                }
            } else if (isAlpha()) {
                versionType = "";
            } else if (isMEA()) {
                versionType = RELEASE_TYPE_MEA;
            } else if (isDP()) {
                versionType = RELEASE_TYPE_DP;
            }
        }
        return versionType;
    }

    /**
     * 获取UUID
     *
     * @param context
     * @return
     */
    private static String getUUID(Context context) {
        // Starts as "", so a null context returns "" without touching any resolver.
        String UUID = "";
        if (context != null) {
            UUID = getOPSafeUUID(context);
            // The Settings.Global lookup uses the same key as the provider bundle and may itself
            // return null.
            if (TextUtils.isEmpty(UUID)) {
                UUID = Settings.Global.getString(context.getContentResolver(), KEY_ONEPLUS_SECURITY_UUID);
            }
        }
        return UUID;
    }

    /**
     * 获取版本号
     *
     * @return
     */
    private static String getVersionNumber() {
        // Keeps the text after the last underscore. "A_B_11.0.1" gives "11.0.1", and a string with
        // no underscore is returned whole, because lastIndexOf gives -1 and the substring starts
        // at 0.
        String versionString = Build.DISPLAY;
        return versionString.substring(versionString.lastIndexOf(UNDERLINE) + 1);
    }

    /**
     * 获取系统版本类型
     *
     * @return
     */
    private static String getVersionType() {
        return isCN() ? VERSION_TYPE_H2 : isOveasea() ? VERSION_TYPE_O2 : VERSION_TYPE_O2;
    }

    /**
     * 获取基础信息的反射
     *
     * @param object
     * @param clazzName
     * @param methodName
     * @param params
     * @param args
     * @return
     */
    public static Object invokeMethod(Object object, String clazzName, String methodName, Class[] params, Object[] args) {
        try {
            // getMethod finds only public methods, including inherited ones. object may be null
            // only when the target method is static.
            Class<?> clazz = Class.forName(clazzName);

            Method method = clazz.getMethod(methodName, params);
            method.setAccessible(true);

            // Any exception, including one thrown by the target method, is printed and turns into
            // the null returned below.
            return method.invoke(object, args);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    static boolean isAlpha() {
        return "1".equals(get("ro.build.alpha", ""));
    }

    private static boolean isAppFeatureSupport(Context context, String appFeatureID) {
        return AppFeatureProviderUtils.isFeatureSupport(getContentResolver(context), appFeatureID);
    }

    static boolean isBeta() {
        return "1".equals(get("ro.build.beta", ""));
    }

    static boolean isCN() {
        // The property name depends on VersionUtils.isOplusSdkAvailable(). An empty or unreadable region counts as
        // CN.
        String region = get(VersionUtils.isOplusSdkAvailable() ? "persist.sys.oplus.region" : "persist.sys.oem.region", "");
        return TextUtils.isEmpty(region) || "CN".equalsIgnoreCase(region);
    }

    static boolean isDP() {
        return "1".equals(get("ro.build.dp", ""));
    }

    /**
     * 是否版本是为印度版
     *
     * @param context
     * @return
     */
    public static boolean isIndiaVersion(Context context) {
        if (VersionUtils.isOplusSdkAvailable()) {
            return isSupportIndia(context);
        } else {
            return ParamReader.getIndiaParam() == (3);
        }
    }

    static boolean isMEA() {
        // A case-insensitive substring test on either property. For example "oxygen_mea_1"
        // matches, while an unreadable property gives "" and does not.
        return get("ro.rom.version", "").toUpperCase().contains("MEA")
                || get("ro.oxygen.version", "").toUpperCase().contains("MEA");
    }

    /**
     * 是否是一加的os系统
     *
     * @param context
     * @return
     */
    public static boolean isOnePlusOS(Context context) {
        PackageManager manager = context.getPackageManager();
        // Declaring either system feature is enough.
        return manager.hasSystemFeature("com.ixlalor.mobilephone")
                || manager.hasSystemFeature("com.ixlalor.software.overseas");
    }

    static boolean isOveasea() {
        return !isCN();
    }

    /**
     * 判断是否支持印度会员
     *
     * @param context
     * @return
     */
    public static boolean isSupportIndia(Context context) {
        // A null context is answered false, without querying the feature provider.
        if (context == null) {
            return false;
        }
        return isAppFeatureSupport(context, APP_FEATURE_MEMBERSHIP_IN);
    }

    /**
     * 使用RSA 进行加密
     *
     * @param info
     * @return
     */
    public static String rsaEncryptData(String info) {
        // Uses the same key as getRSAString(), but prints the failure before returning null.
        try {
            return RSAUtils.rsaEncrypt(info, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDmX+bEIVJfGs9+Khz21zYlr4nFHCTj2JsHT1OgFAklhApmFAVkV9AzSx21RuXvO6Dn/6btsTtoVQUoe2qrkBUB5CELW6lIKaw25imRl6o6hd2mtprl+HM+zSS36bbugR8DEvFQFJxH4COd3WdhV7mB9t/csA0yhAl7h8he0G2FeQIDAQAB");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a fixed string rather than reading the package version.
     */
    public static String getAppVersion() {
        return "3.4.0";
    }
}

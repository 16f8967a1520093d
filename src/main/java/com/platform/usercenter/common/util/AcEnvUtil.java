package com.platform.usercenter.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.Base64;

import com.google.gson.Gson;
import com.platform.usercenter.account.ams.ipc.BasicInfoBean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The calling app as the account SDK describes it to the account app and server: package,
 * version, signature, and the request signatures made from them.
 */
public final class AcEnvUtil {
    public static final String SDK_VERSION = "10500";
    public static final AcEnvUtil INSTANCE = new AcEnvUtil();
    public static final AcEnvUtil Companion = INSTANCE;
    private static final String TAG = "AcEnvUtil";

    private AcEnvUtil() {
    }

    private static PackageInfo packageInfo(Context context, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            AcLogUtil.e(TAG, "packageInfo error", e);
            return null;
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAuthorityPrefix(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static long getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context, 0);
        return info == null ? 0 : info.getLongVersionCode();
    }

    public static String getAppVersion(Context context) {
        return String.valueOf(getAppVersionCode(context));
    }

    /** SHA-256 of the app's first signing certificate, in hex; "" when it has none. */
    public static String getPackageSign(Context context) {
        PackageInfo info = packageInfo(context, PackageManager.GET_SIGNING_CERTIFICATES);
        if (info == null || info.signingInfo == null) {
            return "";
        }
        Signature[] signatures = info.signingInfo.getApkContentsSigners();
        return signatures == null || signatures.length == 0 ? "" : digest("SHA-256", signatures[0].toByteArray());
    }

    public static BasicInfoBean getBasicInfo(Context context) {
        return new BasicInfoBean(getPackageName(context), getAppVersion(context), getPackageSign(context), SDK_VERSION);
    }

    public static BasicInfoBean getBasicInfoBean(Context context) {
        return getBasicInfo(context);
    }

    /** The request signature of an app that signs with its app key. */
    public static String generateSign(Context context, String appId, String appKey, String pkgSign, String deviceId) {
        return digest("MD5", join(appId, getPackageName(context), pkgSign, deviceId, appKey).getBytes(StandardCharsets.UTF_8));
    }

    public String signWithAppKey(Context context, String appId, String deviceId, String pkg, String appSecret) {
        return digest("MD5", join(appId, pkg, deviceId, appSecret).getBytes(StandardCharsets.UTF_8));
    }

    public String signWithPackage(Context context, String appId, String bizk, String packageSign, String deviceId) {
        return digest("MD5", join(appId, bizk, getPackageName(context), packageSign, deviceId).getBytes(StandardCharsets.UTF_8));
    }

    /** The device and app the account pages are shown on, as Base64 of its JSON. */
    public String getEnvInfo(Context context, String appId, String deviceId, String pkg, String key) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("appId", appId);
        env.put("deviceId", deviceId);
        env.put("accountPkg", pkg);
        env.put("pkg", getPackageName(context));
        env.put("pkgVersion", getAppVersion(context));
        env.put("sdkVersion", SDK_VERSION);
        env.put("model", Build.MODEL);
        env.put("os", Build.VERSION.RELEASE);
        env.put("sign", digest("MD5", join(appId, deviceId, pkg, key).getBytes(StandardCharsets.UTF_8)));
        return Base64.encodeToString(new Gson().toJson(env).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part == null ? "" : part).append('|');
        }
        return builder.toString();
    }

    private static String digest(String algorithm, byte[] bytes) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            AcLogUtil.e(TAG, "digest error", e);
            return "";
        }
    }
}

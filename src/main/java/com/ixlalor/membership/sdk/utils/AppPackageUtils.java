/*
 * Static helpers that ask the platform package manager about packages. They check whether a
 * package is installed or marked as a system app, which signing certificate it carries and whether
 * that matches an embedded constant, whether any activity answers a given action, and whether a
 * package requests a given permission in its manifest. The methods share no state, and each
 * queries the package manager on its own. Lookup failures become null or false instead of reaching
 * the caller, except in isActionExist, which has no exception handling.
 */
package com.ixlalor.membership.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.util.List;

public class AppPackageUtils {
    /**
     * Hex string compared exactly against the value getSignature produces, so it must stay in the
     * same format as Signature.toCharsString output to match.
     */
    private static final String ONEPLUS_SYSTEM_SIGNATURE = "308203e5308202cda003020102020900ca7f2ef3e2f1842e300d06092a864886f70d0101050500308188310b300906035504061302434e3112301006035504080c094775616e67646f6e673111300f06035504070c085368656e7a68656e3110300e060355040a0c074f6e65506c7573310b3009060355040b0c0253573110300e06035504030c074f6e65506c75733121301f06092a864886f70d01090116126f6e65706c7573406f6e65706c75732e636e301e170d3135303530373037323332335a170d3432303932323037323332335a308188310b300906035504061302434e3112301006035504080c094775616e67646f6e673111300f06035504070c085368656e7a68656e3110300e060355040a0c074f6e65506c7573310b3009060355040b0c0253573110300e06035504030c074f6e65506c75733121301f06092a864886f70d01090116126f6e65706c7573406f6e65706c75732e636e30820122300d06092a864886f70d01010105000382010f003082010a0282010100ce24d23c2044f698476fe8f79388fa901520142424b58d10a5656a27bf1fa5ca4e381d8bc5773f29271e892bf25b06357c0cab9a06a93beb3c9eced9928c938f2829fbc63bc045dcfac0660f747dfe325ed5a8c7b785ccca472bc51afa823c1c0d8dd088aa8ef3ead6053f0020fee55b6c450b0c90f9a19f8f60808d1e0eb24309216f39bccb58991c4c1656aed444a5a0652e84587ae44e7c60101190d8d0d92a37407fc6da5432a8f20fe6414cf0ce2257edf76a7d2eb34d0d31e183867b552030beaf8e6e7ade37668d87c2bd52b8c29d3d30437058a31003f3dbbe8943db602feb71c7af51388234a0ea713a9fdd17ebc89463ff1065ee970edd3969d4110203010001a350304e301d0603551d0e04160414e24ca18e47f2c07476f9d37ce0d85a9f2fdf4456301f0603551d23041830168014e24ca18e47f2c07476f9d37ce0d85a9f2fdf4456300c0603551d13040530030101ff300d06092a864886f70d01010505000382010100a682431bd6bd9d99dc267686842fe3e2d6979798ec565314dcbede7b921ba78e210e9682dc72c07c09b0882b65df2a366007f3e4a594d0a85d04644b8e0f3e13cf16f2e764716625fe8dcf93e3936d496a86d0cc4c0aa2f7d46d904eec834c604dd1c5ad2fd1ad599d6ab3375f36382303685edca5078e931977679a4f4c8a532294fd7dbc0c55ffb33e3aa064b628b8083def2ad60ba0abf8a777d69e38fe18bc2e4c63e94d05c2081b947b7caf919f272157ba90ea83a306fd2941c1d6380cc55abf7983125d4d60ac1463bdbf9baf41a6fef117b37d03d086cf754f4f3ef3b5cb054f5d2f26115b221818c785b3de1be552bb1decdf4f3d373bdd5022d150";

    /**
     * Returns the hex-encoded form of the first signing certificate reported for the package, or
     * null when the package is unknown, reports no signatures, or any call throws.
     */
    public static String getSignature(Context context, String pkgName) {
        try {
            PackageManager pkgMgr = context.getPackageManager();
            PackageInfo info = pkgMgr.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0)
                return signatures[0].toCharsString();
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isOnePlusSignature(String sign) {
        // An empty or null input is rejected before the exact string comparison, so a missing
        // signature from getSignature gives false.
        return !TextUtils.isEmpty(sign) && TextUtils.equals(ONEPLUS_SYSTEM_SIGNATURE, sign);
    }


    public static boolean isAppExist(Context context, String packageName) {
        return getApplicationInfo(context, packageName) != null;
    }

    /**
     * Returns null when the package is not installed, which isAppExist turns into false; the flags
     * value 0 asks for no extra info.
     */
    private static ApplicationInfo getApplicationInfo(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationInfo;
    }


    public static boolean isSysApp(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            // True only when the package exists and its FLAG_SYSTEM bit is set. For example, flags
            // with that bit set give a non-zero AND and return true, while a user-installed app's
            // flags AND to 0 and return false.
            return !(applicationInfo == null || (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检索指定activity是否存在
     *
     * @param context 上下文
     * @param filter  多个activity组合过滤
     * @param action  activity的action值
     * @return 是否存在
     */
    public static boolean isActionExist(Context context, Intent filter, String action) {
        PackageManager packageManager = context.getPackageManager();
        // The filter is cloned so that setting the action does not change the caller's intent; a
        // null filter starts from an empty intent that carries only the action.
        Intent intent = filter == null ? new Intent() : (Intent) filter.clone();
        intent.setAction(action);
        // MATCH_DEFAULT_ONLY limits the results to activities that declare the default category,
        // which are the ones an implicit start can resolve to.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static boolean checkPermissionAtManifest(Context context, String pkg, String permission) {
        try {
            // requestedPermissions lists the permissions declared in the manifest, not whether
            // they are granted. The loop returns true on the first exact match, and a missing
            // package or an empty list falls through to false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                String[] list = packageInfo.requestedPermissions;
                if (list != null && list.length > 0) {
                    for (String s : list) {
                        if (TextUtils.equals(s, permission)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }
}

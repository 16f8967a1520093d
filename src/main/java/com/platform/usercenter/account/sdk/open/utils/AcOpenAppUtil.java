/*
 * Static helpers for process identity, region and install checks. getMyProcessName tries three
 * sources in order and consults each only when the previous one gave an empty name:
 * Application.getProcessName on API 28 and later, a reflective ActivityThread.currentProcessName
 * call, then a scan of running processes for the current pid. Region helpers prefer the country
 * saved with the stored account over the configured country. They treat any country other than
 * "CN" (case-insensitive) as overseas.
 */
package com.platform.usercenter.account.sdk.open.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountInfo;
import com.platform.usercenter.common.util.AcLogUtil;

import java.lang.reflect.Method;
import java.util.List;

public class AcOpenAppUtil {

    private static final String TAG = "AcOpenAppUtil";

    /**
     * With isCancel true the chain is closed through AcChainManager using the network singleton
     * and true is returned; otherwise the chain is only removed and false is returned.
     */
    public static boolean closeChain(String chainId, Context context, boolean isCancel) {
        if (isCancel) {
            AcChainManager.closeChain(context, AcOpenNetworkUtil.getInstance(context), chainId, false);
            return true;
        }
        AcChainManager.removeChain(chainId);
        return false;
    }

    public static String getMyProcessName(Context context) {
        String processNameWithContext = getProcessNameWithContext();
        String protectedProcessName = getProtectedProcessName(processNameWithContext);
        return getRunningAppProcessName(context, protectedProcessName);
    }

    private static String getProcessNameWithContext() {
        String returnName = "";
        // Application.getProcessName exists only from API 28, so older devices start with an empty
        // name and fall through to the reflective lookup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            returnName = Application.getProcessName();
        }
        return returnName;
    }

    private static String getProtectedProcessName(String processName) {
        String name = processName;
        // Reflection runs only when the earlier lookup gave nothing; any failure is logged and the
        // empty or null name is passed on unchanged.
        if (TextUtils.isEmpty(name)) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getDeclaredMethod("currentProcessName");
                name = (String) method.invoke(null);
            } catch (Exception e) {
                AcLogUtil.e(TAG, "error" + e.getMessage());
            }
        }
        return name;
    }

    public static boolean getRealIsExp(Context context) {
        // Resolves the region from the application context, then applies the same "CN" test as the
        // String overload.
        return getRealIsExp(getRealRegion(context.getApplicationContext()));
    }

    /**
     * A non-empty stored account country wins; otherwise the configured country is returned, which
     * may itself be null or empty. For example, config "CN" with stored account "IN" returns "IN",
     * giving overseas for getRealIsExp.
     */
    public static String getRealRegion(Context context) {
        String country = AcOpenAccountManager.getInstance().getConfig().getCountry();
        AcOpenStorageHelper storageHelper = AcOpenStorageHelper.getInstance(context.getApplicationContext());
        AcOpenAccountInfo acOpenAccountInfo = storageHelper.getAcOpenAccountInfo();
        if (acOpenAccountInfo != null) {
            String accountCountry = acOpenAccountInfo.getCountry();
            if (!TextUtils.isEmpty(accountCountry)) {
                return accountCountry;
            }
        }
        return country;
    }

    private static String getRunningAppProcessName(Context context, String processName) {
        String name = processName;
        try {
            // Only scans running processes when both earlier lookups failed; if no entry matches
            // the current pid, the empty or null name is returned as is.
            if (TextUtils.isEmpty(name)) {
                int pid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager)
                        context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfo =
                        activityManager.getRunningAppProcesses();
                if (runningAppProcessInfo != null && !runningAppProcessInfo.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfo) {
                        if (appProcess.pid == pid) {
                            name = appProcess.processName;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            AcLogUtil.e(TAG, "error =" + e.getMessage());
        }
        return name;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            // A package that is present but disabled counts as not installed; a missing package
            // throws NameNotFoundException and also gives false.
            return appInfo != null && appInfo.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A missing config counts as domestic; otherwise any country other than "CN", including null
     * or empty, counts as overseas.
     */
    public static boolean isExp() {
        AcOpenAccountConfig config = AcOpenAccountManager.getInstance().getConfig();
        if (config == null) {
            return false;
        }
        return !"CN".equalsIgnoreCase(config.getCountry());
    }

    /**
     * Uses only the configured country, whereas isOverseaOnePlusFromUser lets the stored account's
     * country decide.
     */
    public static boolean isOverseaOnePlus() {
        AcOpenAccountConfig config = AcOpenAccountManager.getInstance().getConfig();
        if (config == null) {
            return false;
        }

        return AcOpenAccountConfig.Brand.BRAND_ONEPLUS.getName().equalsIgnoreCase(config.getBrand())
                && isExp();
    }

    public static boolean isOverseaOnePlusFromUser(Context context) {
        AcOpenAccountConfig config = AcOpenAccountManager.getInstance().getConfig();
        if (config == null) {
            return false;
        }

        return AcOpenAccountConfig.Brand.BRAND_ONEPLUS.getName().equalsIgnoreCase(config.getBrand())
                && getRealIsExp(context);
    }

    /**
     * For example "cn" gives false, while "IN" or null give true.
     */
    public static boolean getRealIsExp(String country) {
        return !"CN".equalsIgnoreCase(country);
    }
}

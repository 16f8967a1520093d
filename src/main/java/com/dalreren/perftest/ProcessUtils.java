/*
 * Resolves a package name for a caller identified by uid and pid. getPackageNameByUid asks
 * PackageManager for the uid's packages and returns the name when there is exactly one. Otherwise
 * it scans the running processes for the pid. It then takes that process's first package, or its
 * process name cut at the first colon. Failure paths return an empty string rather than null.
 */
package com.dalreren.perftest;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class ProcessUtils {

    /**
     * 根据系统的Process通过pid去获取packageName
     *
     * @param context Context
     * @param pid     进程id
     * @return 返回package
     */
    private static String getProcessNameByPid(Context context, int pid) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList =
                    activityManager.getRunningAppProcesses();
            // getRunningAppProcesses can return null, and that case, like a missing service, ends
            // in an empty string.
            if (processInfoList == null) {
                return "";
            }
            for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                try {
                    if (info.pid == pid) {
                        return getProcessNameFromInfo(info);
                    }
                } catch (Exception e) {
                    EponaLogger.logDebug("Epona->PackageUtils", "get processName form running app processes exception %s", e.getMessage());
                }
            }
        }

        return "";
    }

    /**
     * 根据Binder的Uid和Pid获取packageName
     * 通过 packageManager.getPackagesForUid 获取包名
     * 如果返回的包名不是恰好一个则进入getProcessNameByPid函数通过pid去获取ProcessName
     *
     * @param uid uid，每个app安装后都会分配一个唯一的uid
     * @param pid 进程id
     * @return 返回包名
     */
    public static String getPackageNameByUid(int uid, int pid) {
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        /*
          Retrieve all known package names of applications that are associated with a specific UID.
         */
        String[] packageNames = packageManager.getPackagesForUid(uid);
        // Zero names, or several names sharing one uid, are ambiguous, so the pid decides instead.
        if (packageNames == null || packageNames.length != 1) {
            // 通过Pid去获取包名
            return getProcessNameByPid(context, pid);
        }

        return packageNames[0];
    }

    // 通过process info获取ProcessName
    private static String getProcessNameFromInfo(ActivityManager.RunningAppProcessInfo info) {
        String[] pkgNameList = info.pkgList;
        if (pkgNameList != null && pkgNameList.length != 0) {
            return pkgNameList[0];
        }
        String processName = info.processName;
        // For example, a process named com.example.app:remote yields com.example.app; a name with
        // no colon is returned as is.
        if (processName.contains(":")) {
            processName = processName.substring(0, processName.indexOf(":"));
        }
        return processName;
    }
}

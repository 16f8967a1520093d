/*
 * Static helpers over Context.checkSelfPermission and Activity.requestPermissions that do nothing
 * before Android 6.0, where permissions are granted at install time.
 */
package com.ixlalor.membership.sdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    //检测是否缺权限
    public static String[] getDeniedPermissions(Context context, String[] check) {
        // Returns only the permissions not yet granted, or null when all are granted or the
        // platform is below 6.0, so callers must test for null rather than an empty array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // only for above android 6.0
            List<String> deniedPermissions = new ArrayList<>();
            for (String permission : check) {
                //将需要校验的权限 放进deniedPermissions
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
            if (deniedPermissions.size() > 0) {
                return deniedPermissions.toArray(new String[deniedPermissions.size()]);
            }
        }
        return null;
    }

    //检测某项权限
    public static boolean hasPermission(Context context, String check) {
        // Below 6.0 every permission counts as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  // only for above android 6.0
            if (context.checkSelfPermission(check) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Below 6.0 no request is made, so no result callback will arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}

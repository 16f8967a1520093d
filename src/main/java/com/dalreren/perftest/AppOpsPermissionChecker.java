/*
 * Checks whether an app op is allowed, choosing the framework call by platform version. On Android
 * 10 and later it checks the op for the binder calling uid with the given package. Only if that
 * gives MODE_ALLOWED does it check again for the given uid with this context's op package. On
 * older versions it notes a proxy op for the package instead, so the uid argument has no effect
 * there. The nested classes keep each version-specific call behind its @RequiresApi level.
 */
package com.dalreren.perftest;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class AppOpsPermissionChecker {
    public static int checkOp(Context context, int uid,
            String op, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            final AppOpsManager appOpsManager = AppOpsApi29.getAppOpsManager(context);
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid, so the first check then covers the app itself.
            int mode = AppOpsApi29.checkOpWithPackage(appOpsManager, op, Binder.getCallingUid(),
                    packageName);
            // Any other mode, such as MODE_IGNORED or MODE_ERRORED, is returned at once and the
            // second check is skipped.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                return mode;
            }
            // The calling uid is allowed; also check the given uid with this context's op package.
            return AppOpsApi29.checkOpWithPackage(appOpsManager, op, uid,
                    AppOpsApi29.getOpPackage(context));
        } else {
            // Unlike the branch above, this path notes the op rather than only checking it.
            return noteProxyOp(context, op, packageName);
        }
    }


    public static int noteProxyOp(Context context,
            String permission, String packageName) {
        return AppOpsApi23.noteProxyOpCompat(AppOpsApi23.getSystemService(context,
                AppOpsManager.class), permission, packageName);
    }

    public static String permissionToOpCode(String permission) {
        // AppOpsManager.permissionToOp returns null for a permission that has no matching app op.
        return AppOpsApi23.permissionToOpCompat(permission);
    }

    @RequiresApi(23)
    static class AppOpsApi23 {
        static <T> T getSystemService(Context context, Class<T> serviceClass) {
            return context.getSystemService(serviceClass);
        }

        static int noteProxyOpCompat(final AppOpsManager appOpsManager,
                final String permission, final String packageName) {
            // The NoThrow variant reports a denial as a mode value rather than throwing a
            // SecurityException.
            return appOpsManager.noteProxyOpNoThrow(permission, packageName);
        }

        static String permissionToOpCompat(final String permission) {
            return AppOpsManager.permissionToOp(permission);
        }
    }

    @RequiresApi(29)
    static class AppOpsApi29 {
        /**
         * Check whether the given op in the package and uid has been allowed.
         */
        static int checkOpWithPackage(final AppOpsManager appOpsManager,
                final String op, final int uid, final String packageName) {
            // A missing manager is reported as MODE_IGNORED, so checkOp returns a non-allowed mode
            // instead of failing.
            if (appOpsManager == null) {
                return AppOpsManager.MODE_IGNORED;
            }

            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }


        static String getOpPackage(Context context) {
            return context.getOpPackageName();
        }

        static AppOpsManager getAppOpsManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }
    }
}

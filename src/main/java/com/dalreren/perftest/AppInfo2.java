/*
 * Collects an app's identity and reporting context into one immutable value object. create reads
 * the package name from the Context and asks the UserIdProvider for the user id. It then looks up
 * PackageInfo through the PackageManager for the version fields. All of this, with the caller's
 * product id, channel, event list and device info, goes to the constructor.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

public class AppInfo2 {
    public final String channel;
    public final DeviceInfo deviceInfo;
    public final List<AppEvent> events;
    public final String packageName;
    public final String productId;
    public final String userId;
    public final String versionCode;
    public final String versionName;

    private static String versionCodeString(PackageInfo packageInfo) {
        // API level 28 added the long version code, and older levels only expose the int field;
        // either way a code of 42 becomes "42".
        if (Build.VERSION.SDK_INT >= 28) {
            return Long.toString(packageInfo.getLongVersionCode());
        }
        return Integer.toString(packageInfo.versionCode);
    }

    public static AppInfo2 create(Context context, UserIdProvider userIdProvider, String productId, String channel, List<AppEvent> list, DeviceInfo deviceInfo) throws PackageManager.NameNotFoundException {
        String packageName = context.getPackageName();
        String userId = userIdProvider.getUserId();
        // Throws NameNotFoundException if the package can't be found, and create passes it on to
        // its caller.
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        String versionCode = versionCodeString(packageInfo);
        String versionName = packageInfo.versionName;
        // A missing version name falls back to "0.0", so versionName is never null in objects
        // built by create.
        if (versionName == null) {
            versionName = "0.0";
        }
        return new AppInfo2(productId, channel, list, userId, packageName, versionCode, versionName, deviceInfo);
    }

    public AppInfo2(String productId, String channel, List<AppEvent> events, String userId, String packageName, String versionCode, String versionName, DeviceInfo deviceInfo) {
        this.productId = productId;
        this.channel = channel;
        // The list reference is stored as given, so later changes the caller makes to it show
        // through events.
        this.events = events;
        this.userId = userId;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.deviceInfo = deviceInfo;
    }
}

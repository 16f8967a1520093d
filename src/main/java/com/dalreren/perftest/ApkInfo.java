package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ApkInfo {
  /**
   * Key lists held for other callers; nothing in this class reads them.
   */
  private static final String[] keysPrimary =
      new String[]{
          KeyStrings.rootKey(),
          KeyStrings.primaryKey(),
          KeyStrings.primaryInfoKey(),
          KeyStrings.primaryExtraKey(),
          KeyStrings.sharedKey(),
          KeyStrings.sharedTrailingKey(),
          KeyStrings.finalKey(),
      };
  private static final String[] keysSecondary =
      new String[]{
          KeyStrings.rootKey(),
          KeyStrings.sharedKey(),
          KeyStrings.secondaryKey(),
          KeyStrings.secondaryExtraKey(),
          KeyStrings.sharedTrailingKey(),
          KeyStrings.finalKey(),
      };

  /**
   * Returns the application's manifest meta-data, or null when the package cannot be found.
   */
  public static Bundle getMetaData(Context context) {
    try {
      return context.getPackageManager().getApplicationInfo(
          context.getPackageName(), PackageManager.GET_META_DATA).metaData;
    } catch (PackageManager.NameNotFoundException e) {
      // The failure is logged and swallowed so callers only need to handle null.
      AppLog.log("ApkInfoHelper", "getMetaData = " + e);
      return null;
    }
  }




  /**
   *
   * @param context Non-null.
   * @return The version code of the current application.
   * @deprecated use {@link #getVersionCodeForPackage(Context, String)} instead.
   */
  @Deprecated
  public static int getVersionCode(Context context) {
    // Equivalent to asking for the version code of this app's own package.
    return getVersionCodeForPackage(context, context.getPackageName());
  }

  /**
   * Get the application version code for the given package name.
   * @param context Non-null.
   * @param packageName Non-null, the target package name.
   * @return The version code of the given package, or 0 if it cannot be read.
   */
  public static int getVersionCodeForPackage(Context context, String packageName) {
    PackageManager packageManager = context.getPackageManager();
    try {
      // Flags of 0 request only basic package info, which is enough for versionCode.
      PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
      return packageInfo.versionCode;
    } catch (Exception e) {
      AppLog.log("ApkInfoHelper",e.toString());
      return 0;
    }
  }

}

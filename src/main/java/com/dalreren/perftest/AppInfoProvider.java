/*
 * Supplies app and package details through AppInfoSource: extApp joins the ColorOS version and
 * this app's package name as "/<version>/<package>". Device and push ids come back null and the
 * instant version comes back empty, so callers must accept those values.
 */
package com.dalreren.perftest;

import android.content.Context;

public class AppInfoProvider implements AppInfoSource {
    @Override
    public String extApp() {
        StringBuilder extApp = new StringBuilder();
        extApp.append("/").append(OsVersionUtils.getColorOsVersion());
        extApp.append("/").append(AppContextHolder.appContext.getPackageName());

        return extApp.toString();
    }

    @Override
    public String instantVerson() {
        return "";
    }

    @Override
    public String userDeviceID() {
        return null;
    }

    @Override
    public String pushId() {
        return null;
    }

    @Override
    public String fromPkg(Context context) {
        return context.getPackageName();
    }

    @Override
    public int fromPkgVersion(Context context, String packageName) {
        return PackageUtil.appVersion(context,packageName);
    }

}

/*
 * Supplies the app and account-package details that tracing attaches to requests, all read from
 * the Context given to the constructor.
 */
package com.calnotec;

import android.content.Context;

import com.dalreren.perftest.IEnvInfoProvider;
import com.platform.usercenter.common.util.AcEnvUtil;

/**
 * 链路上报需要的环境信息
 */
public final class TraceEnvInfo implements IEnvInfoProvider {
    public final Context context;

    public TraceEnvInfo(Context context) {
        this.context = context;
    }

    @Override
    public String instantVerson() {
        return "";
    }

    @Override
    public String extApp() {
        // Joins the version code and package name with leading slashes; version 123 and package
        // "a.b" give "/123/a.b".
        return "/" + AcEnvUtil.getAppVersionCode(context) + "/" + AcEnvUtil.getAppPackageName(context);
    }

    @Override
    public String fromPkg(Context context) {
        // The Context parameter is ignored; the stored context is used instead.
        return AcEnvUtil.getAppPackageName(this.context);
    }

    @Override
    public int fromPkgVersion(Context context, String s) {
        // The version code is cast down to int, so values beyond the int range would be truncated.
        return (int) AcEnvUtil.getAppVersionCode(this.context);
    }

    @Override
    public String getAcPackage() {
        return AccountApkUtils.getAccountPkgName(context);
    }

    @Override
    public int getAcVersion() {
        return AccountApkUtils.getAccountPkgVersion(context);
    }

    /**
     * Returns the same package as getAcPackage, and getUcVersion matches getAcVersion.
     */
    @Override
    public String getUcPackage() {
        return AccountApkUtils.getAccountPkgName(context);
    }

    @Override
    public int getUcVersion() {
        return AccountApkUtils.getAccountPkgVersion(context);
    }

    @Override
    public String pushId() {
        return null;
    }

    @Override
    public String userDeviceID() {
        return null;
    }
}

package com.platform.usercenter.account.sdk.open.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.platform.usercenter.common.util.AcLogUtil;

import java.security.MessageDigest;

/**
 * The signature of an installed package: MD5 of its first signing certificate, in hex.
 */
public final class AcOpenPackageSignUtil {
    private AcOpenPackageSignUtil() {
    }

    public static String getSignFormPackage(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
            Signature[] signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] hash = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            AcLogUtil.e("AcOpenPackageSignUtil", "getSignFormPackage error", e);
            return "";
        }
    }
}

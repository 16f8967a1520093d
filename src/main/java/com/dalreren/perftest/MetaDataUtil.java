package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the manifest meta-data of an installed package (null when it is not installed or has none).
 */
public final class MetaDataUtil {
    private MetaDataUtil() {
    }

    public static Bundle getAppMetaData(Context context, String packageName) {
        try {
            return context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

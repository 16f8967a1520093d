package com.dalreren.perftest;

import android.content.Context;

/**
 * The environment a traced request reports: the app and account packages and versions, the push
 * id and the device id.
 */
public interface IEnvInfoProvider {
    String instantVerson();

    String extApp();

    String fromPkg(Context context);

    int fromPkgVersion(Context context, String pkg);

    String getAcPackage();

    int getAcVersion();

    String getUcPackage();

    int getUcVersion();

    String pushId();

    String userDeviceID();
}

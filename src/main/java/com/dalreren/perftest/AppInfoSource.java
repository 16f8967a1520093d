package com.dalreren.perftest;

import android.content.Context;

/**
 * The app and device values that the account pages' headers carry (CommonHeaderFactory,
 * UcHeaderBuilder).
 */
public interface AppInfoSource {
    String extApp();

    String instantVerson();

    String userDeviceID();

    String pushId();

    String fromPkg(Context context);

    int fromPkgVersion(Context context, String packageName);
}

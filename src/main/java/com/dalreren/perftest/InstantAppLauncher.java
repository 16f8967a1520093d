/*
 * One-method contract: startInstant takes a Context, an app id and a meta string.
 */
package com.dalreren.perftest;

import android.content.Context;

public interface InstantAppLauncher {
    void startInstant(Context context, String appId, String appMeta);
}

/*
 * Interface that reports a version code and name, and starts verification from an Activity with a
 * VerifyParam and a callback, all required non-null.
 */
package com.dalreren.perftest;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.platform.usercenter.sdk.verifysystembasic.callback.VerifySysCallBack;
import com.platform.usercenter.sdk.verifysystembasic.data.VerifyParam;

public interface VerifySystemLauncher {
    int getVersionCode();

    String getVersionName();

    void startVerifyForResult(@NonNull Activity context, @NonNull VerifyParam verifySysParam, @NonNull VerifySysCallBack verifySysCallBack);
}

package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;

import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.sdk.teenageauth.AcTeenagerVerifyResult;

/**
 * The account SDK's teenage verification agent, one per flavour (AcOpenTeenageVerifyAgent for the
 * open SDK, AcIDTeenageVerifyAgent for the account app): its version and the verification that
 * answers through the callback. Written from its implementations.
 */
public interface TeenageVerifyApi {
    int getVersionCode();

    String getVersionName();

    void startTeenageVerifyForResult(Context context, String appId, String token,
                                     @NonNull AcCallback<AcApiResponse<AcTeenagerVerifyResult>> callback);
}

/*
 * Reports teenage verification as unsupported: startTeenageVerifyForResult answers at once through
 * the callback with the TEENATE_APP_VERSION_NOT_SUPPORT code and remark and no data, then logs an
 * error, and launches nothing.
 */
package com.platform.usercenter.account.sdk.open;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dalreren.perftest.TeenageVerifyApi;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.sdk.teenageauth.AcTeenagerVerifyResult;

@Keep
public class AcOpenTeenageVerifyAgent implements TeenageVerifyApi {

    private static final String TAG = AcOpenTeenageVerifyAgent.class.getSimpleName();

    @Override
    public int getVersionCode() {
        return 200308;
    }

    @Override
    public String getVersionName() {
        return "2.3.8";
    }

    @Override
    public void startTeenageVerifyForResult(Context context, String appId, String token, @NonNull AcCallback<AcApiResponse<AcTeenagerVerifyResult>> callback) {
        // The callback fires on the caller's thread before the log line.
        callback.call(new AcApiResponse<>(ResponseEnum.TEENATE_APP_VERSION_NOT_SUPPORT.getCode(),
                ResponseEnum.TEENATE_APP_VERSION_NOT_SUPPORT.getRemark(),null));
        AcLogUtil.e(TAG,"open sdk not supprot teenage verify");
    }

}

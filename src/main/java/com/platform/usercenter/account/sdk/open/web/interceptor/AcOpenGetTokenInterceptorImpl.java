/*
 * Gives the web layer its user entity, built from the account token saved on this device. With a
 * stored token, the page gets isLogin true, ssoid, the tokens and deviceId. Without one, it gets
 * an empty object and the message "no loginRes".
 */
package com.platform.usercenter.account.sdk.open.web.interceptor;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalreren.perftest.ApiResult2;
import com.dalreren.perftest.BaseUserEntityInterceptor;
import com.platform.usercenter.account.sdk.open.storage.AcOpenStorageHelper;
import com.platform.usercenter.account.sdk.open.storage.table.AcOpenAccountToken;
import com.platform.usercenter.common.util.AcLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AcOpenGetTokenInterceptorImpl extends BaseUserEntityInterceptor {

    private static final String TAG = "UwsGetTokenInterceptorImpl";

    /**
     * "authToken" is filled with the id token and "secondaryToken" with the access token, not with
     * the stored secondary token.
     */
    private void getH5Cache(AcOpenAccountToken loginRes, JSONObject data) throws JSONException {
        data.put("isLogin", true);
        data.put("ssoid", loginRes.getSsoid());
        data.put("authToken", loginRes.getIdToken());
        data.put("secondaryToken", loginRes.getAccessToken());
        data.put("deviceId", loginRes.getDeviceId());
    }

    @Override
    public LiveData<ApiResult2<JSONObject>> getUserEntity(Context context) {
        // postValue can be called from any thread, but observers get the value later on the main
        // thread, not during this call.
        final MutableLiveData<ApiResult2<JSONObject>> data = new MutableLiveData<>();
        AcOpenAccountToken loginRes = AcOpenStorageHelper.getInstance(context).getAcOpenAccountToken();
        if (loginRes == null) {
            data.postValue(new ApiResult2<>(true, new JSONObject(), "no loginRes"));
        } else {
            try {
                JSONObject mH5Cache = new JSONObject();
                getH5Cache(loginRes, mH5Cache);
                data.postValue(ApiResult2.success(mH5Cache));
            } catch (JSONException e) {
                AcLogUtil.e(TAG, "error =" + e.getMessage());
                // A JSON error sends an empty object with the message "json transform" instead of
                // a partly filled one.
                data.postValue(new ApiResult2<>(true, new JSONObject(), "json transform"));
            }
        }
        return data;
    }
}

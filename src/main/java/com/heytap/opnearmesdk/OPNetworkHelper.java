package com.heytap.opnearmesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.http.UCBaseNetworkManager;
import com.heytap.usercenter.accountsdk.http.UCCommonResponse;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.platform.usercenter.ac.env.AccountUrlProvider;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Asks the account server for the basic information of the account that a token belongs to; the
 * answer (or a failed one, null) goes to the callback on the main thread.
 */
public final class OPNetworkHelper extends UCBaseNetworkManager {

    interface BasicInfoApi {
        @POST("api/open-sdk/v1/user/basic-info")
        Call<UCCommonResponse<BasicUserInfo>> basicInfo(@Header("X-Client-Version") int versionCode,
                                                       @Body Map<String, String> body);
    }

    private static final OPNetworkHelper INSTANCE = new OPNetworkHelper();

    private OPNetworkHelper() {
    }

    @Override
    public String getUrlByEnvironment() {
        return new AccountUrlProvider.Builder().opUrl(true).create().getServerUrl();
    }

    public static void requestTask(Context context, int versionCode, String token,
                                   AccountNameTask.onReqAccountCallback<UCCommonResponse<BasicUserInfo>> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (callback != null) {
            callback.onReqStart();
        }
        Map<String, String> body = new HashMap<>();
        body.put("accessToken", token);
        INSTANCE.getNetworkModule().getRetrofit().create(BasicInfoApi.class).basicInfo(versionCode, body)
                .enqueue(new Callback<UCCommonResponse<BasicUserInfo>>() {
                    @Override
                    public void onResponse(Call<UCCommonResponse<BasicUserInfo>> call,
                                           Response<UCCommonResponse<BasicUserInfo>> response) {
                        UCCommonResponse<BasicUserInfo> result = response.body();
                        main.post(() -> {
                            if (callback != null) {
                                callback.onReqFinish(result);
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<UCCommonResponse<BasicUserInfo>> call, Throwable t) {
                        main.post(() -> {
                            if (callback != null) {
                                callback.onReqFinish(null);
                            }
                        });
                    }
                });
    }
}

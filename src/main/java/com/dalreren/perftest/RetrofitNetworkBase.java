/*
 * Sets up account networking and turns each call's outcome into an AcApiResponse. The constructor
 * runs init, which configures the shared NetRequestManager and builds a URL provider. getRetrofit
 * lazily builds one Retrofit and keeps it until the base URL changes. Calls run through
 * handleRetrofitCall (async) or retrofitCallSync, and both pass into handleRetrofitResponse or
 * handleRetrofitError. Those map the result to a code and message and add a trace chain node under
 * the caller's traceId. Because init runs inside the constructor, subclass overrides of
 * isOverseaOnePlus and setNetConfig run before the subclass's own fields are initialized.
 */
package com.dalreren.perftest;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.platform.account.net.NetRequestManager;
import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.AppEnv;
import com.platform.account.net.log.CloudLogLevel;
import com.platform.account.net.netrequest.uc.CoreResponse;
import com.platform.usercenter.ac.env.AccountUrlProvider;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.ipc.ResponseEnum;
import com.platform.usercenter.account.ams.trace.AcChainManager;
import com.platform.usercenter.account.ams.trace.AcTraceHelper;
import com.platform.usercenter.common.util.AcLogUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 网络请求 base
 */
public abstract class RetrofitNetworkBase {

    private static final String TAG = "AcNetworkBase";

    /**
     * Replaced on every init and again by setDefaultEnv; getUrlByEnvironment and getUrlByH5 read
     * from it.
     */
    private AccountUrlProvider mUrlProvider;
    protected Context mContext;
    /**
     * Cached client; null means the next getRetrofit call builds a new one.
     */
    private Retrofit mRetrofit;

    protected RetrofitNetworkBase(Context context) {
        init(context);
    }

    /**
     * Drops the cached client, so the next getRetrofit call rebuilds it through setNetworkBuilder.
     */
    public void reset() {
        mRetrofit = null;
    }

    protected void init(Context context) {
        AcLogUtil.i(TAG, "init start");
        long time = System.currentTimeMillis();
        // Cleared so a client built under the previous configuration is not reused after
        // re-initialising.
        mRetrofit = null;
        AppEnv appEnv = AppEnv.RELEASE;
        CloudLogLevel logLevel = CloudLogLevel.LEVEL_NONE;

        // Debug builds target the TEST environment with verbose logging; otherwise the defaults
        // are RELEASE with no logging.
        if (AccountUrlProvider.isDebug()) {
            appEnv = AppEnv.TEST;
            logLevel = CloudLogLevel.LEVEL_VERBOSE;
        }

        // Keeps the application context rather than the one passed in, so this object never holds
        // a short-lived context such as an Activity.
        mContext = context.getApplicationContext();

        // The subclass hook runs after the environment and log level are set, so an override can
        // replace either value.
        AppConfig appConfig = setNetConfig(new AppConfig.Builder()
                .setAppEnv(appEnv)
                .setLogLevel(logLevel))
                .build();
        NetRequestManager.getInstance().init(mContext, appConfig);

        mUrlProvider = new AccountUrlProvider.Builder().opUrl(isOverseaOnePlus()).create();
        AcLogUtil.i(TAG, "init NetRequestManager finish, cost time = " + (System.currentTimeMillis() - time));
    }

    /**
     * 是否使用一加海外的服务地址
     */
    protected abstract boolean isOverseaOnePlus();

    /**
     * 子类可重写以修改网络配置
     */
    protected AppConfig.Builder setNetConfig(AppConfig.Builder builder) {
        return builder;
    }

    /**
     * 子类可重写以修改网络模块的构建参数
     */
    protected NetworkModule.Builder setNetworkBuilder(String baseUrl, NetworkModule.Builder builder) {
        return builder;
    }

    /**
     * A null baseUrl reuses the cached client's URL, or the environment URL if nothing is cached.
     * A different URL replaces the cache: after getRetrofit("B") with a client cached for "A",
     * getRetrofit(null) returns the B client. The method is synchronized so concurrent callers do
     * not build two clients.
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        if (baseUrl == null) {
            if (mRetrofit != null) {
                baseUrl = mRetrofit.baseUrl().toString();
            } else {
                baseUrl = getUrlByEnvironment();
            }
        }
        if (mRetrofit == null || !Objects.equals(mRetrofit.baseUrl().toString(), baseUrl)) {
            mRetrofit = setNetworkBuilder(baseUrl, new NetworkModule.Builder(baseUrl).setDebug(AccountUrlProvider.isDebug()))
                    .build().getRetrofit();

            AcLogUtil.i(TAG, "getNetworkModule baseUrl: " + baseUrl);
        }
        return mRetrofit;
    }

    /**
     * Always passes the environment URL, so calling this after a custom base URL rebuilds the
     * client back to the environment server.
     */
    public <T> T getRetrofitApi(final Class<T> retrofitTarget) {
        return getRetrofitApi(getUrlByEnvironment(), retrofitTarget);
    }

    public <T> T getRetrofitApi(String baseUrl, final Class<T> retrofitTarget) {
        return getRetrofit(baseUrl).create(retrofitTarget);
    }


    public String getUrlByEnvironment() {
        return mUrlProvider.getServerUrl();
    }

    public String getUrlByH5() {
        return mUrlProvider.getH5StaticUrl();
    }

    /**
     * init first builds the provider from isOverseaOnePlus() and clears the cached client. The
     * next line then overwrites the provider with the argument. Any later init call goes back to
     * the abstract method's answer.
     */
    public void setDefaultEnv(boolean isOverseaOnePlus) {
        AcLogUtil.i(TAG, "setDefaultEnv op " + isOverseaOnePlus);
        init(mContext);
        mUrlProvider = new AccountUrlProvider.Builder().opUrl(isOverseaOnePlus).create();
    }

    public abstract boolean isOpen();

    /**
     * Both Retrofit callbacks forward to the same ResponseCallback, so the caller receives one
     * AcApiResponse per call, whether it succeeded or failed.
     */
    public <T> void handleRetrofitCall(final Call<CoreResponse<T>> call,
                                       final String traceId,
                                       final ResponseCallback<T> callback) {
        call.enqueue(new Callback<CoreResponse<T>>() {
            @Override
            public void onResponse(Call<CoreResponse<T>> retrofitCall, Response<CoreResponse<T>> response) {
                AcApiResponse<T> apiResponse = handleRetrofitResponse(response, retrofitCall, traceId);
                callback.call(apiResponse);
            }

            @Override
            public void onFailure(Call<CoreResponse<T>> retrofitCall, Throwable ex) {
                AcApiResponse<T> apiResponse = handleRetrofitError(ex, retrofitCall, traceId);
                callback.call(apiResponse);
            }
        });
    }

    /**
     * Catching Throwable turns execute failures into error responses. Any exception thrown while
     * handling a successful response also ends up in handleRetrofitError.
     */
    public <T> AcApiResponse<T> retrofitCallSync(final Call<CoreResponse<T>> call, final String traceId) {
        AcApiResponse<T> apiResponse;
        try {
            apiResponse = handleRetrofitResponse(call.execute(), call, traceId);
        } catch (Throwable throwable) {
            apiResponse = handleRetrofitError(throwable, call, traceId);
        }
        return apiResponse;
    }

    private <T> AcApiResponse<T> handleRetrofitResponse(Response<CoreResponse<T>> response, Call<CoreResponse<T>> call, String traceId) {
        CoreResponse<T> body = response.body();
        // Taken after the response has arrived, so the chain node's duration covers only this
        // handling, not the network round trip.
        long startTime = System.currentTimeMillis();
        // Success needs all three conditions: a non-null body, isSuccess(), and non-null data.
        if (body != null && body.isSuccess() && body.data != null) {
            AcLogUtil.i(TAG, "RetrofitCall onResponse Success, code: " + response.code() + ", bizCode: " + body.code);
            String url = call.request().url().toString();
            String dataDetail = body.data == null ? "empty" : "not empty";
            AcChainManager.addChainNode(traceId, mContext, AcTraceHelper.mapOfNetResponse(url, body.code, body.message),
                    startTime, System.currentTimeMillis(),
                    "AcRequestHelper_networkResponse", null, null, dataDetail, null);
            return new AcApiResponse<>(ResponseEnum.SUCCESS.getCode(), ResponseEnum.SUCCESS.getRemark(), body.data);
        }
        int errorCode;
        String errorMessage;
        // An HTTP failure takes precedence, for example status 500 with its reason phrase. On a
        // 2xx response, a body error comes next, then null data. A null body falls to the
        // unknown-error code. So does a body with data but isSuccess() false and no error.
        if (!response.isSuccessful()) {
            errorCode = response.code();
            errorMessage = response.message();
        } else {
            if (body != null && body.error != null) {
                errorCode = body.error.code;
                errorMessage = body.error.message;
            } else if (body != null && body.data == null) {
                errorCode = ResponseEnum.NETWORK_DATA_NULL.getCode();
                errorMessage = ResponseEnum.NETWORK_DATA_NULL.getRemark();
            } else {
                errorCode = ResponseEnum.NETWORK_UNKNOWN_ERROR.getCode();
                errorMessage = ResponseEnum.NETWORK_UNKNOWN_ERROR.getRemark();
            }
        }
        AcLogUtil.i(TAG, "RetrofitCall onResponse failed: code = " + errorCode + ", bizCode: " + (body == null ? "null" : body.code) + ", msg=" + errorMessage);
        String url = call.request().url().toString();
        AcChainManager.addChainNode(traceId, mContext, AcTraceHelper.mapOfNetResponse(url, errorCode, errorMessage),
                startTime, System.currentTimeMillis(),
                "AcRequestHelper_networkResponse", null, null, null, null);

        return new AcApiResponse<>(errorCode, errorMessage, null);
    }

    /**
     * The checks run in order and the first match wins. JsonSyntaxException gives -1000 if its
     * cause is a NumberFormatException and -1004 otherwise. HttpException carries its HTTP status,
     * and unmatched throwables get -1001.
     */
    private <T> AcApiResponse<T> handleRetrofitError(Throwable throwable, Call<CoreResponse<T>> call, String traceId) {
        long startTime = System.currentTimeMillis();
        int retCode;
        if (throwable instanceof JsonSyntaxException) {
            if (throwable.getCause() instanceof NumberFormatException) {
                retCode = -1000;
            } else {
                retCode = -1004;
            }
        } else if (throwable instanceof HttpException) {
            retCode = ((HttpException) throwable).code();
        } else if (throwable instanceof SocketTimeoutException) {
            retCode = -1002;
        } else if (throwable instanceof ConnectException) {
            retCode = -1003;
        } else if (throwable instanceof UnknownHostException) {
            retCode = -1005;
        } else {
            retCode = -1001;
        }
        // Can be null; it is logged and returned unchanged.
        String message = throwable.getMessage();
        AcLogUtil.e(TAG, "RetrofitCall onFailure code=" + retCode + " msg=" + message);
        String url = call.request().url().toString();
        AcChainManager.addChainNode(traceId, mContext, AcTraceHelper.mapOfNetResponse(url, retCode, message),
                startTime, System.currentTimeMillis(),
                "AcRequestHelper_networkResponse", null, null, null, null);
        return new AcApiResponse<>(retCode, message, null);
    }

    /**
     * Receives the mapped result; on failure the data is null and the code and message describe
     * the error.
     */
    public interface ResponseCallback<T> {
        void call(AcApiResponse<T> response);
    }

}

package com.platform.usercenter.account.sdk.open.web;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dalreren.perftest.AccountWebViewRegistry;
import com.dalreren.perftest.WebProInitializer;
import com.platform.account.webview.api.IWebViewCallback;
import com.platform.account.webview.api.WebViewManager;
import com.platform.account.webview.api.config.AppConfig;
import com.platform.account.webview.api.config.WebViewConfig;
import com.platform.usercenter.account.ams.apis.AcCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.account.sdk.open.AcOpenAccountManager;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenGgLoginExecutor;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenOpIsLoginExecutor;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenOpLoginExecutor;
import com.platform.usercenter.account.sdk.open.third.executor.AcOpenThirdLoginSupportExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenGetCurrentDomainExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenGetSDKConfigExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenInvalidTokenExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenRefreshTokenExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenSetTokenExecutor;
import com.platform.usercenter.account.sdk.open.web.executor.AcOpenUpdateDomainExecutor;
import com.platform.usercenter.account.sdk.open.web.interceptor.AcOpenGetClientContextInterceptorImpl;
import com.platform.usercenter.account.sdk.open.web.interceptor.AcOpenGetTokenInterceptorImpl;
import com.platform.usercenter.account.sdk.open.web.interceptor.AcOpenHeaderInterceptorImpl;
import com.platform.usercenter.common.util.AcLogUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Opens the account pages of the open SDK in the account web container, and keeps the sign-in
 * callbacks that wait on a login page: per app id the trace ids of its pending sign-ins, and per
 * trace id its callback.
 */
public final class AcOpenWebViewHelper {
    private static final String TAG = "AcOpenWebViewHelper";
    private static volatile AcOpenWebViewHelper mInstance;
    private static volatile boolean needReset = true;

    private final Context mContext;
    private final ConcurrentHashMap<String, List<String>> loginPageMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, AcCallback> loginSuccessCallbacks = new ConcurrentHashMap<>();

    private AcOpenWebViewHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static AcOpenWebViewHelper getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AcOpenWebViewHelper.class) {
                if (mInstance == null) {
                    mInstance = new AcOpenWebViewHelper(context);
                }
            }
        }
        if (needReset) {
            synchronized (AcOpenWebViewHelper.class) {
                if (needReset) {
                    mInstance.init();
                }
            }
        }
        return mInstance;
    }

    public static void setNeedReset(boolean need) {
        needReset = need;
    }

    /**
     * Sets the web container up for the current config and registers the JS APIs of the account
     * pages (each under the product.method its annotation names) and the SDK's interceptors, which
     * answer the pages' vip.getClientContext, vip.getToken and vip.getHeaderJson.
     */
    private synchronized void init() {
        AcOpenAccountConfig config = AcOpenAccountManager.getInstance().getConfig();
        AppConfig.Builder builder = new AppConfig.Builder().context(mContext);
        if (config != null) {
            builder.regionCode(config.getCountry()).brand(config.getBrand());
        }
        WebViewManager.getInstance().init(builder.create());
        WebProInitializer.initialize(mContext);
        AccountWebViewRegistry.registerAll();
        WebProInitializer.register(AcOpenSetTokenExecutor.class);
        WebProInitializer.register(AcOpenRefreshTokenExecutor.class);
        WebProInitializer.register(AcOpenGetSDKConfigExecutor.class);
        WebProInitializer.register(AcOpenGetCurrentDomainExecutor.class);
        WebProInitializer.register(AcOpenInvalidTokenExecutor.class);
        WebProInitializer.register(AcOpenUpdateDomainExecutor.class);
        WebProInitializer.register(AcOpenThirdLoginSupportExecutor.class);
        WebProInitializer.register(AcOpenGgLoginExecutor.class);
        WebProInitializer.register(AcOpenOpLoginExecutor.class);
        WebProInitializer.register(AcOpenOpIsLoginExecutor.class);
        WebViewManager.getInstance().addJsApiInterceptor(new AcOpenGetClientContextInterceptorImpl());
        WebViewManager.getInstance().addJsApiInterceptor(new AcOpenGetTokenInterceptorImpl());
        WebViewManager.getInstance().addJsApiInterceptor(new AcOpenHeaderInterceptorImpl());
        needReset = false;
        AcLogUtil.i(TAG, "init web container");
    }

    public Intent getWebContainerIntent(String appId, String traceId, WebViewConfig config, Handler handler,
                                        IWebViewCallback callback) {
        AcLogUtil.i_ignore(TAG, "getWebContainerIntent appId=" + appId + " traceId=" + traceId);
        return WebViewManager.getInstance().getWebContainerIntent(mContext, config, handler, callback);
    }

    public void addLoginPage(String appId, String traceId) {
        loginPageMap.computeIfAbsent(appId, key -> new CopyOnWriteArrayList<>()).add(traceId);
    }

    public void addLoginSuccessCallback(String traceId, AcCallback<AcApiResponse<AcAccountToken>> callback) {
        loginSuccessCallbacks.put(traceId, callback);
    }

    public ConcurrentHashMap<String, List<String>> getLoginPageMap() {
        return loginPageMap;
    }

    public ConcurrentHashMap<String, AcCallback> getLoginSuccessCallbacks() {
        return loginSuccessCallbacks;
    }

    /** Fails the sign-in waiting under key and forgets it. */
    @SuppressWarnings("unchecked")
    public void invokeCallbackFail(String appId, String key, AcApiResponse<AcAccountToken> response) {
        AcCallback callback = loginSuccessCallbacks.remove(key);
        List<String> pages = loginPageMap.get(appId);
        if (pages != null) {
            pages.remove(key);
            if (pages.isEmpty()) {
                loginPageMap.remove(appId);
            }
        }
        if (callback != null) {
            callback.call(response);
        }
    }
}

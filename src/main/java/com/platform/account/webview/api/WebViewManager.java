/*
 * Holds process-wide setup for the account web pages and builds the ways to show them. init must
 * first succeed with a non-null config: it stores the config, initializes the diff and region
 * helpers, and sets the flag that getWebViewFragment, openWebView and getWebContainerIntent check.
 * Each of those three wraps the caller's callback and handler in a WebViewResultReceiver. It then
 * hands that receiver, with the config's URL, panel flag, verify-or-teenage flag and trace id, to
 * the fragment factory or to an intent for AccountWebViewActivity. The extra keys are literals
 * repeated in both intent builders, so a change to one must be made in both.
 */
package com.platform.account.webview.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.dalreren.perftest.AppConfigHolder;
import com.dalreren.perftest.AppRegionHelper;
import com.dalreren.perftest.IWebViewDiff;
import com.dalreren.perftest.LogUtil;
import com.dalreren.perftest.NavigationFragment;
import com.dalreren.perftest.TraceIdHelper;
import com.dalreren.perftest.WebViewDiffImpl;
import com.platform.account.webview.activity.AccountWebViewActivity;
import com.platform.account.webview.api.config.AppConfig;
import com.platform.account.webview.api.config.WebViewConfig;
import com.platform.account.webview.fragment.AccountWebViewFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class WebViewManager {
    private static final String TAG = "WebViewManager";
    /**
     * Set only by a successful init and never cleared, so a later init replaces the config while
     * the flag stays true.
     */
    private boolean mIsInit = false;
    private IWebViewDiff mWebViewDiff = new WebViewDiffImpl();
    /**
     * Copy-on-write lets readers iterate while another thread adds, at the cost of copying the
     * array on each change.
     */
    private final List<IJsApiInterceptor> mJsApiInterceptors = new CopyOnWriteArrayList<>();


    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily and only once.
     */
    private static class InstanceHolder {
        private static WebViewManager instance = new WebViewManager();
    }

    public static WebViewManager getInstance() {
        return InstanceHolder.instance;
    }

    public void init(AppConfig config) {
        // A null config leaves the flag false, so the three builder methods keep refusing.
        if (config == null) {
            LogUtil.e(TAG, "init, appConfig is null");
            return;
        }
        // The flag is set last, only after the holder and both helpers have been initialized.
        AppConfigHolder.setConfig(config);
        mWebViewDiff.init(config);
        AppRegionHelper.init(config.getContext());
        mIsInit = true;
    }

    public String getTraceId(NavigationFragment fragment) {
        // A null fragment becomes a null activity rather than being rejected.
        return getTraceId(fragment == null ? null : fragment.getActivity());
    }

    public String getTraceId(Activity activity) {
        return TraceIdHelper.getTraceId(activity);
    }


    public void setRegionCode(String regionCode) {
        // Null or empty input is ignored and the previous region code stays.
        if (!TextUtils.isEmpty(regionCode)) {
            AppConfigHolder.getConfig().setRegionCode(regionCode);
        }
    }

    public void setBrand(String brand) {
        if (!TextUtils.isEmpty(brand)) {
            AppConfigHolder.getConfig().setBrand(brand);
        }
    }

    /**
     * Adds an interceptor that the account pages ask first for each JS API call; one of the same
     * class replaces the earlier one.
     */
    public void addJsApiInterceptor(IJsApiInterceptor interceptor) {
        if (interceptor == null) {
            return;
        }
        // Comparing exact runtime classes means a subclass does not replace its parent; the
        // newcomer always goes to the end of the list.
        mJsApiInterceptors.removeIf(added -> added.getClass() == interceptor.getClass());
        mJsApiInterceptors.add(interceptor);
    }

    public List<IJsApiInterceptor> getJsApiInterceptors() {
        // Returns the live list itself, not a copy, so a caller's changes affect later reads.
        return mJsApiInterceptors;
    }

    public void setDomainWhiteList(List<String> domainList) {
        mWebViewDiff.setDomainWhiteList(domainList);
    }

    /**
     * Returns null if init has not succeeded or config or callback is null; the handler may be
     * null and is passed on as given.
     */
    public Fragment getWebViewFragment(WebViewConfig config, Handler handler, IWebViewCallback callback) {
        if (!mIsInit) {
            LogUtil.e(TAG, "getWebViewFragment, must call init() first");
            return null;
        }
        if (config == null) {
            LogUtil.e(TAG, "getWebViewFragment, webview config is null");
            return null;
        }
        if (callback == null) {
            LogUtil.e(TAG, "getWebViewFragment, webview callback is null");
            return null;
        }

        WebViewResultReceiver receiver = new WebViewResultReceiver(callback, handler);
        return AccountWebViewFragment.Companion.newInstance(config.getUrl(), config.isPanel(), config.isVerifyOrTeenage(),
                config.getTraceId(), receiver);
    }

    public void openWebView(Context context, WebViewConfig config, Handler handler, IWebViewCallback callback) {
        if (!mIsInit) {
            LogUtil.e(TAG, "openWebView, must call init() first");
            return;
        }
        if (context == null) {
            LogUtil.e(TAG, "openWebView, context is null");
            return;
        }
        if (config == null) {
            LogUtil.e(TAG, "openWebView, webview config is null");
            return;
        }
        if (callback == null) {
            LogUtil.e(TAG, "openWebView, webview callback is null");
            return;
        }


        Intent intent = new Intent(context, AccountWebViewActivity.class);
        intent.putExtra("key_result_receiver",
                new WebViewResultReceiver(callback, handler));
        intent.putExtra("url", config.getUrl());
        intent.putExtra("is_panel", config.isPanel());
        intent.putExtra("key_is_verify_or_teenage", config.isVerifyOrTeenage());
        intent.putExtra("key_trace_id", config.getTraceId());
        // Android requires a new task when starting an activity from a non-Activity context such
        // as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    /**
     * Builds the same extras as openWebView but neither adds the new-task flag nor starts
     * anything, leaving the launch to the caller.
     */
    public Intent getWebContainerIntent(Context context, WebViewConfig config, Handler handler, IWebViewCallback callback) {
        if (!mIsInit) {
            LogUtil.e(TAG, "getWebContainerIntent, must call init() first");
            return null;
        }
        if (context == null) {
            LogUtil.e(TAG, "getWebContainerIntent, context is null");
            return null;
        }
        if (config == null) {
            LogUtil.e(TAG, "getWebContainerIntent, webview config is null");
            return null;
        }
        if (callback == null) {
            LogUtil.e(TAG, "getWebContainerIntent, webview callback is null");
            return null;
        }

        Intent intent = new Intent(context, AccountWebViewActivity.class);
        intent.putExtra("key_result_receiver",
                new WebViewResultReceiver(callback, handler));
        intent.putExtra("url", config.getUrl());
        intent.putExtra("is_panel", config.isPanel());
        intent.putExtra("key_is_verify_or_teenage", config.isVerifyOrTeenage());
        intent.putExtra("key_trace_id", config.getTraceId());
        return intent;
    }


    /**
     * Private so the holder is the only place an instance is made.
     */
    private WebViewManager() {

    }
}

/*
 * Gives a WebView layer its network engine, an optional request interceptor, and two managers. One
 * manager serves page data for parallel URLs; the other serves preloaded resources. Each manager
 * must be given a Context through init.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.webkit.WebResourceResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface WebViewEngineBridge {
    public interface ParallelManager {
        void init(Context context);

        void getParallelPageData(@NonNull String url, @NonNull ResultCallback<JSONObject> callback);

        void refreshParallelConfig();

        void setParallelStatistic(ParallelStatistic statistic);

        boolean isParallelUrl(@NonNull String url);
    }

    public interface PreloadResManager {
        void init(Context context);

        void setPreloadResStatistic(PreloadResStatistic statistic);

        /**
         * Declared to throw any Exception, so callers must catch broadly.
         */
        WebResourceResponse getWebResponse(String url) throws Exception;

        void refreshPreloadRes();
    }

    @NonNull
    HttpEngine getHttpEngine();

    /**
     * Unlike the engine, the interceptor may be null, and callers must check for it.
     */
    @Nullable
    HttpRequestInterceptor getHttpRequestInterceptor();

    ParallelManager getParallelManager();

    PreloadResManager getPreloadResManager();
}

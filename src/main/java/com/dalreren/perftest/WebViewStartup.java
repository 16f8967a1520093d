/*
 * Starts WebView on a caller-supplied background executor and reports the outcome through a
 * callback posted to the main looper. When the provider supports startup, the provider does the
 * work and hands back its data. Otherwise the code may call getDefaultUserAgent and then delivers
 * a result whose getters all return null. Feature support is checked through WebViewFeatureFlags;
 * isMultiProcessEnabled2 throws instead of answering when its feature is missing. Experimental
 * members are marked with an opt-in annotation that the compiler enforces as an error.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.AnyThread;
import androidx.annotation.RequiresOptIn;
import androidx.annotation.RestrictTo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.WeakHashMap;

public class WebViewStartup {
    private static final Uri WILDCARD_URI = Uri.parse("*");
    private static final Uri EMPTY_URI = Uri.parse("");
    private static final WeakHashMap<WebView, Object> webViewInstances = new WeakHashMap<>();

    @ExperimentalWebViewApi
    public interface StartUpCallback {
        void onSuccess(StartUpData startUpData);
    }


    @ExperimentalWebViewApi
    private static class EmptyStartUpData implements StartUpData {
        @Override
        public List<StartUpLocation> getUiThreadBlockingStartUpLocations() {
            return null;
        }

        @Override
        public List<StartUpLocation> getNonUiThreadBlockingStartUpLocations() {
            return null;
        }

        @Override
        public Long getTotalTimeInUiThreadMillis() {
            return null;
        }

        @Override
        public Long getMaxTimePerTaskInUiThreadMillis() {
            return null;
        }
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    @AnyThread
    public static PackageInfo getCurrentWebViewPackage() {
        return WebViewPackageProvider.getCurrentWebViewPackage();
    }

    private static WebViewProviderAdapter getWebViewFactory() {
        return WebViewProviderFactory.getFactory();
    }

    /**
     * Asks the provider's statics only when MULTI_PROCESS is supported; otherwise it throws the
     * shared unsupported-operation exception instead of returning false.
     */
    @AnyThread
    public static boolean isMultiProcessEnabled2() {
        if (WebViewFeatureFlags.MULTI_PROCESS.isSupportedByWebView()) {
            return getWebViewFactory().getStatics().isMultiProcessEnabled();
        }
        throw WebViewFeatureFlags.getUnsupportedOperationException();
    }



    @AnyThread
    @ExperimentalWebViewApi
    public static void startUp(Context context, StartUpConfig config, StartUpCallback callback) {
        // All work, including provider initialization, runs on the configured executor, so the
        // calling thread is never blocked; this is why startUp is marked AnyThread.
        config.getBackgroundExecutor().execute(() -> {
            WebViewProviderFactory.ensureInitialized();
            if (WebViewFeatureFlags.STARTUP_WEB_VIEW.isSupportedByWebView()) {
                // Posting to the main looper means onSuccess runs on the main thread in both
                // branches.
                getWebViewFactory().startUpWebView(config,startUpData -> new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(startUpData)));
            } else {
                if (config.shouldRunUiThreadStartUpTasks()) {
                    // Called only for its side effects, and only when the config asks for
                    // UI-thread tasks; the returned user agent string is discarded. The
                    // application context is passed, not the given context.
                    WebSettings.getDefaultUserAgent(context.getApplicationContext());
                }
                // Without provider support the callback still fires once, with the all-null
                // result.
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new EmptyStartUpData()));
            }
        });
    }

    /**
     * Callers must opt in to members with this mark, or compilation fails; the mark stays in class
     * files but is not visible at run time.
     */
    @Retention(RetentionPolicy.CLASS)
    @Target({ElementType.METHOD, ElementType.TYPE, ElementType.FIELD})
    @RequiresOptIn(level = RequiresOptIn.Level.ERROR)
    public @interface ExperimentalWebViewApi {
    }
}

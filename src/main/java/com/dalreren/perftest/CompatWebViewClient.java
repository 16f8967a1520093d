/*
 * Adds two hooks to the base web view client. Requests the base leaves unanswered can go to the
 * shared resource interceptor, and a finished page's URL is reported to the listener's monitor
 * observer.
 */
package com.dalreren.perftest;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CompatWebViewClient extends BaseWebViewClient {

    /**
     * This reference does not keep the listener alive, so get() may return null once it is
     * collected.
     */
    @NonNull
    protected final WeakReference<WebViewClientListener> weakListener;

    public CompatWebViewClient(@NonNull WebViewClientListener clientListener) {
        super(clientListener);
        this.weakListener = new WeakReference<>(clientListener);
    }

    @Override
    protected WebResourceResponse interceptRequest(@NonNull WebView webView, @NonNull WebResourceRequest webResourceRequest) {
        WebResourceResponse response = super.interceptRequest(webView, webResourceRequest);
        // Only requests the base returned null for and RequestFilter accepts are intercepted.
        if (response == null && RequestFilter.isInterceptable(webResourceRequest)) {
            return ResourceInterceptor.getInstance().intercept(webView.getContext(), webResourceRequest);
        }
        return response;
    }

    @Override
    public void onPageFinished(@NonNull WebView webView, @NonNull String str) {
        super.onPageFinished(webView, str);
        WebViewClientListener clientListener = weakListener.get();
        if (clientListener != null) {
            UwsMonitorObserver observer = clientListener.monitorObserver;
            if (observer != null) {
                observer.reportTimeConsume(str);
            }
        }
    }
}

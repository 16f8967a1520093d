package com.dalreren.perftest;

import android.webkit.WebView;

/**
 * Callback for places where WebView requires one; the request id is ignored.
 */
class WebViewVisualStateCallback extends WebView.VisualStateCallback {
    // Nothing is done once the visual state is ready.
    @Override
    public void onComplete(long requestId) {
    }
}

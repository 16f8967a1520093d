package com.dalreren.perftest;

import android.view.View;
import android.webkit.WebView;

/**
 * What a web page fragment lays out in its onCreateView: its root view, the WebView in it and the
 * view shown while the page loads. The web container shows the root and sets up the WebView.
 */
public class ViewLayoutBuilder {
    private View rootView;
    private WebView webView;
    private View loadingView;

    public ViewLayoutBuilder setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public ViewLayoutBuilder setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public ViewLayoutBuilder setLoadingView(View loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public View getRootView() {
        return rootView;
    }

    public WebView getWebView() {
        return webView;
    }

    public View getLoadingView() {
        return loadingView;
    }
}

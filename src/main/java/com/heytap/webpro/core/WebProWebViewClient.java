package com.heytap.webpro.core;

import android.webkit.WebViewClient;

/**
 * The web container's page client, tied to the fragment that shows the page; subclasses follow
 * the page's loading for it.
 */
public class WebProWebViewClient extends WebViewClient {
    private final WebProFragment fragment;

    public WebProWebViewClient(WebProFragment fragment) {
        this.fragment = fragment;
    }

    public WebProFragment getFragment() {
        return fragment;
    }
}

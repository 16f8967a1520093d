/*
 * Lets a host show a view with its WebChromeClient callback, then hide it.
 */
package com.dalreren.perftest;

import android.view.View;
import android.webkit.WebChromeClient;

public interface FullscreenHost {
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback cb);
    void onHideCustomView();
}

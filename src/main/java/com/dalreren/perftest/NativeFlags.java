/*
 * Holds two booleans, false until set, that Java code sets and WebView script reads.
 */
package com.dalreren.perftest;

import android.webkit.JavascriptInterface;

//提供一个类，用于通知WebView是否使用原生方法来请求
public class NativeFlags {
    private boolean nativeRequest;
    private boolean nativePreload;

    public void setNativePreload(boolean nativePreload) {
        this.nativePreload = nativePreload;
    }

    public void setNativeRequest(boolean nativeRequest) {
        this.nativeRequest = nativeRequest;
    }

    @JavascriptInterface
    public boolean hasNativeRequest() {
        return nativeRequest;
    }

    @JavascriptInterface
    public boolean isNativePreload() {
        return nativePreload;
    }
}

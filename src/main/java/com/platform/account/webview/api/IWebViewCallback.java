package com.platform.account.webview.api;

/**
 * The end of an account page: its result, or an error code and message.
 */
public interface IWebViewCallback {
    void onError(int errorCode, String message);

    void onSuccess(String result);
}

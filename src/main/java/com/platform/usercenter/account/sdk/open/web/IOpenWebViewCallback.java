package com.platform.usercenter.account.sdk.open.web;

import java.util.List;

/**
 * The end of an account page that the open SDK opened: its result, or an error with the keys of
 * the callbacks that were waiting on the page.
 */
public interface IOpenWebViewCallback {
    void onSuccess(String data);

    void onError(int errorCode, String message, List<String> callbackKeys);
}

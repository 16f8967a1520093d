package com.platform.account.webview.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

/**
 * Carries an account page's result back to the IWebViewCallback of whoever opened it: code 0 with
 * "data", or the error code with "message".
 */
public class WebViewResultReceiver extends ResultReceiver {
    private final IWebViewCallback callback;

    public WebViewResultReceiver(IWebViewCallback callback, Handler handler) {
        super(handler);
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (callback == null) {
            return;
        }
        Bundle data = resultData == null ? new Bundle() : resultData;
        if (resultCode == 0) {
            callback.onSuccess(data.getString("data"));
        } else {
            callback.onError(resultCode, data.getString("message"));
        }
    }
}

package com.platform.usercenter.account.sdk.open.web;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.ArrayList;

/**
 * Carries the result of an account page back to the open SDK: code 0 with "data", or the error
 * code with "message" and the pending "callbackKeys".
 */
public class WebViewOpenResultReceiver extends ResultReceiver {
    public static final String KEY_DATA = "data";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_CALLBACK_KEYS = "callbackKeys";

    private final IOpenWebViewCallback callback;

    public WebViewOpenResultReceiver(IOpenWebViewCallback callback, Handler handler) {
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
            callback.onSuccess(data.getString(KEY_DATA));
        } else {
            ArrayList<String> keys = data.getStringArrayList(KEY_CALLBACK_KEYS);
            callback.onError(resultCode, data.getString(KEY_MESSAGE), keys == null ? new ArrayList<>() : keys);
        }
    }
}

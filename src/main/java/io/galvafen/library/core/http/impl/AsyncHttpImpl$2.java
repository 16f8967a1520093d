/*
 * Adapts the asynchronous client's text callbacks to a NormalHttpListener and logs failures
 * through the owning AsyncHttpImpl's logger. Status code, headers and body pass through unchanged.
 * onFinish follows success and failure even when the listener throws, because that exception is
 * printed and swallowed.
 */
package io.galvafen.library.core.http.impl;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import io.galvafen.library.core.http.api.NormalHttpListener;

/**
 * 将异步请求回调转发给 NormalHttpListener
 */
class AsyncHttpImpl$2 extends TextHttpResponseHandler {
    NormalHttpListener listener;
    AsyncHttpImpl asyncHttp;

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseStr, Throwable throwable) {
        // The failure is logged before the listener check, so it is recorded even when no listener
        // is attached.
        asyncHttp.logger.error(responseStr, throwable);
        NormalHttpListener listener = this.listener;
        if (listener != null) {
            try {
                listener.onFailure(statusCode, headers, responseStr, throwable);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.listener.onFinish();
            }
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        listener.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onStart() {
        NormalHttpListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        NormalHttpListener listener = this.listener;
        if (listener != null) {
            try {
                listener.onSuccess(statusCode, headers, response);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.listener.onFinish();
            }
        }
    }
}

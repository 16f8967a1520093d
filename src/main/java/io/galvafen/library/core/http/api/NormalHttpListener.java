package io.galvafen.library.core.http.api;

import cz.msebera.android.httpclient.Header;

/**
 * A listener that gets the raw answer of a request.
 */
public interface NormalHttpListener {
    void onStart();

    void onSuccess(int statusCode, Header[] headers, String response);

    void onFailure(int statusCode, Header[] headers, String response, Throwable throwable);

    void onProgress(long bytesWritten, long totalSize);

    void onCancel();

    void onFinish();
}

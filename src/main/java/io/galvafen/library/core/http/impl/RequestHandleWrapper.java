package io.galvafen.library.core.http.impl;

import com.loopj.android.http.RequestHandle;

/**
 * The handle of a running request, kept on the request so it can be cancelled.
 */
public class RequestHandleWrapper {
    private final RequestHandle requestHandle;

    public RequestHandleWrapper(RequestHandle requestHandle) {
        this.requestHandle = requestHandle;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return requestHandle != null && requestHandle.cancel(mayInterruptIfRunning);
    }
}

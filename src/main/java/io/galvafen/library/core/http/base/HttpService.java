/*
 * Single entry point that runs a Request and reports its outcome to an HttpListener.
 */
package io.galvafen.library.core.http.base;

import io.galvafen.library.core.http.request.Request;

public interface HttpService {
    public void execute(Request request, HttpListener<?> httpListener);
}

package io.galvafen.library.core.http.interceptor;

import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

/**
 * Sees every answer before the listener does.
 */
public interface HttpInterceptor {
    /**
     * Handles a successful answer; may throw HttpError to turn it into a failure.
     */
    HttpResponse interceptResponse(HttpResponse response) throws HttpError;

    /**
     * Handles a failed answer.
     */
    HttpError interceptError(HttpError error);
}

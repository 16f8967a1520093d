package io.galvafen.library.core.http.interceptor;

import io.galvafen.library.core.http.response.HttpError;
import io.galvafen.library.core.http.response.HttpResponse;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered interceptors, applied in the order they were added.
 */
public class HttpInterceptorManager {
    private static final HttpInterceptorManager INSTANCE = new HttpInterceptorManager();
    private final List<HttpInterceptor> interceptors = new CopyOnWriteArrayList<>();

    public static HttpInterceptorManager getInstance() {
        return INSTANCE;
    }

    /**
     * Adds an interceptor.
     */
    public void addInterceptor(HttpInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    public HttpResponse interceptResponse(HttpResponse response) throws HttpError {
        HttpResponse result = response;
        for (HttpInterceptor interceptor : interceptors) {
            result = interceptor.interceptResponse(result);
        }
        return result;
    }

    public HttpError interceptError(HttpError error) {
        HttpError result = error;
        for (HttpInterceptor interceptor : interceptors) {
            result = interceptor.interceptError(result);
        }
        return result;
    }
}

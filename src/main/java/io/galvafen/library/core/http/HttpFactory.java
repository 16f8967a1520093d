package io.galvafen.library.core.http;

import android.content.Context;

import io.galvafen.library.core.http.base.HttpListener;
import io.galvafen.library.core.http.base.HttpService;
import io.galvafen.library.core.http.impl.AsyncHttpImpl;
import io.galvafen.library.core.http.request.Request;

/**
 * Runs the program's requests through the one HTTP service, made in init.
 */
public class HttpFactory {
    private static final HttpFactory INSTANCE = new HttpFactory();
    private HttpService httpService;

    public static void init(Context context) {
        INSTANCE.httpService = new AsyncHttpImpl(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static HttpFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Executes the request; the listener gets its answer.
     */
    public void execute(Request request, HttpListener<?> listener) {
        httpService.execute(request, listener);
    }
}

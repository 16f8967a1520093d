package com.dalreren.perftest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Logs each request of the account SDK and its answer code; a request marked NoIntercept with it
 * (the log upload itself) is not logged.
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        AppLogger2.d("LogInterceptor", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
        return response;
    }
}

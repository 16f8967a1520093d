package com.dalreren.perftest;

import com.platform.account.net.netrequest.annotation.NoIntercept;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Interceptor;
import okhttp3.Response;
import retrofit2.Invocation;

/**
 * Logs each request of the account SDK and its answer code; a request marked NoIntercept with it
 * (the log upload itself) is not logged.
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Invocation invocation = chain.request().tag(Invocation.class);
        NoIntercept noIntercept = invocation == null ? null : invocation.method().getAnnotation(NoIntercept.class);
        if (noIntercept != null && Arrays.asList(noIntercept.value()).contains(LogInterceptor.class)) {
            return chain.proceed(chain.request());
        }
        Response response = chain.proceed(chain.request());
        AppLogger2.d("LogInterceptor", chain.request().method() + " " + chain.request().url() + " -> " + response.code());
        return response;
    }
}

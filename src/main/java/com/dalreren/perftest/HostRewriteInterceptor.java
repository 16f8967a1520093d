/*
 * OkHttp interceptor that points requests at the domain held by DomainManager while keeping their
 * path and query. It first records the request's own scheme and host there, then reads the stored
 * domain back and, when it is non-empty, swaps in that domain's scheme, host and port.
 */
package com.dalreren.perftest;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HostRewriteInterceptor extends BaseInterceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Requests accepted by the inherited isIgnoreIntercept check pass through unchanged,
        // before DomainManager is touched.
        if (isIgnoreIntercept(request)) {
            Logger.d("AcIntercept.Host", "ignore intercept!");
            return chain.proceed(request);
        }

        String scheme = request.url().scheme();
        String host = request.url().host();
        // Scheme and host are joined with "://", so "https" and "example.com" give
        // "https://example.com".
        String url = scheme+"://"+host;

        DomainManager.getInstance().setDomain(url);

        String globalDomain = DomainManager.getInstance().getDomain();

        if (TextUtils.isEmpty(globalDomain)) {
            Logger.d("AcIntercept.Host", "ignore intercept: global domain empty!");
            return chain.proceed(request);
        }

        Logger.d("AcIntercept.Host", "change host to : " + globalDomain );
        Request.Builder builder = request.newBuilder();
        HttpUrl globalUrl = HttpUrl.parse(globalDomain);
        // The port comes from the parsed domain, so a domain with no explicit port gets OkHttp's
        // default for its scheme, such as 443 for https.
        builder.url(request.url().newBuilder().scheme(globalUrl.scheme()).host(globalUrl.host()).port(globalUrl.port()).build());

        return chain.proceed(builder.build());
    }
}

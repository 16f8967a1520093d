/*
 * Builds one shared OkHttp client and Retrofit instance, then hands out Retrofit service proxies,
 * creating each interface's proxy once and returning that same object on later calls. The client
 * logs full bodies only when logging is enabled in config, runs the form interceptor on every
 * call, answers auth challenges through Oauthenticator, caches responses on disk and uses
 * 20-second timeouts. Config must already supply a context and base URL when getInstance is first
 * called.
 */
package com.ixlalor.membership.sdk.https;

import com.ixlalor.membership.sdk.config.OPMemberConfigProxy;
import com.ixlalor.membership.sdk.https.interceptor.FormInterceptor;
import com.ixlalor.membership.sdk.https.interceptor.Oauthenticator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {

    private static final int CONNECT_TIME_OUT = 20;
    private static final int READ_TIME_OUT = 20;
    private static final int WRITE_TIME_OUT = 20;

    private Retrofit mRetrofit;
    /**
     * Created service proxies keyed by their interface class, filled lazily by create.
     */
    private Map<Class<?>, Object> mMap;

    /**
     * Example: 10 * 1024 * 1024 = 10485760 bytes, kept in a "response" folder under the app cache
     * directory.
     */
    private Cache getCache() {
        File CACHE_FILE = new File(OPMemberConfigProxy.context().getCacheDir(), "response");
        int CACHE_SIZE = 10 * 1024 * 1024;
        return new Cache(CACHE_FILE, CACHE_SIZE);
    }

    private static class SingletonInstance {
        private static final HttpManager INSTANCE = new HttpManager();
    }

    public static HttpManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    /**
     * The unchecked cast holds because the map only ever stores, under a class key, the proxy
     * Retrofit created for that same class.
     */
    public <T> T create(final Class<T> service) {
        if (!mMap.containsKey(service)) {
            mMap.put(service, mRetrofit.create(service));
        }
        return (T) mMap.get(service);
    }

    private HttpManager() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(OPMemberConfigProxy.openLog() ? HttpLoggingInterceptor.Level.BODY :
                HttpLoggingInterceptor.Level.NONE);

        OkHttpClient mClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(httpLoggingInterceptor)
                .addInterceptor(new FormInterceptor())
                .authenticator(new Oauthenticator())
                .cache(getCache())
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .build();

        // The scalars converter is registered before Gson, so String bodies and responses are
        // handled as plain text; Retrofit asks converter factories in the order they were added.
        mRetrofit = new Retrofit.Builder()
                .client(mClient)
                .baseUrl(OPMemberConfigProxy.baseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        mMap = new HashMap<>();
    }

}

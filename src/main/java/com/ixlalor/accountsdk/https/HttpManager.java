/*
 * Builds one shared OkHttp client and Retrofit instance from OPAccountConfigProxy settings, and
 * hands out cached Retrofit service proxies. Every form POST passes through FormInterceptor, which
 * adds the token and signature, and a 401 reply goes to OauthInterceptor for a fresh token. The
 * logging interceptor sits at network level, so it prints the final signed body. Context, log flag
 * and base URL are read once in the constructor, so the config proxy must be ready before the
 * first getInstance call, and later changes to those values do not reach this client.
 */
package com.ixlalor.accountsdk.https;

import com.ixlalor.accountsdk.config.OPAccountConfigProxy;
import com.ixlalor.accountsdk.https.interceptor.FormInterceptor;
import com.ixlalor.accountsdk.https.interceptor.OauthInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class HttpManager {

    /**
     * Holder class: the JVM builds INSTANCE only when this class is first used, giving lazy,
     * once-only construction without explicit locking.
     */
    public static class SingletonInstance {
        private static final HttpManager INSTANCE = new HttpManager();

        private SingletonInstance() {
        }
    }

    public static HttpManager getInstance() {
        return SingletonInstance.INSTANCE;
    }

    private Retrofit mRetrofit;

    private Map<Class<?>, Object> mMap;

    private static final int CONNECT_TIME_OUT = 20;
    private static final int READ_TIME_OUT = 20;
    private static final int WRITE_TIME_OUT = 20;


    private Cache getCache() {
        File cacheFile = new File(OPAccountConfigProxy.context().getCacheDir(), "response"); //缓存文件
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 10); //缓存大小为10M
        return cache;
    }

    /**
     * The first call for a given interface asks Retrofit to build the proxy and stores it in mMap;
     * later calls for that class return the same object.
     */
    public <T> T create(Class<T> clazz) {
        if (!mMap.containsKey(clazz)) {
            T service = mRetrofit.create(clazz);
            mMap.put(clazz, service);
        }
        return (T) mMap.get(clazz);
    }


    private HttpManager() {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
        logInterceptor.setLevel(OPAccountConfigProxy.openLog() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE); // 添加此行以开启Okhttp的log

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(logInterceptor)
                .addInterceptor(new FormInterceptor())
                .authenticator(new OauthInterceptor())
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .cache(getCache()) //设置缓存配置
                .build();

        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(OPAccountConfigProxy.baseUrl())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        mMap = new HashMap<>();
    }

}

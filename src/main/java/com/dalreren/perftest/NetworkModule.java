package com.dalreren.perftest;

import com.platform.account.net.log.ILogProvider;
import com.platform.usercenter.basic.core.mvvm.LiveDataCallAdapterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the account SDK's Retrofit for one base URL: OkHttp with the business headers and the
 * extra interceptors, Gson for the bodies; a service method may return Call or, as the verify
 * SDK's do, LiveData&lt;ApiResponse&gt;.
 */
public final class NetworkModule {
    private final Retrofit retrofit;
    private final OkHttpClient client;

    private NetworkModule(Builder builder) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS);
        for (BaseBizHeader header : builder.headers) {
            clientBuilder.addInterceptor(chain -> {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> entry : header.getCommonHeader().entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        request.header(entry.getKey(), entry.getValue());
                    }
                }
                if (header.getGuid() != null) {
                    request.header("X-Guid", header.getGuid());
                }
                if (header.userDeviceID() != null) {
                    request.header("X-Device-Id", header.userDeviceID());
                }
                return chain.proceed(request.build());
            });
        }
        if (builder.envInfoProvider != null) {
            IEnvInfoProvider env = builder.envInfoProvider;
            clientBuilder.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("X-APP", String.valueOf(env.extApp()))
                    .header("X-Instant-Version", String.valueOf(env.instantVerson())).build()));
        }
        for (Interceptor interceptor : builder.interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }
        if (builder.debug && builder.logProvider != null) {
            ILogProvider log = builder.logProvider;
            clientBuilder.addInterceptor(chain -> {
                log.log("NetworkModule", chain.request().method() + " " + chain.request().url());
                return chain.proceed(chain.request());
            });
        }
        client = clientBuilder.build();
        retrofit = new Retrofit.Builder()
                .baseUrl(builder.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(LiveDataCallAdapterFactory.create())
                .build();
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static final class Builder {
        private final String baseUrl;
        private final List<BaseBizHeader> headers = new ArrayList<>();
        private final List<Interceptor> interceptors = new ArrayList<>();
        private boolean debug;
        private boolean useGet;
        private IEnvInfoProvider envInfoProvider;
        private ILogProvider logProvider;

        public Builder(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder useGet(boolean useGet) {
            this.useGet = useGet;
            return this;
        }

        public Builder addHeader(BaseBizHeader header) {
            headers.add(header);
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder setEnvInfoProvider(IEnvInfoProvider provider) {
            this.envInfoProvider = provider;
            return this;
        }

        public Builder setLogProvider(ILogProvider provider) {
            this.logProvider = provider;
            return this;
        }

        public NetworkModule build() {
            return new NetworkModule(this);
        }
    }
}

/*
 * Provider for an okhttp3.l; each get() hands the module's client config to WorkerBuilder.build
 * again, with nothing cached here, and the static method builds without a factory instance.
 */
package com.dalreren.perftest;

public final class OkHttpClientFactory implements Provider<okhttp3.l> {
    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule module) {
        this.module = module;
    }

    public static OkHttpClientFactory create(NetworkModule module) {
        return new OkHttpClientFactory(module);
    }

    public static okhttp3.l provideOkHttpClient(NetworkModule module) {
        return WorkerBuilder.build(module.getClientConfig());
    }

    @Override
    public okhttp3.l get() {
        return OkHttpClientFactory.provideOkHttpClient(this.module);
    }
}

package com.platform.account.net;

import android.content.Context;

import com.platform.account.net.app.AppConfig;

/**
 * Holds the account network layer's config. One account server serves every region here, so the
 * host of a region is the base URL itself.
 */
public final class NetRequestManager {
    private static final NetRequestManager INSTANCE = new NetRequestManager();
    private volatile AppConfig appConfig;
    private Context context;

    private NetRequestManager() {
    }

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppConfig appConfig) {
        this.context = context.getApplicationContext();
        this.appConfig = appConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public String getHostByCurrentRegion(String baseUrl) {
        return getHostByRegion(baseUrl, appConfig == null ? null : appConfig.getRegion());
    }

    public String getHostByRegion(String baseUrl, String region) {
        return baseUrl;
    }
}

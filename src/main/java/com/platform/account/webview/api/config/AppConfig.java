package com.platform.account.webview.api.config;

import android.content.Context;

import androidx.annotation.Keep;

import com.platform.account.webview.api.IWebLogCallback;

/**
 * The account web container's config: the app context, the region and brand the pages are shown
 * for, and where the pages' web logs go.
 */
@Keep
public class AppConfig {
    private Context context;
    private String regionCode;
    private String brand;
    private IWebLogCallback webLogCallback;

    public Context getContext() { return context; }
    public String getRegionCode() { return regionCode; }
    public void setRegionCode(String regionCode) { this.regionCode = regionCode; }
    public String getBrand() { return brand; }
    public void setBrand(String brand) { this.brand = brand; }
    public IWebLogCallback getWebLogCallback() { return webLogCallback; }

    public static class Builder {
        private final AppConfig config = new AppConfig();

        public Builder context(Context context) {
            config.context = context.getApplicationContext();
            return this;
        }

        public Builder regionCode(String regionCode) {
            config.regionCode = regionCode;
            return this;
        }

        public Builder brand(String brand) {
            config.brand = brand;
            return this;
        }

        public Builder webLogCallback(IWebLogCallback callback) {
            config.webLogCallback = callback;
            return this;
        }

        public AppConfig create() {
            return config;
        }
    }
}

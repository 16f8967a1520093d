/*
 * Base for network managers: a subclass supplies the domain through getUrlByEnvironment, and
 * getNetworkModule builds one GET-disabled NetworkModule from it and then keeps returning that
 * instance.
 */
package com.heytap.usercenter.accountsdk.http;

import androidx.annotation.Keep;

import com.dalreren.perftest.NetworkModule;

@Keep
public abstract class UCBaseNetworkManager {
    private NetworkModule mNetworkModule;


    private NetworkModule.Builder getNetworkBuilder(String domain, boolean useGet) {
        return new NetworkModule.Builder(domain)
                .useGet(useGet);
    }

    /**
     * 获取域名
     *
     * @return 域名
     */
    public abstract String getUrlByEnvironment();

    /**
     * 需要的网络模块
     *
     * @return NetworkModule
     */
    public NetworkModule getNetworkModule() {
        // getUrlByEnvironment is called only on this first build, so a domain returned later never
        // reaches the cached module.
        if (mNetworkModule == null) {
            mNetworkModule = getNetworkBuilder(getUrlByEnvironment(), false).build();
        }
        return mNetworkModule;
    }
}

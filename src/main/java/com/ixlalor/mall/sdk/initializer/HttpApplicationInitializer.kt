/*
 * Configures the store's HTTP stack. It builds the OkHttp client builder with timeouts and a fixed
 * interceptor chain, and creates a Retrofit service builder whose base URL depends on the region.
 * The Retrofit builder also adds global headers, including a User-Agent that is cached in
 * `EasyDataStore` after its first lookup. Service interfaces are then created by
 * `RetrofitService`, and initialization hooks this object into the host lifecycle.
 */
package com.ixlalor.mall.sdk.initializer

import android.app.Application
import android.content.Context
import com.heytap.store.base.core.util.runOnThreadPool
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.base.core.util.DeviceUtils
import com.dalreren.perftest.ApiUrls
import com.dalreren.perftest.BaseInitializer
import com.dalreren.perftest.CacheInterceptor
import com.dalreren.perftest.CommonParamsInterceptor
import com.dalreren.perftest.ErrorInterceptor
import com.dalreren.perftest.FrontendHeaderInterceptor
import com.dalreren.perftest.AuthHeaderInterceptor
import com.dalreren.perftest.HeaderInterceptor
import com.dalreren.perftest.HostClientFactory
import com.dalreren.perftest.HostLifecycle
import com.dalreren.perftest.LogInterceptor
import com.dalreren.perftest.NetworkInitializer
import com.dalreren.perftest.ResponseInterceptor
import com.dalreren.perftest.RetryInterceptor
import com.dalreren.perftest.SignedParamsInterceptor
import com.ixlalor.mall.sdk.util.RegionHelper
import com.ixlalor.store.datastore.EasyDataStore
import io.http.retrofit.RetrofitService
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object HttpApplicationInitializer : BaseInitializer(), NetworkInitializer {
    override fun initialize(application: Application) {
        super.initialize(application)
        // Registers a listener wrapping this object after the base initialization has finished.
        HostLifecycle.register(HostLifecycle.Listener(this))
    }

    private fun getMallUserAgent(context: Context): String {
        // An empty stored value means no agent was cached yet. If the computed agent is also
        // empty, it is looked up again on every call.
        var agentStr = EasyDataStore.getStringData("user_agent", "")
        if (agentStr.isEmpty()) {
            agentStr = context.getUserAgent()
            // The write runs on a thread pool, so the freshly computed agent is returned without
            // waiting for it to be saved.
            runOnThreadPool {
                EasyDataStore.putStringData("user_agent", agentStr)
            }
        }
        return agentStr
    }

    override fun createHttpClientBuilder(): OkHttpClient.Builder {
        return HostClientFactory.createBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(LogInterceptor())
            .addInterceptor(CommonParamsInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(FrontendHeaderInterceptor())
            .addInterceptor(ResponseInterceptor())
            .addInterceptor(ErrorInterceptor())
            .addInterceptor(RetryInterceptor())
            .addInterceptor(SignedParamsInterceptor())
            .addInterceptor(CacheInterceptor())
            .addInterceptor(AuthHeaderInterceptor())
    }

    private fun getBaseUrl(): String {
        val region = RegionHelper.getInstance()
        // Checks run in order: North America first, then Europe, and every other region falls back
        // to the IN URL.
        return when {
            region.isNorthAmerica() -> ApiUrls.getNaApiUrl()
            region.isEurope() -> ApiUrls.getEuApiUrl()
            else -> ApiUrls.getInApiUrl()
        }
    }

    override fun createRetrofitBuilder(): RetrofitService.ServiceBuilder {
        return RetrofitService.ServiceBuilder().apply {
            applyMainBaseUrl(getBaseUrl())    //配置baseurl
            applyGlobalHeader("channel", "official")
            applyGlobalHeader("version", DeviceUtils.getDeviceName())
            applyGlobalHeader("from", "android")
            // Reads the cached or computed agent through the application context each time a
            // builder is created.
            applyGlobalHeader("User-Agent", getMallUserAgent(ContextGetterUtils.getApp()))
        }
    }

    override fun <S : Any?> createApiService(clazz: Class<S>): S {
        return RetrofitService.createService(clazz)
    }
}

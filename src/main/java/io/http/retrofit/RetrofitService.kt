/*
 * Builds and holds one process-wide Retrofit instance backed by OkHttp, using Gson conversion and
 * RxJava2 calls subscribed on the io scheduler. A ServiceBuilder supplies the global config and
 * the Retrofit.Builder, and build() pairs it with an OkHttp builder. The result must be passed
 * once to initialize before getRetrofitService or createService is used. The OkHttp client and
 * Retrofit are built lazily on first use, so the builders can still be changed until then.
 */
package io.http.retrofit

import com.heytap.store.base.core.util.json.Gsons
import com.dalreren.perftest.DefaultConfig
import com.dalreren.perftest.GlobalConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import io.reactivex.schedulers.Schedulers

class RetrofitService private constructor(
    private var serviceBuilder: ServiceBuilder,
    private var clientBuilder: OkHttpClient.Builder
) {

    /**
     * Built on the first createService call. Reading client here also forces the OkHttp client to
     * be built, so both use the builders' state at that moment.
     */
    private val retrofitLazy = lazy {
        serviceBuilder.retrofitBuilder
            .baseUrl(serviceBuilder.mainBaseUrl)
            .client(client)
            .build()
    }

    private val clientLazy = lazy { clientBuilder.build() }

    private val client: OkHttpClient
        get() = clientLazy.value

    private val retrofit: Retrofit
        get() = retrofitLazy.value

    val globalHeaders: Map<String, Any>
        get() = serviceBuilder.globalHeaders

    val globalParameters: Map<String, Any>
        get() = serviceBuilder.globalParameters

    val multiBaseUrlAdapter
        get() = serviceBuilder.multiBaseUrlAdapter

    val isSupportMultiBaseUrl: Boolean
        get() = serviceBuilder.isSupportMultiBaseUrl

    companion object {

        private lateinit var retrofitService: RetrofitService

        fun getRetrofitService(): RetrofitService {
            if (!this::retrofitService.isInitialized)
                throw IllegalStateException("Initialize RetrofitService with RetrofitService.Builder")

            return retrofitService
        }

        fun initialize(service: RetrofitService) {
            // A second call throws rather than replacing the stored instance.
            if (this::retrofitService.isInitialized)
                throw IllegalStateException("RetrofitService cannot be initialized repeatedly")

            this.retrofitService = service
        }

        fun <T> createService(clazz: Class<T>): T {
            return getRetrofitService().retrofit.create(clazz)
        }

        private fun createDefaultConfig() = DefaultConfig()

        fun createRetrofitBuilder(): Retrofit.Builder {
            return Retrofit.Builder().apply {
                addConverterFactory(GsonConverterFactory.create(Gsons.getGson(false)))
                addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            }
        }
    }

    /**
     * Delegates every GlobalConfig member to globalConfig, which supplies the global headers,
     * global parameters and base URL settings that RetrofitService reads.
     */
    class ServiceBuilder(
        private val globalConfig: GlobalConfig = createDefaultConfig(),
        var retrofitBuilder: Retrofit.Builder = createRetrofitBuilder()
    ) : GlobalConfig by globalConfig {

        fun build(clientBuilder: OkHttpClient.Builder): RetrofitService =
            RetrofitService(this, clientBuilder)
    }
}

package com.dalreren.perftest

import android.app.Application
import com.heytap.store.base.core.initializer.ApplicationInitializer
import io.http.retrofit.RetrofitService

/**
 * An initializer that is its own single instance (an object): create() hands it to
 * OpStoreHelper's list. A network initializer also builds the RetrofitService, once.
 */
abstract class BaseInitializer : ApplicationInitializer {

    fun create(): Pair<String, ApplicationInitializer> = javaClass.name to this

    override fun initialize(application: Application) {
        val network = this as? NetworkInitializer ?: return
        if (runCatching { RetrofitService.getRetrofitService() }.isFailure) {
            RetrofitService.initialize(network.createRetrofitBuilder().build(network.createHttpClientBuilder()))
        }
    }
}

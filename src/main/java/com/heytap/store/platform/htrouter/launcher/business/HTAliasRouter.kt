package com.heytap.store.platform.htrouter.launcher.business

import android.app.Application
import com.heytap.store.platform.htrouter.facade.template.IProvider
import com.ixlalor.mall.productdetail.service.IProductDetailService
import com.ixlalor.mall.productdetail.service.ProductDetailServiceImpl

/**
 * The store SDK's router: hands out the services (IProvider) the host registers, by interface,
 * creating and initialising each once. An interface nobody registered gives null.
 */
class HTAliasRouter private constructor() {

    private var application: Application? = null
    private val factories = HashMap<Class<*>, () -> IProvider>()
    private val services = HashMap<Class<*>, IProvider>()

    init {
        // The route table: the store's modules' @Route services, each under the interface it serves.
        register(IProductDetailService::class.java) { ProductDetailServiceImpl() }
    }

    /** Makes [factory] the provider of [service]; a service already created is replaced. */
    @Synchronized
    fun <T : IProvider> register(service: Class<T>, factory: () -> T) {
        factories[service] = factory
        services.remove(service)
    }

    @Synchronized
    fun <T> getService(service: Class<out T>): T? {
        val provider = services[service] ?: factories[service]?.invoke()?.also {
            it.init(application)
            services[service] = it
        }
        @Suppress("UNCHECKED_CAST")
        return provider as T?
    }

    companion object {
        @get:JvmName("instance")
        val instance: HTAliasRouter by lazy { HTAliasRouter() }

        @JvmStatic
        fun getInstance(): HTAliasRouter = instance

        @JvmStatic
        fun init(application: Application, debug: Boolean) {
            instance.application = application
        }
    }
}

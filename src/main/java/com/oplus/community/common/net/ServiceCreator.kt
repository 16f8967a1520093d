package com.oplus.community.common.net

import android.content.Context
import calladapter.AppCallAdapterFactory
import com.oplus.community.common.AppConfig
import com.oplus.community.common.net.interceptor.OPRequestHeaderInterceptor
import com.oplus.community.common.net.util.OPRequestUtils
import com.oplus.community.common.utils.createCookieStore
import com.oplus.community.common.utils.normalizeUrl
import converter.ResponseConverterFactory
import creator.ServiceCreatorProvider
import net.gotev.cookiestore.okhttp.JavaNetCookieJar
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import useragent.UserAgentInterceptor
import java.net.CookieManager
import java.net.CookieStore
import java.net.CookiePolicy
import java.net.HttpCookie
import java.net.URI
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * ServiceCreator is responsible for creating and managing instances of services.
 * It provides a lazily created shared instance through its companion.
 * It also handles the creation of Retrofit instances and manages cookies for API requests.
 *
 * @property mContext The application context used for initializing resources.
 * @property config The configuration settings for the application.
 */
class ServiceCreator(private val mContext: Context, private val config: AppConfig) {
    companion object {
        @Volatile
        private var INSTANCE: ServiceCreator? = null // Singleton instance of ServiceCreator

        /**
         * Retrieves or creates the singleton instance of ServiceCreator.
         *
         * @param context The application context.
         * @param config The configuration settings for the application.
         * @return The singleton instance of ServiceCreator.
         */
        fun getOrCreate(context: Context, config: AppConfig): ServiceCreator {
            // Double-checked locking on the @Volatile field. Only the first caller's context and
            // config are used, and later arguments are ignored once an instance exists.
            if (null == INSTANCE) {
                // Synchronize to create a single instance of ServiceCreator
                synchronized(ServiceCreator::class) {
                    if (null == INSTANCE) {
                        INSTANCE = ServiceCreator(context, config)
                    }
                }
            }
            // Not null here: the field is set inside the lock before any path reaches this return.
            return INSTANCE!!
        }

        /**
         * Retrieves the OkHttpClient instance associated with the ServiceCreator.
         *
         * @return The OkHttpClient instance or null if the instance has not been created.
         */
        fun getClient(): OkHttpClient? {
            // Returns null until getOrCreate has run. Once an instance exists, this call builds
            // the lazy client if it hasn't been built yet.
            return INSTANCE?.okHttpClient
        }
    }

    /**
     * These three are assigned in init. The lazy okHttpClient reads cookieManager, so its first
     * access always comes after init has finished.
     */
    private val cookieStore: CookieStore // Store for cookies
    private var retrofits: MutableMap<String, Retrofit> // Map to hold Retrofit instances by base URL
    private val cookieManager: CookieManager // Cookie manager to handle cookies

    /**
     * The OkHttpClient instance used for network requests.
     * Configured with various interceptors and timeout settings.
     */
    val okHttpClient: OkHttpClient by lazy {
        // One client is shared by every Retrofit in the retrofits map, so all base URLs share the
        // same cookies, cache and interceptors.
        OkHttpClient.Builder()
            .cookieJar(JavaNetCookieJar(cookieManager)) // Set cookie jar for managing cookies
            .addInterceptor(OPRequestHeaderInterceptor()) // Add request header interceptor
            .connectTimeout(NetConfig.connectTimeout, TimeUnit.MILLISECONDS) // Set connection timeout
            .readTimeout(NetConfig.readTimeout, TimeUnit.MILLISECONDS) // Set read timeout
            .writeTimeout(NetConfig.writeTimeout, TimeUnit.MILLISECONDS) // Set write timeout
            .apply {
                // Set up cache directory
                val httpCacheDirectory = mContext.cacheDir
                // The cache holds at most 12 * 1024 * 1024 = 12,582,912 bytes, stored in the app
                // cache directory.
                cache(Cache(httpCacheDirectory, 12L * 1024L * 1024L))
                val userAgent = OPRequestUtils.getUserAgent()
                // Added after OPRequestHeaderInterceptor, so it runs after signing in the
                // application interceptor chain.
                addInterceptor(UserAgentInterceptor(userAgent))
            }
            .build()
    }

    /**
     * Initializes the ServiceCreator instance.
     * Sets up the cookie store, retrofits map, and cookie manager.
     */
    init {
        // The store must exist before the CookieManager that wraps it is created on the next
        // lines.
        cookieStore = createCookieStore("myCookies", true) // Initialize cookie store
        retrofits = mutableMapOf() // Initialize retrofits map
        cookieManager = CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL) // Initialize cookie manager
    }

    /**
     * Builds a Retrofit instance with the specified base URL.
     *
     * @param baseUrl The base URL for the Retrofit instance.
     * @return The configured Retrofit instance.
     */
    private fun buildRetrofit(baseUrl: String): Retrofit {
        // Converter factories are tried in order, so ScalarsConverterFactory handles plain and
        // primitive bodies before ResponseConverterFactory sees them.
        return Retrofit.Builder()
            .baseUrl(baseUrl) // Set base URL
            .addConverterFactory(ScalarsConverterFactory.create()) // Add scalars converter
            .addConverterFactory(ResponseConverterFactory.create()) // Add parser converter
            .addCallAdapterFactory(AppCallAdapterFactory.create()) // Add call adapter factory
            .client(okHttpClient) // Set OkHttpClient
            .build()
    }

    /**
     * Adds a cookie to the cookie store for the specified URL.
     *
     * @param name The name of the cookie.
     * @param value The value of the cookie.
     * @param uri The URL to associate the cookie with.
     */
    fun addCookie(name: String, value: String, uri: String) {
        val cookieUri = URI.create(normalizeUrl(uri)) // Create URI from URL
        val cookie = HttpCookie(name, value) // Create HttpCookie
        // Integer.MAX_VALUE seconds is about 68 years, so the cookie effectively never expires. No
        // domain or path is set; the store uses cookieUri for matching.
        cookie.maxAge = Integer.MAX_VALUE.toLong() // Set maximum age for the cookie
        cookieStore.add(cookieUri, cookie) // Add cookie to the cookie store
    }

    /**
     * Adds a cookie for the inner link host.
     *
     * @param name The name of the cookie.
     * @param value The value of the cookie.
     */
    fun addInnerLinkCookie(name: String, value: String) {
        // This goes through ServiceCreatorProvider rather than this instance, so the cookie lands
        // in the store of whichever creator the provider returns.
        ServiceCreatorProvider.getServiceCreator().addCookie(name, value, config.innerLinkHost) // Store cookie for the inner link host
    }

    /**
     * Clears all cookies from the cookie store.
     */
    fun clearCookies() {
        cookieStore.removeAll() // Remove all cookies
    }

    /**
     * Creates a service instance of the specified type using a Retrofit instance.
     *
     * @param serviceClass The class of the service to create.
     * @param baseUrl The base URL for the Retrofit instance.
     * @param T The type of the service.
     * @return An instance of the specified service class.
     */
    fun <T> createService(serviceClass: Class<T>, baseUrl: String = config.gatewayUrl): T {
        // Keys are compared as exact strings, so URLs that differ only by a trailing slash get
        // separate Retrofit instances sharing one client.
        var retrofit = retrofits[baseUrl]
        if (retrofit == null) {
            retrofit = buildRetrofit(baseUrl)
            retrofits[baseUrl] = retrofit
        }
        return retrofit.create(serviceClass)
    }

    /**
     * Retrieves the logging interceptor from the OkHttpClient.
     *
     * @return The HttpLoggingInterceptor instance, or null if not found.
     */
    fun getLoggingInterceptor(): HttpLoggingInterceptor? {
        // Only application interceptors are searched; network interceptors are not checked.
        for (interceptor in okHttpClient.interceptors) {
            if (interceptor is HttpLoggingInterceptor) {
                return interceptor // Return the logging interceptor
            }
        }
        return null // Return null if no logging interceptor found
    }
}

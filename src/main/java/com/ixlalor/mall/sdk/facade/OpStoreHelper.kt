/*
 * Sets up the store SDK once and then serves as its entry point for login, launching the store and
 * a login-status stream. `init` stores the host's user and analytics services and prepares
 * download, routing and initializer setup. It then runs registered initializers in registration
 * order, after which Retrofit, image loading, analytics reporting and SDK settings are configured.
 * Login state is kept in two separate places: `isLoggedIn` asks the user service, while
 * subscribers of `getLoginStatus` only see values pushed through `publishLoginStatus`.
 */
package com.ixlalor.mall.sdk.facade

import android.app.Application
import android.content.Context
import com.heytap.store.base.core.initializer.ApplicationInitializer
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.network.RetrofitManager
import com.heytap.store.platform.tools.ContextGetterUtils
import com.dalreren.perftest.AnalyticsReporter
import com.dalreren.perftest.AnalyticsTracker
import com.dalreren.perftest.ApiUrls
import com.dalreren.perftest.AppResourcesInitializer
import com.dalreren.perftest.ConfigInitializer
import com.dalreren.perftest.HostRegistry
import com.dalreren.perftest.LanguageInitializer
import com.dalreren.perftest.LogInitializer
import com.dalreren.perftest.NoOpHostBridge
import com.dalreren.perftest.SdkConfig
import com.dalreren.perftest.SdkSettings
import com.dalreren.perftest.ServiceInitializer
import com.dalreren.perftest.UserInfo
import com.dalreren.perftest.UserService
import com.ixlalor.mall.sdk.activity.StoreFacade
import com.ixlalor.mall.sdk.initializer.HttpApplicationInitializer
import com.ixlalor.mall.sdk.initializer.RxJavaApplicationInitializer
import com.liulishuo.okdownload.OkDownload
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject

object OpStoreHelper {
    val storeConfig: StoreConfig = StoreConfig()
    var userService: UserService? = null
    /**
     * Assigned only inside `init`, so it stays null until `init` has run.
     */
    var analytics: AnalyticsTracker? = null
        private set
    /**
     * A PublishSubject keeps no last value, so a subscriber only receives login states published
     * after it subscribes.
     */
    private val loginStatus = PublishSubject.create<Boolean>()

    private fun getApiUrl(): String {
        return ApiUrls.getInApiUrl()
    }

    private fun setOkDownloadSetting(context: Context) {
        // Builds the OkDownload singleton on a background thread, so `init` returns before
        // download support is ready.
        doAsync {
            OkDownload.setSingletonInstance(OkDownload.Builder(context).build())
        }
    }

    fun init(context: Context, iUserService: UserService?, iAnalytics: AnalyticsTracker) {
        userService = iUserService
        analytics = iAnalytics
        HostRegistry.setHostBridge(NoOpHostBridge())
        setOkDownloadSetting(context)
        val app = context.applicationContext as Application
        HTAliasRouter.init(app, false)
        //initialize app
        addInitializer(AppResourcesInitializer.create())
        addInitializer(LogInitializer.create())
        addInitializer(ConfigInitializer.create())
        addInitializer(RxJavaApplicationInitializer.create())
        addInitializer(HttpApplicationInitializer.create())
        addInitializer(ServiceInitializer.create())
        addInitializer(LanguageInitializer.create())
        // Must run before `RetrofitManager.init` below, because that line also takes its client
        // builder from `HttpApplicationInitializer`.
        initializeAll()
        RetrofitManager.init(getApiUrl(), HttpApplicationInitializer.createHttpClientBuilder())
        //initialize imageLoader
        ImageLoader.init(context)
        AnalyticsReporter.init(context, iAnalytics)
        SdkSettings.setConfig(SdkConfig())
    }

    fun isLoggedIn(): Boolean {
        // Returns false when no user service was given or it has no current user.
        return userService?.user?.loggedIn ?: false
    }

    fun logIn() {
        userService?.logIn()
    }

    fun launchStore(context: Context) = StoreFacade.startStore(context)

    /**
     * Buffering via Flowable and converting back yields a plain Observable for callers.
     */
    fun getLoginStatus() = loginStatus.toFlowable(BackpressureStrategy.BUFFER).toObservable()

    fun publishLoginStatus(info: UserInfo) {
        loginStatus.onNext(info.loggedIn)
    }

    data class StoreConfig(
        val CLIENT: String = "3",
        val APP: String = "76",
        val CLIENT_ID: String = "YOUR_CLIENT_ID",
        val CLIENT_CODE: String = "YOUR_CLIENT_CODE",
        val DEVICE_TYPE: String ="4"
    )

    private val initializerMap: LinkedHashMap<String, ApplicationInitializer> by lazy {
        linkedMapOf<String, ApplicationInitializer>()
    }

    private fun addInitializer(pair: Pair<String, ApplicationInitializer>) {
        // A repeated key replaces the earlier initializer but keeps its original position in the
        // run order.
        initializerMap[pair.first] = pair.second
    }

    private fun initializeAll() {
        // Each initializer receives the application from `ContextGetterUtils`, not the context
        // passed to `init`. The map is never cleared, so a second `init` runs every initializer
        // again.
        initializerMap.map { it.value }.forEach {
            it.initialize(ContextGetterUtils.getApp())
        }
    }
}

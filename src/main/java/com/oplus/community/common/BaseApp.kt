/*
 * Abstract Application base holding process-wide state: the logged-in user, a background flag with
 * its timestamp, a lazily built device uuid, store service and logcat exporter, and coroutine
 * scopes. attachBaseContext publishes the instance to the companion before onCreate, so companion
 * accessors such as globalPresenter work from then on. onCreate creates the ViewModelStore,
 * registers lifecycle tracking, then runs AppInitializer. Subclasses supply the product config,
 * presenter and named services.
 */
package com.oplus.community.common

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModelStore
import cn.AppLifecycleTracker
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.KeyboardHeightRepository
import com.oplus.community.common.utils.LogcatExporter
import com.oplus.community.common.utils.empty
import com.oplus.community.datastore.DataStore
import com.oplus.community.datastore.ValueStore
import com.therouter.TheRouter
import com.oplus.community.common.viewmodel.GlobalPresenter
import java.util.UUID
import jo.CommunityService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import rp.AppInitializer
import com.dalreren.perftest.StoreFeature

abstract class BaseApp : Application() {
    var loginUser: UserInfo? = null
    val isLoggedIn: Boolean
        get() = loginUser != null

    var isBackground = false
    var backgroundTime = 0L
    private var viewModelStore: ViewModelStore? = null
    val valueStore = ValueStore()
    /**
     * Computed once per process on first read; later reads return the cached string without
     * touching DataStore.
     */
    val uuid by lazy { loadOrCreateUuid() }

    /**
     * Null when TheRouter yields no StoreFeature; initStore runs only on a non-null result, and
     * only once because of lazy.
     */
    val storeService by lazy { createStoreService(this) }

    val logcatExporter by lazy { createLogcatExporter() }

    val mainScope: CoroutineScope = MainScope()

    val keyboardHeightRepository = KeyboardHeightRepository(mainScope)

    abstract val productConfig: ProductConfig

    fun updateLoginUser(userInfo: UserInfo?) {
        this.loginUser = userInfo
    }

    open fun logout() {
        loginUser = null
    }

    fun hasAgreedUserAgreement(): Boolean = DataStore.get("key_agreed_user_agreement_v2", false)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        viewModelStore = ViewModelStore()
        setupBackgroundTracking()
        AppInitializer.init(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Cancels every coroutine launched in applicationScope and swaps in a fresh scope, so
        // callers should read applicationScope each time rather than keep a reference; mainScope
        // is untouched.
        applicationScope.cancel("onLowMemory() called by system")
        applicationScope = MainScope()
    }

    private fun setupBackgroundTracking() {
        // The first lambda handles foreground events; the trailing lambda records the background
        // flag and time.
        AppLifecycleTracker.register(this, { onForegroundEvent() }) { markBackground(this) }
    }

    private fun onForegroundEvent() {
    }

    private fun markBackground(app: BaseApp) {
        app.isBackground = true
        app.backgroundTime = System.currentTimeMillis()
    }

    val currentActivity: Activity?
        get() = AppLifecycleTracker.currentActivity()

    abstract val globalPresenter: GlobalPresenter

    abstract fun getCommunityService(serviceName: String): CommunityService

    // Reads the stored device uuid, generating and persisting a new one when none is stored yet.
    private fun loadOrCreateUuid(): String {
        var uuid = DataStore.get("key_uuid", String.empty())
        if (uuid == String.empty()) {
            // A 36-character UUID string loses its 4 dashes, leaving 32 hex characters.
            uuid = UUID.randomUUID().toString().replace("-", "")
            DataStore.put("key_uuid", uuid)
        }
        return uuid
    }

    private fun createLogcatExporter() = LogcatExporter()

    private fun createStoreService(app: BaseApp): StoreFeature? =
        TheRouter.get(StoreFeature::class.java).also { it?.initStore(app) }

    companion object {
        /**
         * Assigned in attachBaseContext; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApp
            private set

        var applicationScope: CoroutineScope = MainScope()
            private set

        val globalPresenter: GlobalPresenter
            get() = instance.globalPresenter
    }

}

package com.dalreren.perftest

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import com.ixlalor.mall.store.api.StoreService
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.KeyboardHeightRepository
import com.oplus.community.common.utils.LogcatExporter
import com.oplus.community.data.viewmodel.AppGlobalPresenter
import com.oplus.community.datastore.DataStore
import com.therouter.TheRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * What the program's code asks of the running app: the application and its resources, the app's
 * coroutine scope, the logged-in user, the agreement state, the global presenter and the app's
 * services. The application class implements it and registers itself with setGlobalEnv before
 * anything else runs; the companion hands it out.
 */
interface AppEnvironment {

    fun getRealApplication(): Application = this as Application

    fun getRealContext(): Context = getRealApplication()

    fun getResource(): Resources = getRealContext().resources

    fun getNormalString(@StringRes resId: Int): String = getRealContext().getString(resId)

    fun getFormatString(@StringRes resId: Int, vararg formatArgs: Any): String =
        getRealContext().getString(resId, *formatArgs)

    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String =
        getResource().getQuantityString(resId, quantity, *formatArgs)

    fun getStringArray(resId: Int): Array<String> = getResource().getStringArray(resId)

    fun getMainScope(): CoroutineScope = mainScope

    fun getKeyboardHeightRepository(): KeyboardHeightRepository = keyboardHeightRepository

    fun getLogcatExporter(): LogcatExporter = logcatExporter

    fun getProductConfig(): AppConfigHolder2

    fun getCustomStartInitHelper(): AppSession

    fun getGlobalPresenter(): AppGlobalPresenter

    fun getCommunityService(serviceName: String): CommunityService?

    fun initWebViewCache()

    fun getBackgroundTime(): Long = backgroundTime

    fun setBackgroundTime(value: Long) {
        backgroundTime = value
    }

    fun hasBackground(): Boolean = background

    fun setBackground(value: Boolean) {
        background = value
    }

    /**
     * The logged-in user; a user with no id while nobody is logged in.
     */
    fun getLoginUser(): UserInfo = loginUser

    fun setLoginUser(userInfo: UserInfo) {
        loginUser = userInfo
    }

    fun isLoggedIn(): Boolean = getLoginUser().id > 0

    fun logout() {
        setLoginUser(UserInfo(0L))
    }

    fun hasAgreedUserAgreement(): Boolean = DataStore.getPreference("key_agreed_user_agreement_v2", false)

    /**
     * A random id made on first use and kept in the preferences.
     */
    fun getUUID(): String {
        val stored = DataStore.getPreference("key_app_uuid", "")
        if (stored.isNotEmpty()) return stored
        val created = UUID.randomUUID().toString()
        DataStore.setValue("key_app_uuid", created)
        return created
    }

    fun getValueStore(): BundleStore = valueStore

    fun getStoreService(): StoreService? = TheRouter.get(StoreService::class.java)

    /**
     * The activity most recently resumed.
     */
    fun getCurrentActivity(): Activity = currentActivity?.get() ?: throw IllegalStateException("no activity")

    companion object {
        private lateinit var env: AppEnvironment

        /** The app's scope; replaced by a new one when the app is low on memory. */
        @JvmStatic
        var mainScope: CoroutineScope = MainScope()

        private var backgroundTime = 0L
        private var background = false
        private var loginUser = UserInfo(0L)
        private var currentActivity: WeakReference<Activity>? = null
        private val valueStore = BundleStore()
        private val logcatExporter by lazy { LogcatExporter() }
        private val keyboardHeightRepository by lazy { KeyboardHeightRepository(mainScope) }

        @JvmStatic
        fun setGlobalEnv(environment: AppEnvironment) {
            env = environment
            environment.getRealApplication().registerActivityLifecycleCallbacks(
                object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityResumed(activity: Activity) {
                        currentActivity = WeakReference(activity)
                    }

                    override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}

                    override fun onActivityStarted(activity: Activity) {}

                    override fun onActivityPaused(activity: Activity) {}

                    override fun onActivityStopped(activity: Activity) {}

                    override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}

                    override fun onActivityDestroyed(activity: Activity) {}
                },
            )
        }

        @JvmStatic
        fun getInstance(): AppEnvironment = env

        @JvmStatic
        fun instance(): AppEnvironment = env

        @JvmStatic
        fun current(): AppEnvironment = env
    }
}

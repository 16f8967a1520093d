/*
 * Sets up process-wide services when the app process starts and keeps later work tied to the
 * user's consent and login state. onCreate initialises DataStore and the locale before
 * super.onCreate, then starts the session helper, logging, the init chain, the user-info observer,
 * the cache cleaner and the monitor. The init chain configures diagnostics, agreement migration
 * and observation, bitmap format, analytics, network listening and a token refresh; consent-gated
 * work such as asyncInit runs only after a DataStore agreement flag becomes true. Coroutines run
 * on the shared scope from getMainScope, which onLowMemory cancels and replaces before restarting
 * its long-lived collectors.
 */
package com.oplus.community

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.StrictMode
import androidx.startup.AppInitializer
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppConfigHolder2
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AppSession
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.BundleStore
import com.dalreren.perftest.CommunityService
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ElapsedTimer
import com.dalreren.perftest.LocaleManager
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.MemoryUtils
import com.dalreren.perftest.MonitorHolder
import com.dalreren.perftest.NetworkStateListener
import com.dalreren.perftest.PerformanceTester
import com.dalreren.perftest.ProxyCacheServer
import com.dalreren.perftest.RegexFactory
import com.dalreren.perftest.ServiceManager
import com.dalreren.perftest.SiteSelectionHelper
import com.dalreren.perftest.StdIdsProvider
import com.dalreren.perftest.StoreFeature
import com.dalreren.perftest.TokenStore
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.WebViewSupport
import com.oplus.community.account.AccountService
import com.oplus.community.account.LogoutReceiver
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.common.AppConfig
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.ui.custommedia.MediaSourceManager
import com.oplus.community.common.utils.KeyboardHeightRepository
import com.oplus.community.common.utils.LogcatExporter
import com.oplus.community.common.utils.NetworkState
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.empty
import com.oplus.community.data.viewmodel.AppGlobalPresenter
import com.oplus.community.datastore.DataStore
import com.oplus.community.motion.view.util.registerCacheCleaner
import com.oplus.community.webview.WebViewCacheInitializer
import com.therouter.TheRouter
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Hilt generates the Hilt_App base class; most overrides below only forward to it, while config,
 * the presenter, the session helper and the service lookup are supplied here.
 */
@HiltAndroidApp
class App : Hilt_App(), AppEnvironment {

    /**
     * Must be set through inject before getGlobalPresenter is first called, otherwise the lateinit
     * read throws; the Lazy wrapper defers building the presenter until its first get().
     */
    private lateinit var _globalPresenter: Lazy<AppGlobalPresenter>

    // Holds config
    lateinit var config: AppConfigHolder2
    /**
     * Read by logout and by the user-info observer, so it has to be assigned before either runs,
     * or the lateinit access throws inside the coroutine.
     */
    lateinit var userDao: com.oplus.community.database.dao.UserDao

    /**
     * Built once with this instance; getCustomStartInitHelper returns this same object, which
     * receives startSession in onCreate and every userInfo update from observeUserInfo.
     */
    private val customStartInitHelper = AppSession(this)

    /**
     * Handed to MediaSourceManager in asyncInit, so it must be assigned before any agreement flag
     * turns true.
     */
    lateinit var httpProxyCacheServer: ProxyCacheServer

    /**
     * This and the plain overrides that follow add no behaviour and simply return or call the base
     * implementation.
     */
    override fun getRealApplication(): Application {
        return super.getRealApplication()
    }

    override fun getKeyboardHeightRepository(): KeyboardHeightRepository {
        return super.getKeyboardHeightRepository()
    }

    override fun getLogcatExporter(): LogcatExporter {
        return super.getLogcatExporter()
    }

    /**
     * Returns the lateinit config field directly, so calling it before config is assigned throws.
     */
    override fun getProductConfig(): AppConfigHolder2 {
        return config
    }

    override fun getBackgroundTime(): Long {
        return super.getBackgroundTime()
    }

    override fun getLoginUser(): com.oplus.community.common.entity.UserInfo? {
        return super.getLoginUser()
    }

    override fun getMainScope(): CoroutineScope {
        return super.getMainScope()
    }

    override fun getCustomStartInitHelper(): AppSession {
        return customStartInitHelper
    }

    override fun hasAgreedUserAgreement(): Boolean {
        return super.hasAgreedUserAgreement()
    }

    override fun getFormatString(resId: Int, vararg formatArgs: Any): String {
        return super.getFormatString(resId, *formatArgs)
    }

    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): String {
        return super.getQuantityString(resId, quantity, *formatArgs)
    }

    override fun getNormalString(resId: Int): String {
        return super.getNormalString(resId)
    }

    override fun getStringArray(resId: Int): Array<String> {
        return super.getStringArray(resId)
    }

    override fun getResource(): Resources {
        return super.getResource()
    }

    override fun hasBackground(): Boolean {
        return super.hasBackground()
    }

    override fun getRealContext(): Context {
        return super.getRealContext()
    }

    override fun getUUID(): String {
        return super.getUUID()
    }

    override fun getValueStore(): BundleStore {
        return super.getValueStore()
    }

    override fun getStoreService(): StoreFeature? {
        return super.getStoreService()
    }

    override fun setBackground(value: Boolean) {
        super.setBackground(value)
    }

    override fun setLoginUser(userInfo: UserInfo) {
        super.setLoginUser(userInfo)
    }

    override fun setBackgroundTime(value: Long) {
        super.setBackgroundTime(value)
    }

    override fun getCurrentActivity(): Activity {
        return super.getCurrentActivity()
    }

    // ==================== Public API ====================

    override fun getGlobalPresenter(): AppGlobalPresenter {
        // The first call creates the presenter through the Lazy; later calls reuse the same
        // instance.
        return _globalPresenter.get()
    }

    fun inject(globalPresenter: Lazy<AppGlobalPresenter>) {
        _globalPresenter = globalPresenter
    }

    override fun isLoggedIn(): Boolean {
        return super.isLoggedIn()
    }

    override fun getCommunityService(serviceName: String): CommunityService? {
        // Only the exact name "AccountService" resolves, through TheRouter; any other name,
        // including a different letter case, returns null.
        return when (serviceName) {
            "AccountService" -> TheRouter.get(AccountService::class.java)
            else -> null
        }
    }

    override fun logout() {
        super.logout()
        // The user table is cleared asynchronously on IO after the base logout, so logout returns
        // before the rows are gone.
        getMainScope().launch(DispatcherProvider.io()) {
            userDao.removeAllUsers()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        TheRouter.isDebug = false
        // Registers this instance as the global environment before onCreate, so AppEnvironment
        // lookups made during onCreate find it.
        AppEnvironment.setGlobalEnv(this)
    }

    // ==================== Application Lifecycle ====================

    override fun onCreate() {
        // Runs first because the migration, the agreement observer, refreshToken, asyncInit and
        // the network callback all read DataStore preferences.
        DataStore.initialize(this)
        // The language chosen in the language list (stored there) applies to this process.
        LocaleManager().install(this)
        // The policies are installed before super.onCreate, so Hilt's injection work there is
        // already covered by them.
        if (RegexFactory.isStrictMode()) {
            enableStrictMode()
        }
        // Hilt_App performs its injection here, so injected members are usable only after this
        // call.
        super.onCreate()

        // Notify session startup helper
        getCustomStartInitHelper().startSession()

        // Logging is set up before init so that errors logged by configureBitmapConfig and
        // refreshToken have a logger.
        Logger5.init(this)
        init()
        observeUserInfo()
        registerCacheCleaner()
        MonitorHolder.monitor.register(this)
    }

    // Track user login/logout for the analytics user id.
    private fun observeUserInfo() {
        getMainScope().launch(DispatcherProvider.io()) {
            // collectLatest cancels an unfinished handler when a newer value arrives; for a user
            // with id 42 and a null ssoId, the call becomes setUserId("42", null), and a null user
            // clears both ids.
            userDao.getUserInfoFlow().collectLatest { userInfo ->
                getCustomStartInitHelper().userInfo = userInfo
                if (userInfo != null) {
                    AnalyticsHelper.setUserId(userInfo.id.toString(), userInfo.ssoId?.toString())
                } else {
                    AnalyticsHelper.setUserId(null, null)
                }
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Cancel the shared scope and replace it with a fresh one
        getMainScope().cancel("onLowMemory() called by system")
        // Work already launched on the cancelled scope stops. The user-info collector, the
        // agreement observer and network listening are started again on the new scope; the
        // token refresh is not restarted.
        AppEnvironment.setMainScope(MainScope())
        // Each restart reads getMainScope() again, so the new scope has to be installed first or
        // these would launch on the cancelled one.
        observeUserInfo()
        observeForUserAgreement()
        NetworkStateManager.startListening(getMainScope())
    }

    // ==================== Initialization ====================

    private fun init() {
        initDiagnostics()
        // Runs before the agreement observer starts and before hasAgreedUserAgreement is read
        // below, so a migrated version value is already stored when they run.
        migrateAgreementVersion()
        observeForUserAgreement()
        configureBitmapConfig()
        AnalyticsHelper.init(this)
        // The callback is registered before listening starts, so it is in place before any network
        // state is delivered.
        registerNetworkCallback()
        NetworkStateManager.startListening(getMainScope())
        ServiceManager.init(this, AppConfig.getInstance())
        // Captured once at startup; an agreement accepted later in this run does not make the
        // token refresh below run.
        val hasAgreedUserAgreement = hasAgreedUserAgreement()
        if (hasAgreedUserAgreement) {
            TokenStore.initialize(this)
            val storeService = getStoreService()
            storeService?.let { it.initService() }
        }

        // Refresh the login token first, then finish the startup work
        getMainScope().launch(DispatcherProvider.io()) {
            refreshToken(hasAgreedUserAgreement)
            // Called after refreshToken returns, whether the refresh succeeded, was skipped or
            // failed, because refreshToken catches its exceptions.
            TokenStore.onStartupComplete()
        }
        // Registered before the site check so the route interceptor applies on every site,
        // including the one that skips the WebView cache.
        ArticleNavigator.registerRouteInterceptor()

        // Skip WebView cache initialization for the C site
        if (AppConfigHolder2.isInternational() && SiteSelectionHelper.isSiteFlagC()) return

        initWebViewCache()
    }

    private fun initDiagnostics() {
        if (!AppConfigHolder2.isFeatureEnabled()) return
        // PerformanceTester is created and initialised only when the feature flag is on; otherwise
        // no diagnostics are set up.
        PerformanceTester().init(this)
    }

    override fun initWebViewCache() {
        // Two gates apply: init skips this for the C site, and here the component is initialised
        // only when WebView support is enabled.
        if (WebViewSupport.isEnabled()) {
            AppInitializer.getInstance(this).initializeComponent(WebViewCacheInitializer::class.java)
        }
    }

    private fun migrateAgreementVersion() {
        // Migration: old versions only stored the reported agreement type,
        // so set the agreed version to 1 for them.
        val hasOldAgreement = DataStore.getPreference("key_agreement_reported_type", String.empty()).isNotEmpty()
        // -1 is the default meaning no version is stored. With a non-empty reported type and no
        // version, the version becomes 1; an existing version such as 2 is left unchanged.
        val versionNotSet = DataStore.getPreference("key_agreed_user_agreement_version", -1L) == -1L
        if (hasOldAgreement && versionNotSet) {
            DataStore.setValueWithCallback("key_agreed_user_agreement_version", 1L)
        }
    }

    private fun configureBitmapConfig() {
        try {
            val am = applicationContext.getSystemService(ActivityManager::class.java)
            // On low-RAM devices the library's default bitmap format is left in place; only other
            // devices get the larger ARGB_8888 format.
            if (am != null && !MemoryUtils.isLowRam(am)) {
                SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888)
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed so that startup continues.
            Logger5.error("App", null, e)
        }
    }

    /**
     * Observe the user agreement and basic-function agreement flags.
     * LogoutReceiver is enabled only while the user agreement is accepted,
     * newly accepted agreements are reported, and [asyncInit] runs once
     * either agreement is accepted.
     */
    private fun observeForUserAgreement() {
        // Runs on the default dispatcher; the transform below also toggles a component and may
        // report agreements, and these side effects repeat each time combine emits.
        getMainScope().launch(DispatcherProvider.default()) {
            val userAgreedFlow = DataStore.getFlow("key_agreed_user_agreement_v2", false)
                .distinctUntilChanged()
            val basicFuncFlow = DataStore.getFlow("key_agreed_basic_function_v2", false)
                .distinctUntilChanged()
            // combine emits whenever either flag changes, and distinctUntilChanged keeps repeated
            // equal values from re-running the transform. asyncInit launches its own coroutine, so
            // each true result starts a new run; accepting the basic terms and then the user
            // agreement starts two.
            combine(
                userAgreedFlow,
                basicFuncFlow,
                transform = { userAgreed, basicAgreed ->
                    val agreementType = DataStore.getPreference("key_agreement_reported_type", String.empty())
                    // Enable or disable the LogoutReceiver according to whether the user has agreed to the terms.
                    packageManager.setComponentEnabledSetting(
                        ComponentName(this@App, LogoutReceiver::class.java),
                        if (userAgreed) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP,
                    )
                    if (userAgreed) {
                        // The stored reported type is compared with the key name; a report is made
                        // only when the stored type is a different value, so an agreement already
                        // recorded is not reported again.
                        if (agreementType != "key_agreed_user_agreement_v2") {
                            getGlobalPresenter().agreeUserAgreement()
                        }
                    } else if (basicAgreed) {
                        if (agreementType != "key_agreed_basic_function_v2") {
                            getGlobalPresenter().agreeBasicUserAgreement()
                        }
                    }
                    userAgreed || basicAgreed
                },
            ).collectLatest { hasAnyAgreement ->
                if (hasAnyAgreement) asyncInit()
            }
        }
    }

    /**
     * Initialize analytics and the media source manager once the user
     * has agreed. Runs off the main thread.
     */
    private fun asyncInit() {
        getMainScope().launch(DispatcherProvider.io()) {
            // Standard ids are fetched only under the full user agreement, not when only the basic
            // terms are accepted.
            if (hasAgreedUserAgreement()) {
                TheRouter.get(StdIdsProvider::class.java)?.getStdIds()
            }
            // attach is called before initialize, and this initialize runs even if init already
            // initialised TokenStore at startup.
            TokenStore.attach(this@App)
            TokenStore.initialize(this@App)
            // When analytics is enabled by default, collection in TokenStore is left as it is;
            // otherwise all three switches turn on if the stored opt-in equals 1 or the build is
            // international. If none of these holds, nothing is enabled, but the client id is
            // still set below.
            if (AppConfigHolder2.isAnalyticsDefaultEnabled()) {
                AnalyticsHelper.setAnalyticsEnable(true)
                AnalyticsHelper.setCrashlyticsEnable(true)
            } else if (
                DataStore.getPreference("key_analytics_collection", 0) == 1 ||
                AppConfigHolder2.isInternational()
            ) {
                AnalyticsHelper.setAnalyticsEnable(true)
                AnalyticsHelper.setCrashlyticsEnable(true)
                TokenStore.setCollectionEnabled(true)
            }
            AnalyticsHelper.setClientId()
            // Logs the time measured by ElapsedTimer, and this event is sent on every asyncInit
            // run.
            Analytics.logEvent("logEventBoost", "time" to ElapsedTimer.elapsed())
            // Reads the lateinit proxy server, so it must be assigned before this runs.
            MediaSourceManager.getInstance().initProxy(this@App, httpProxyCacheServer)
        }
    }

    /**
     * Register network change listener. When network becomes available and
     * the user has agreed to the user agreement or the basic function terms,
     * refresh the user settings unless they are already loaded.
     */
    private fun registerNetworkCallback() {
        NetworkStateManager.addCallback(object : NetworkStateListener {
            override fun onNetworkChanged(state: NetworkState) {
                // Acts only on AVAILABLE, and only when either the user agreement or the
                // basic-function flag is accepted.
                if (state == NetworkState.AVAILABLE && (hasAgreedUserAgreement() || DataStore.getPreference("key_agreed_basic_function_v2", false))) {
                    val globalPresenter = getGlobalPresenter()
                    val currentUserSettings = globalPresenter.userSettings.value
                    // Trigger refresh if current settings are missing or not loaded successfully
                    if (currentUserSettings !is UiState2.Success<*> || currentUserSettings.data == null) {
                        globalPresenter.refreshUserSettings()
                    }
                }
            }
        })
    }

    // ==================== Private Helpers ====================

    private suspend fun refreshToken(agreed: Boolean) {
        // Only supports a scenario where you are already logged in
        if (!DataStore.getPreference("already_logged", false) || !agreed) return

        // Without a registered AccountService the refresh is skipped silently.
        val accountService = TheRouter.get(AccountService::class.java) ?: return
        try {
            accountService.refreshToken(isAppCall = true)
        } catch (e: Exception) {
            Logger5.error("App", null, e)

            // Delay and retry once
            delay(50L)

            // A second attempt runs 50 ms after the first failure; if it fails too, the error is
            // only logged and nothing is thrown to the caller.
            try {
                accountService.refreshToken(isAppCall = true)
            } catch (e: Exception) {
                Logger5.error("App", null, e)
            }
        }
    }

    private fun enableStrictMode() {
        // Both policies use detectAll with penaltyLog only, so violations are written to the log
        // and nothing is terminated.
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build(),
        )
        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build(),
        )
    }

    companion object
}

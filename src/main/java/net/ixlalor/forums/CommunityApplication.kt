/*
 * Application singleton that stores itself as the static context when it is created. It then
 * builds the network config and initializes helpers in a fixed order. It also clears stored
 * feedback logs on an IO coroutine, migrates old preferences and registers a resume listener that
 * checks login validity on most activities. The companion getters all return the same instance,
 * and because it is lateinit they throw if called before onCreate has set it.
 */
package net.ixlalor.forums

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.ixlalor.community.library.feedback.db.FeedbackDatabase
import com.ixlalor.community.library.net.NetConfig
import com.ixlalor.community.library.net.ServiceCreator
import io.galvafen.library.Config
import io.galvafen.library.core.cache.CacheManager
import io.galvafen.library.core.http.HttpFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.ixlalor.forums.common.AppStateTracker
import net.ixlalor.forums.common.Constants
import net.ixlalor.forums.security.EncryptedSharedPreferencesUtils
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper
import net.ixlalor.forums.ui.activity.GuideActivity
import net.ixlalor.forums.ui.activity.WelcomeActivity
import net.ixlalor.forums.util.AccountHelperNew
import net.ixlalor.forums.util.HttpInterceptorUtil
import net.ixlalor.forums.util.SDKUtils
import net.ixlalor.forums.util.ThemeUtil

class CommunityApplication : BaseApplication() {
    lateinit var mNetConfig: NetConfig
    /**
     * Built on first use from mNetConfig, which initNetConfig sets in onCreate; touching it
     * earlier throws because mNetConfig is lateinit.
     */
    internal val serviceCreator: ServiceCreator by lazy { ServiceCreator(this, mNetConfig) }

    /**
     * Where the feedback logs are uploaded; read from the encrypted preferences by the + menu or the first upload.
     */
    class LogSettings {
        @JvmField
        var uploadUrl: String = ""
    }

    @JvmField
    val logSettings = LogSettings()

    companion object {
        // Set in onCreate; each getter below returns this object and throws if it has not been
        // assigned yet.
        private lateinit var appContext: CommunityApplication

        fun getAppContext() : CommunityApplication {
            return appContext
        }

        @JvmStatic
        fun getContext(): Context = appContext

        fun getInstance(): CommunityApplication = appContext

        fun getApplication(): Application = appContext
    }

    override fun onCreate() {
        super.onCreate()
        Constants.init(this)
        // Assigned before initNetConfig and the later initializers, so the static getters work for
        // any code those calls reach.
        appContext = this
        initNetConfig()
        Config.init(this)
        HttpFactory.init(this)
        CacheManager.init(this)
        SharedPreferenceHelper.init(this)
        HttpInterceptorUtil.registerTokenInterceptor(this)
        SDKUtils.initSDK(this)
        ThemeUtil.refreshTheme()
        // Only a failure to start the cleanup is caught and logged here, so setup continues;
        // errors inside the launched coroutine are not caught by this block.
        try {
            updateAllFeedbackIsLogRecording()
        } catch (e: Exception) {
            Log.e("CommunityApplication", "updateAllFeedbackIsLogRecording error.", e)
        }
        EncryptedSharedPreferencesUtils.migrateOldPreferences()
        registerAppState()
    }

    private fun initNetConfig() {
        mNetConfig = NetConfig("Forum", "3.8.15", 3815)
    }

    private fun registerAppState() {
        AppStateTracker.register(this, object : AppStateTracker.AppStateChangeListener {
            override fun onActivityResumed(activity: Activity) {
                if (activity is WelcomeActivity || activity is GuideActivity) {
                    return
                }
                // Skip the account SDK and membership pages.
                val className = activity.localClassName
                // Matching is by substring, so any activity whose local class name contains either
                // string is excluded from the login check.
                if (!className.contains("com.ixlalor.accountsdk") && !className.contains("com.ixlalor.membership")) {
                    AccountHelperNew.checkInvalidLogin(activity)
                }
            }

            override fun onAppBackgrounded() {
            }
        })
    }

    private fun updateAllFeedbackIsLogRecording() {
        GlobalScope.launch(Dispatchers.IO) {
            // Clear the recorded feedback logs, if there are any.
            val feedbackLogDao = FeedbackDatabase.getInstance(applicationContext).feedbackLogInfoDao()
            // Runs on the IO dispatcher, detached from any lifecycle; logs are deleted only when
            // hasLogs reports some.
            if (feedbackLogDao.hasLogs()) {
                feedbackLogDao.deleteAllLogs()
            }
        }
    }
}

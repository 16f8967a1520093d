/*
 * Holds app-wide session state for one Application: a device id kept in DataStore, a
 * router-supplied store service, shared helpers, and a started flag with its start time. Most
 * members are built on first read and reused after that. keyboardHeightRepository reads
 * ioDispatcher, so the first read of either creates the scope. sessionStarted and sessionStartTime
 * change only after startSession has registered its callbacks and the second callback runs.
 */
package com.dalreren.perftest

import android.app.Application
import android.content.Context
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.KeyboardHeightRepository
import com.oplus.community.common.utils.LogcatExporter
import com.oplus.community.common.utils.empty
import com.oplus.community.common.utils.localizedContext
import com.oplus.community.datastore.DataStore
import com.therouter.TheRouter
import java.util.UUID

class AppSession(
    val application: Application
) {
    val stateHolder = BundleStore()

    var sessionStarted = false
    var sessionStartTime = 0L

    var userInfo: UserInfo? = null

    /**
     * Reads "key_uuid". If it still equals the String.empty() default, a random UUID with its
     * dashes removed (32 hex characters) is stored, so later launches reuse the same id.
     */
    val deviceUuid by lazy {
        val dataStore = DataStore
        var value = dataStore.getPreference("key_uuid", String.empty())
        if (value == String.empty()) {
            value = UUID.randomUUID().toString().replace("-", "").also {
                dataStore.setValue("key_uuid", it)
            }
        }
        value
    }

    /**
     * TheRouter.get may return null; initStore runs only on a non-null service, and only once
     * because the value is lazy.
     */
    val routerService by lazy {
        TheRouter.get(StoreFeature::class.java)?.also {
            it.initStore(application)
        }
    }

    private var initialized = true

    private var keyboardHeightRepo: KeyboardHeightRepository? = null
    /**
     * Built on first read and reused after that.
     */
    val keyboardHeightRepository: KeyboardHeightRepository
        get() {
            if (keyboardHeightRepo == null) {
                keyboardHeightRepo = KeyboardHeightRepository(ioDispatcher)
            }
            return keyboardHeightRepo!!
        }

    val logcatExporter: LogcatExporter by lazy {
        LogcatExporter()
    }

    val ioDispatcher by lazy { kotlinx.coroutines.MainScope() }

    /**
     * Falls back to the plain application when localizedContext returns null.
     */
    val context: Context
        get() = localizedContext(application) ?: application

    /**
     * The first callback does nothing. The second records the start in wall-clock milliseconds.
     */
    fun startSession() {
        ActivityTracker.registerCallbacks(application, {
        }) {
            sessionStarted = true
            sessionStartTime = System.currentTimeMillis()
        }
    }
}

package com.dalreren.perftest

import android.app.Application
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.oplus.community.datastore.DataStore

/**
 * The push side of the app: the push token it was handed and whether push analytics may be
 * collected. It starts once the user agreement is accepted.
 */
object TokenStore {
    private const val KEY_TOKEN = "key_push_token"
    private const val KEY_COLLECTION = "key_push_collection"

    private var application: Application? = null

    @Volatile
    private var initialized = false

    @Volatile
    private var startupComplete = false

    fun attach(application: Application) {
        this.application = application
    }

    fun initialize(context: Context) {
        if (application == null) application = context.applicationContext as? Application
        initialized = true
    }

    fun onStartupComplete() {
        startupComplete = true
    }

    fun setCollectionEnabled(enabled: Boolean) {
        DataStore.setValue(KEY_COLLECTION, enabled)
    }

    fun getToken(): String = DataStore.getPreference(KEY_TOKEN, "")

    fun setToken(token: String) {
        DataStore.setValue(KEY_TOKEN, token)
    }

    /** The app came to the front: the notifications it had posted are cleared. */
    fun reset() {
        application?.let { NotificationManagerCompat.from(it).cancelAll() }
    }
}

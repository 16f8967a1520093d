/*
 * Connects the push service contract to Firebase Messaging. It switches auto-init, fetches the
 * token asynchronously into TokenStore, and turns PushAnalytics on or off on register and
 * unRegister.
 */
package com.dalreren.perftest

import android.app.Application
import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

class FirebasePushServiceImpl : PushService {

    override fun init(context: Context?) {
        super.init(context)
    }

    override fun setEnableAnalysis(enable: Boolean) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(enable)
    }

    override fun updateToken() {
        // The listener runs after the task completes. A failed task or a null result is logged and
        // leaves the stored token unchanged.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (!it.isSuccessful) {
                Logger5.error(TAG, "Firebase: get token failed")
                return@addOnCompleteListener
            }
            val token = it.result ?: run {
                Logger5.error(TAG, "Firebase token is null")
                return@addOnCompleteListener
            }
            Logger5.debug(TAG, "token received")
            TokenStore.setToken(token)
        }
    }

    override fun register(application: Application) {
        // The passed application is not used; AppContext.application is given to PushAnalytics
        // instead.
        PushAnalytics.getInstance(AppContext.application).setEnabled(true)
    }

    override fun unRegister() {
        PushAnalytics.getInstance(AppContext.application).setEnabled(false)
    }

    companion object {
        private const val TAG = "FirebasePushServiceImpl"
    }
}

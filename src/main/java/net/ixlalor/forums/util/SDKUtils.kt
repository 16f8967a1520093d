/*
 * Starts the account, messaging and crash-reporting SDKs, but only when a stored consent flag is
 * set.
 */
package net.ixlalor.forums.util

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ixlalor.community.library.util.LogUtils
import io.galvafen.library.Config

object SDKUtils {

    @JvmStatic
    fun initSDK(context: Context) {
        // SDKs start only once the user has agreed to the privacy policy and user agreement
        if (!Config.getBoolean("key_agree_privacy_policy_and_use_agreement", false)) {
            // With the flag unset, Config returns the false default and nothing starts, so the
            // SDKs begin only on a later call made after consent.
            return
        }
        LogUtils.logErrorWithTag("SDKUtils", "SDKUtils initSDK")
        AccountHelperNew.initOPAccount(context.applicationContext)
        AccountHelperNew.initOPMember(context.applicationContext)

        val messaging = FirebaseMessaging.getInstance()
        // Auto-init lets FirebaseMessaging generate its registration token without further calls.
        messaging.isAutoInitEnabled = true
        FirebaseCrashlytics.getInstance().run {
            setCrashlyticsCollectionEnabled(true)
        }
    }
}

/*
 * Application base class that exposes a lazily built Firebase Analytics tracker.
 */
package net.ixlalor.forums

import android.annotation.SuppressLint
import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import net.ixlalor.forums.storage.preference.SharedPreferenceHelper

@SuppressLint("Registered")
open class BaseApplication : Application() {
    val defaultTracker by lazy { FirebaseAnalytics.getInstance(this).apply {
        // The agreement flag is read only once, on first access, and defaults to false when it is
        // unset.
        setAnalyticsCollectionEnabled(SharedPreferenceHelper.getBoolean(
            "key_agree_user_experience",
            false
        ))
    } }

}

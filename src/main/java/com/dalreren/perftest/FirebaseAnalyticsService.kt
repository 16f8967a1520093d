package com.dalreren.perftest

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.analytics.AnalyticsWrapper

class FirebaseAnalyticsService : AnalyticsWrapper {

    private var ssoId: String? = null
    private var hasUserId = false

    /**
     * Initializes the service.
     */
    override fun init(application: Application) {
        // Nothing to initialize
    }

    /**
     * Sets a user ID to associate with user's actions in the application.
     *
     * @param id The user ID to be associated with user's actions.
     *           If null, empty, or only whitespace, a previously set user ID is cleared.
     * @param ssoId Used for the login status property of events
     */
    override fun setUserInfo(id: String?, ssoId: String?) {
        // A blank id clears the user id, but only if one was set before, avoiding needless clear
        // calls.
        if (!id.isNullOrBlank()) {
            Firebase.analytics.setUserId(id)
            hasUserId = true
        } else if (hasUserId) {
            Firebase.analytics.setUserId(null)
            hasUserId = false
        }
        // ssoId is kept even when null; addCommonProperties reads it to report the login status.
        this.ssoId = ssoId
    }

    /**
     * Requests an id from the analytics instance and, once the request succeeds,
     * stores it as the "Client_id" user property.
     */
    override fun setClientId() {
        // The result arrives asynchronously; on failure no property is set.
        Firebase.analytics.appInstanceId.addOnCompleteListener {
            if (it.isSuccessful) setUserProperty("Client_id", it.result)
        }
    }

    /**
     * Sets a user property to a given value.
     *
     * @param name The name of the user property to set.
     * @param value The value for the user property.
     */
    override fun setUserProperty(name: String, value: String?) {
        Firebase.analytics.setUserProperty(name, value)
    }

    /**
     * Enables or disables collection of analytics.
     *
     * @param enable If set to true, enables analytics collection.
     * If set to false, disables analytics collection.
     */
    override fun setAnalyticsEnable(enable: Boolean) {
        Firebase.analytics.setAnalyticsCollectionEnabled(enable)
    }

    /**
     * Enables or disables collection of crash reports.
     *
     * @param enable If set to true, enables crash collection.
     * If set to false, disables crash collection.
     */
    override fun setCrashlyticsEnable(enable: Boolean) {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enable)
    }

    /**
     * Logs an event.
     *
     * @param name The name of the event.
     * @param events The parameters of the event.
     */
    override fun logEvent(name: String, events: Bundle?) {
        Firebase.analytics.logEvent(name, events)
    }

    /**
     * Logs a screen view event.
     *
     * @param screenName The name of the screen.
     * @param screenClass The name of the screen class.
     */
    override fun logScreenView(screenName: String, screenClass: String) {
        Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, ParametersBuilder().run {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass)
            bundle
        })
    }

    /**
     * Records an exception.
     *
     * @param throwable The exception to be recorded.
     */
    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * Logs an event built by [AnalyticsHelper.AnalyticsEvent].
     *
     * @param eventBuilder The event to report.
     */
    override fun logEvent(eventBuilder: AnalyticsHelper.AnalyticsEvent) {
        Firebase.analytics.logEvent(
            eventBuilder.getEventName(), eventBuilder.getBundleIfInitialized()
        )
    }

    /**
     * Adds the login status property to the event.
     */
    override fun addCommonProperties(events: AnalyticsHelper.AnalyticsEvent) {
        // Any exception from putting the property is logged rather than thrown, so event logging
        // continues.
        try {
            // A null ssoId means logged out; any non-null value, even empty, counts as logged in.
            if (ssoId == null) {
                events.putString("login_status", "not-logged-in")
            } else {
                events.putString("login_status", "logged-in")
            }
        } catch (e: Exception) {
            Log.e("AnalyticsServiceFirebase", null, e)
        }
    }

    companion object
}

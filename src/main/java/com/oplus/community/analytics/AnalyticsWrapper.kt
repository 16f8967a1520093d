package com.oplus.community.analytics

import android.app.Application
import android.os.Bundle

/**
 * The analytics service AnalyticsHelper reports to, found through TheRouter; when none is
 * registered, analytics is off.
 */
interface AnalyticsWrapper {
    fun init(application: Application)

    fun logScreenView(screenName: String, screenClass: String)

    fun recordException(throwable: Throwable)

    fun setAnalyticsEnable(enable: Boolean)

    fun setClientId()

    fun setCrashlyticsEnable(enable: Boolean)

    fun setUserInfo(userId: String?, ssoId: String?)

    fun setUserProperty(name: String, value: String?)

    fun addCommonProperties(event: AnalyticsHelper.AnalyticsEvent)

    fun logEvent(event: AnalyticsHelper.AnalyticsEvent)

    fun logEvent(name: String, extParams: Bundle?)
}

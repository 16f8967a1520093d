package com.ixlalor.community.profile.ui

import analytics.Analytics

/**
 * Analytics parameters for tapping the push settings entry.
 */
internal object PushButtonEventLogger : (Analytics.EventParams) -> Unit {
    override fun invoke(logEvent: Analytics.EventParams) {
        logEvent.put("screen_name", "Profile_ProfileDetails")
        logEvent.put("action", "push notification button")
    }
}

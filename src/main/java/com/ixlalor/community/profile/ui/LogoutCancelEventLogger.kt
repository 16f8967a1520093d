/*
 * Fills the logout dialog cancel event with a fixed screen name and action value.
 */
package com.ixlalor.community.profile.ui

import analytics.Analytics

internal object LogoutCancelEventLogger : (Analytics.EventParams) -> Unit {
    override fun invoke(logEvent: Analytics.EventParams) {
        logEvent.put("screen_name", "Profile_ProfileDetails")
        logEvent.put("action", "cancel")
    }
}

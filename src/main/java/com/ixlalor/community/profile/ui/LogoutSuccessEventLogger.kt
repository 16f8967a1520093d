/*
 * Fills the logout success event with only a screen name, setting no action.
 */
package com.ixlalor.community.profile.ui

import analytics.Analytics

internal object LogoutSuccessEventLogger : (Analytics.EventParams) -> Unit {
    override fun invoke(logEvent: Analytics.EventParams) {
        logEvent.put("screen_name", "Profile_ProfileDetails")
    }
}

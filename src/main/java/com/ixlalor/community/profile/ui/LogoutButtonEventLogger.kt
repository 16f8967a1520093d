/*
 * Fills the parameters of the logout button click event with a fixed screen name and action.
 */
package com.ixlalor.community.profile.ui

import analytics.Analytics

internal object LogoutButtonEventLogger : (Analytics.EventParams) -> Unit {
    override fun invoke(logEvent: Analytics.EventParams) {
        logEvent.put("screen_name", "Profile_ProfileDetails")
        logEvent.put("action", "log out button")
    }
}

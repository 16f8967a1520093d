/*
 * Records profile-page and about-us analytics events, with each function passing an event name and
 * a builder block to logEventWithBuilder, whose receiver takes string parameters through
 * putString2. Several functions share one event name and differ only in the action value, so
 * notification_settings, about_us, edit_personal_info and my_experience_points each cover more
 * than one user action. The functions hold no state and can be called in any order.
 */
package net.ixlalor.forums.util

fun logCloseTheSettings(settingsName: String) {
    // The action is "close" joined to settingsName with no space between, so "Sound" gives
    // "closeSound"; logOpenTheSettings builds its "open" value the same way.
    logEventWithBuilder("notification_settings") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "close$settingsName")
    }
}

fun logEditPersonalInfo(name: String) {
    logEventWithBuilder("edit_personal_info") {
        this.putString2("screen_name", "profile page")
        // The name is appended after a space, so "nickname" yields "select info nickname"; the
        // edit-entry click below shares this event name but has a fixed action.
        this.putString2("action", "select info $name")
    }
}

fun logEditPersonalInfoEnter() {
    logEventWithBuilder("edit_personal_info") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "click edit entry")
    }
}

fun logFootnoteAtBottomOfScreen(footnoteName: String) {
    // The about_us events carry no screen_name parameter, unlike the profile-page events.
    logEventWithBuilder("about_us") {
        this.putString2("action", "click footnote")
        this.putString2("footnote_name", "select footnote $footnoteName")
    }
}

fun logJsonUserExperienceProgram() {
    logEventWithBuilder("about_us") {
        this.putString2("action", "join user experience program")
    }
}

fun logLogoClick() {
    logEventWithBuilder("about_us") {
        this.putString2("action", "click logo")
    }
}

fun logMyExperiencePointsEnter() {
    logEventWithBuilder("my_experience_points") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "click entry")
    }
}

fun logMyMedals() {
    logEventWithBuilder("my_medals") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "click entry")
    }
}

fun logNotJsonUserExperienceProgram() {
    logEventWithBuilder("about_us") {
        this.putString2("action", "not join user experience program")
    }
}

fun logOpenTheSettings(settingsName: String) {
    logEventWithBuilder("notification_settings") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "open$settingsName")
    }
}

fun logRedCableClub() {
    logEventWithBuilder("red_cable_club") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "click entry")
    }
}

fun logSendMessage() {
    // Only the screen name is sent here and in the success event below, so the two are told apart
    // by event name alone.
    logEventWithBuilder("send_message") { this.putString2("screen_name", "profile page") }
}

fun logSendMessageSuccess() {
    logEventWithBuilder("send_message_success") { this.putString2("screen_name", "profile page") }
}

fun logViewBookmarks() {
    logEventWithBuilder("my_bookmarks") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "click entry")
    }
}

fun logViewInfo() {
    logEventWithBuilder("view_info") { this.putString2("screen_name", "profile page") }
}

fun logViewMyExperiencePoints() {
    logEventWithBuilder("my_experience_points") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "view history")
    }
}

fun logViewPostings() {
    logEventWithBuilder("my_postings") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "click entry")
    }
}

fun logViewSettings() {
    logEventWithBuilder("notification_settings") {
        this.putString2("screen_name", "profile page")
        this.putString2("action", "click entry")
    }
}

fun logViewTheUserIFollow() {
    logEventWithBuilder("following") { this.putString2("screen_name", "profile page") }
}

fun logViewTheUserWhoFollowMe() {
    logEventWithBuilder("followers") { this.putString2("screen_name", "profile page") }
}

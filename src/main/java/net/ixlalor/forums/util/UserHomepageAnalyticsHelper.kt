/*
 * Logs user-homepage analytics events through logEventWithBuilder, each tagged with screen_name
 * "user homepage"; the medals and postings events also carry action "click entry".
 */
package net.ixlalor.forums.util

/**
 * Analytics for 粉丝.
 */
internal fun logFollowers() {
    logEventWithBuilder("followers") {
        putString2("screen_name", "user homepage")
    }
}

/**
 * Analytics for 关注.
 */
internal fun logFollowing() {
    logEventWithBuilder("following") {
        putString2("screen_name", "user homepage")
    }
}

/**
 * Analytics for 勋章.
 */
internal fun logMedals() {
    // Unlike followers and following, this event adds an action parameter in the same builder
    // block.
    logEventWithBuilder("medals") {
        putString2("screen_name", "user homepage")
        putString2("action", "click entry")
    }
}

/**
 * Analytics for 发帖.
 */
internal fun logPostings() {
    logEventWithBuilder("postings") {
        putString2("screen_name", "user homepage")
        putString2("action", "click entry")
    }
}

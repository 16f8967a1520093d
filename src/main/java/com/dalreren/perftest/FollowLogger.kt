package com.dalreren.perftest

object FollowLogger {

    /**
     * 引用关注
     *
     * @param screenName 点击位置
     * @param userId 用户ID
     */
    fun logFollow(screenName: String, userId: Long = -1) {
        // userId is accepted but not sent; only screen_name is logged.
        Analytics.instance.logEvent("logEventFollow", "screen_name" to screenName)
    }

    /**
     * 引用取消关注
     *
     * @param screenName 点击位置
     * @param userId 用户ID
     */
    fun logUnfollow(screenName: String, userId: Long = -1) {
        Analytics.instance.logEvent("logEventUnfollow", "screen_name" to screenName)
    }
}

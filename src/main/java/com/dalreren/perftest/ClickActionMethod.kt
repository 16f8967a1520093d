package com.dalreren.perftest

/**
 * What a tap inside rendered rich text (a mention of a user) asks its screen to do. The article
 * and comment screens implement it and hand it to the item builders and PrismBridge.
 */
interface ClickActionMethod {
    fun viewUserProfile(userId: Long)
}

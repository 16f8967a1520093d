package com.dalreren.perftest


/**
 * The app-wide presenter and the app environment, under the name the account code uses for them.
 */
object CommunityManager {
    @JvmStatic
    fun getInstance(): AttachmentPresenter = AccountManager2.presenter()

    @JvmStatic
    fun appEnvironment(): AppEnvironment = AppEnvironment.getInstance()
}

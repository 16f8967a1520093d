package com.dalreren.perftest

import com.oplus.community.data.viewmodel.AppGlobalPresenter

/**
 * The app-wide presenter and the app environment, under the name the account code uses for them.
 */
object CommunityManager {
    @JvmStatic
    fun getInstance(): AppGlobalPresenter = AccountManager2.presenter()

    @JvmStatic
    fun appEnvironment(): AppEnvironment = AppEnvironment.getInstance()
}

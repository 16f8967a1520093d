package com.dalreren.perftest

import androidx.lifecycle.LiveData

/** The app-wide configuration the screens read: the check-in credit config among them. */
interface ConfigRepository {
    /** The user's credit (check-in) config; its country code is empty where check-in is not offered. */
    fun getCreditConfig(): LiveData<CreditConfig?>
}

/** The configuration the app-wide presenter holds. */
class AppConfigRepository private constructor() : ConfigRepository {

    override fun getCreditConfig(): LiveData<CreditConfig?> = AccountManager2.presenter().creditConfig

    companion object {
        fun create(): ConfigRepository = AppConfigRepository()
    }
}

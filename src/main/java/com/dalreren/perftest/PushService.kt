package com.dalreren.perftest

import android.app.Application
import android.content.Context

/**
 * The push service that TheRouter hands out (FirebasePushServiceImpl): registration with the push
 * provider, its token and its delivery analytics.
 */
interface PushService {
    fun init(context: Context?) {
    }

    fun setEnableAnalysis(enable: Boolean)

    fun updateToken()

    fun register(application: Application)

    fun unRegister()
}

package com.dalreren.perftest

import com.oplus.community.data.viewmodel.AppGlobalPresenter
import kotlinx.coroutines.CoroutineScope

/**
 * Access to the running app's environment (AppEnvironment) for code that is not handed it: each
 * accessor returns the environment that the application registered, or a part of it.
 */
object AccountManager2 {

    @JvmStatic
    fun getInstance(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun instance(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun current(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun environment(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun appRuntime(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun session(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun getAppState(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    val app: AppEnvironment
        get() = AppEnvironment.getInstance()

    @JvmStatic
    fun presenter(): AppGlobalPresenter = AppEnvironment.getInstance().getGlobalPresenter()

    @JvmStatic
    fun obtainGlobalPresenter(): AppGlobalPresenter = AppEnvironment.getInstance().getGlobalPresenter()

    @JvmStatic
    fun applicationScope(): CoroutineScope = AppEnvironment.getInstance().getMainScope()

    @JvmStatic
    fun scope(): CoroutineScope = AppEnvironment.getInstance().getMainScope()
}

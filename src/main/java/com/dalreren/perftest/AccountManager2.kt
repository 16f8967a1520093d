package com.dalreren.perftest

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
    val instance: AppEnvironment
        @JvmName("instanceValue") get() = AppEnvironment.getInstance()

    @JvmStatic
    val appContext: AppEnvironment
        get() = AppEnvironment.getInstance()

    @JvmStatic
    fun getEnvironment(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun getAppEnvironment(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun getCurrent(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun appService(): AppEnvironment = AppEnvironment.getInstance()

    /** The environment, for its strings and resources. */
    @JvmStatic
    fun resources(): AppEnvironment = AppEnvironment.getInstance()

    @JvmStatic
    fun presenter(): AttachmentPresenter = AppEnvironment.getInstance().getGlobalPresenter()

    @JvmStatic
    fun obtainGlobalPresenter(): AttachmentPresenter = AppEnvironment.getInstance().getGlobalPresenter()

    @JvmStatic
    fun userService(): AttachmentPresenter = AppEnvironment.getInstance().getGlobalPresenter()

    /** The holder of the server's global settings: the app-wide presenter. */
    @JvmStatic
    fun settingsHolder(): AttachmentPresenter = AppEnvironment.getInstance().getGlobalPresenter()

    @JvmStatic
    fun getAppInfo(): AttachmentPresenter = AppEnvironment.getInstance().getGlobalPresenter()

    @JvmStatic
    fun currentScope(): CoroutineScope = AppEnvironment.getInstance().getMainScope()

    @JvmStatic
    fun applicationScope(): CoroutineScope = AppEnvironment.getInstance().getMainScope()

    @JvmStatic
    fun scope(): CoroutineScope = AppEnvironment.getInstance().getMainScope()
}

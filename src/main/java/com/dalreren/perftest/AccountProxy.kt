package com.dalreren.perftest

/**
 * The account side of the running program, as the circle screens ask for it: the signed-in state
 * and user come from the app's environment ([AppEnvironment], which the application sets up).
 */
object AccountProxy {
    @JvmStatic
    fun getProxy(): AppEnvironment = AppEnvironment.getInstance()
}

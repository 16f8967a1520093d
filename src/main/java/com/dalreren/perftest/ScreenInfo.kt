package com.dalreren.perftest

/**
 * The name of the store screen that the store home's events report ("current_screen" =
 * "Store-" + name): the store home.
 */
object ScreenInfo {

    private const val STORE_HOME = "Home"

    @JvmStatic
    fun name(): String = STORE_HOME
}

/*
 * Creates a ScreenSpec from a screen width by delegating to IntStateFactory.
 */
package com.dalreren.perftest

object ScreenSpecFactory {
    @JvmStatic
    fun create(screenWidth:Int): ScreenSpec {
        return IntStateFactory.createIntState(screenWidth)
    }
}

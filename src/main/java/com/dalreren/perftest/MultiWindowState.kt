/*
 * Records whether the window is in multi-window mode. When built with the secondary constructor,
 * it also keeps that Configuration; the primary constructor leaves it null.
 */
package com.dalreren.perftest

import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi

class MultiWindowState(
    val isInMultiWindowMode: Boolean
) {
    @RequiresApi(Build.VERSION_CODES.O)
    private var configuration: Configuration? = null

    @RequiresApi(Build.VERSION_CODES.O)
    constructor(isInMultiWindowMode: Boolean, newConfig: Configuration) : this(isInMultiWindowMode) {
        this.configuration = newConfig
    }
}

/*
 * Holds a Picture-in-Picture mode flag; the secondary constructor, usable from API 26, also stores
 * the new Configuration in a private field.
 */
package com.dalreren.perftest

import android.content.res.Configuration
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The data of Picture-in-Picture mode state changing.
 */
class PictureInPictureState(val isInPictureInPictureMode: Boolean) {

    @RequiresApi(Build.VERSION_CODES.O)
    private var config: Configuration? = null

    @RequiresApi(Build.VERSION_CODES.O)
    constructor(isInPictureInPictureMode: Boolean, newConfig: Configuration) : this(isInPictureInPictureMode) {
        config = newConfig
    }
}

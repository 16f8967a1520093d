package com.dalreren.perftest

import java.io.File

/**
 * Where the splash images are kept: the folder "splash" in the app's files.
 */
object SplashFileStore {
    @JvmStatic
    fun file(): File = File(AppEnvironment.getInstance().realContext.filesDir, "splash")
}

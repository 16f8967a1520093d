package com.dalreren.perftest

import java.io.File

/**
 * File helpers of the program.
 */
object FileUtils {
    /** Deletes [file], and everything in it when it is a directory; true once it is gone. */
    @JvmStatic
    fun delete(file: File?): Boolean = file == null || !file.exists() || file.deleteRecursively()
}

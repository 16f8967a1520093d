package com.dalreren.perftest

import java.io.File

/**
 * File helpers that the program's callers use: delete removes a file or a directory with all it
 * holds; copy copies a file, or a directory with all it holds, over what stands at the target.
 */
object FileUtils {
    @JvmStatic
    fun delete(file: File?): Boolean = file != null && (!file.exists() || file.deleteRecursively())

    fun copy(from: File, to: File): Boolean = from.exists() && runCatching { from.copyRecursively(to, overwrite = true) }.getOrDefault(false)
}

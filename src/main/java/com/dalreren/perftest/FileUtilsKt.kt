/*
 * Exposes FileUtils.copy as a File extension that returns its Boolean result.
 */
package com.dalreren.perftest

import java.io.File

fun File.copyTo(toFile: File): Boolean = FileUtils.copy(this, toFile)

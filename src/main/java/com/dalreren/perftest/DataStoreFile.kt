/*
 * Resolves a file inside the datastore subfolder of the app's files directory.
 */
package com.dalreren.perftest

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File =
    File(applicationContext.filesDir, "datastore/$fileName")

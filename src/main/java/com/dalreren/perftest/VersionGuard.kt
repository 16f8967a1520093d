/*
 * Empty class annotated so that lint flags its use below Android O (API 26).
 */
package com.dalreren.perftest

import android.os.Build
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.O)
class VersionGuard

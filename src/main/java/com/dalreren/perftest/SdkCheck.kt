package com.dalreren.perftest

import android.os.Build

/**
 * Which MediaStore the media picker queries: from Android 11 (R) albums are grouped by the provider
 * (a "count" column, bundle query arguments) and the album root has one name; before that albums are
 * counted on the device and named after their storage volume.
 */
object SdkCheck {
    @JvmStatic
    fun isNewSdk(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}

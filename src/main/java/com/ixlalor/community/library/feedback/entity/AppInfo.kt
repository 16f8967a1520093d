/*
 * Groups an app's display name, icon drawable and version string.
 */
package com.ixlalor.community.library.feedback.entity

import android.graphics.drawable.Drawable

data class AppInfo(
    val appName: String,
    val appDrawable: Drawable,
    val appVersion: String
)

package com.dalreren.perftest

import android.net.Uri

/**
 * What the create-circle form asks for: the cover picked on the device, the name, the
 * description, whether anyone may join, and the reasons given for the circle.
 */
data class CircleInfo(
    val coverUri: Uri,
    val name: String,
    val description: String,
    val isPublic: Boolean,
    val tag: String,
)

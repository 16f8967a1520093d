package com.dalreren.perftest

import android.net.Uri

/**
 * The values of a circle being created, as ObservableCircleInfo.toCircleInfo hands them to
 * CreateCircleViewModel: the local cover to upload, the name, the introduction, whether the circle
 * is public, and the reasons given for it (sent as the circle's tag).
 */
data class CircleInfo(
    val coverUri: Uri,
    val name: String,
    val description: String,
    val isPublic: Boolean,
    val tag: String,
)

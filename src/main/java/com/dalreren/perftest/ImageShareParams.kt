/*
 * Immutable share input: the image bitmap, its URI string, a thumbnail and two nullable OptionItem
 * lists.
 */
package com.dalreren.perftest

import android.graphics.Bitmap
import com.oplus.community.common.service.OptionItem

data class ImageShareParams(
    val image: Bitmap,
    val imageUri: String,
    val thumbnail: Bitmap,
    val extraEntrances: List<OptionItem>?,
    val extraOptions: List<OptionItem>?
)

/*
 * Carries what a link share needs: URL, title, body text, an optional image paired with a Boolean,
 * and optional extra entrance and option lists.
 */
package com.dalreren.perftest

import android.graphics.Bitmap
import com.oplus.community.common.service.OptionItem

data class LinkShareParams(
    val url: String,
    val title: String,
    val content: String,
    val image: Pair<Bitmap, Boolean>?,
    val extraEntrances: List<OptionItem>?,
    val extraOptions: List<OptionItem>?
)

package com.dalreren.perftest

import android.content.Context
import com.oplus.community.common.service.OptionItem

/**
 * The share SDK's share panel, as TheRouter hands it out: it shows an image or a link with the
 * channels it knows and the program's own options, and reports the option the user picked.
 */
interface ShareService {
    fun initialize()

    fun clean()

    fun launchImageShare(context: Context, params: ImageShareParams, onOptionClick: (OptionItem) -> Unit)

    fun launchShare(context: Context, params: LinkShareParams, onOptionClick: (OptionItem) -> Unit)
}

/*
 * Callback contract for sticker actions: commit a sticker, or preview one against a view and
 * return a Boolean.
 */
package com.dalreren.perftest

import android.view.View
import com.oplus.community.sticker.ui.entity.Previewable
import com.oplus.community.sticker.ui.entity.Sticker

interface StickerActionListener {
    fun onCommitSticker(sticker: Sticker)

    fun onPreviewSticker(view: View, sticker: Previewable): Boolean
}

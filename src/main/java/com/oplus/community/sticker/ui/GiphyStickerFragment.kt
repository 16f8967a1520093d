/*
 * Hosts a sticker grid built by a third-party sticker provider and hands each sticker the user
 * picks to a host-set callback, wrapped as a GiphyStickerItem.
 */
package com.oplus.community.sticker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.oplus.community.sticker.R
import com.dalreren.perftest.ServiceLocator
import sticker.GiphyStickerItem
import sticker.StickerItem
import thirdparty.ThirdPartyStickerProvider

class GiphyStickerFragment : Fragment(R.layout.sticker_grid) {

    companion object {
        fun create() = GiphyStickerFragment()
    }

    private var stickerCallback: ((StickerItem) -> Unit)? = null
    val listener: ((StickerItem) -> Unit)?
        get() {
            return stickerCallback
        }

    fun setListener(listener: ((StickerItem) -> Unit)?) {
        this.stickerCallback = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val thirdPartyStickerProvider = ServiceLocator.get(ThirdPartyStickerProvider::class.java)
        // Falls back to an empty View when the provider lookup or its createView yields null, so
        // the fragment still returns content.
        return thirdPartyStickerProvider?.createView(inflater, container) {
            val giphySticker = GiphyStickerItem(0, "", it.url, it.previewUrl, it.id)
            // The listener is read at pick time, so setListener may be called after the view
            // exists.
            listener?.invoke(giphySticker)
        } ?: View(requireContext())
    }
}

package com.dalreren.perftest

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.community.sticker.ui.entity.StickerPack

/**
 * The pages of the sticker panel: one sticker grid per pack, each reporting a tapped sticker to
 * [onStickerClick].
 */
class StickerPanelAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val onStickerClick: (Sticker) -> Unit,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var packs: List<StickerPack> = emptyList()

    fun setPacks(packs: List<StickerPack>) {
        this.packs = packs
        notifyDataSetChanged()
    }

    fun getPack(position: Int): StickerPack = packs[position]

    /** The emoji pack is always there; an image pack is loaded once its stickers are. */
    fun isPageLoaded(position: Int): Boolean {
        val pack = packs.getOrNull(position) ?: return false
        return pack.type == StickerPack.Type.TYPE_EMOJI || pack.stickers != null
    }

    /** Binds the pages again, e.g. after the panel's size changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = packs.size

    override fun getItemId(position: Int): Long = packs[position].id

    override fun containsItem(itemId: Long): Boolean = packs.any { it.id == itemId }

    override fun createFragment(position: Int): Fragment = packs[position].createStickerFragment(onStickerClick)
}

package com.dalreren.perftest

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import com.oplus.community.sticker.R
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.community.sticker.ui.entity.StickerPack

/**
 * One cell of the sticker grid: a section header (recently sent, all) or a sticker. The grid's
 * adapter inflates [layoutId] and hands the binding to [bind].
 */
sealed class StickerItemModel {
    @get:LayoutRes
    abstract val layoutId: Int

    open val isHeader: Boolean get() = false

    abstract fun bind(binding: ViewDataBinding)

    abstract fun isSameItem(other: StickerItemModel): Boolean

    open fun isSameContent(other: StickerItemModel): Boolean = this == other

    /** A section title spanning the whole row. */
    data class Header(@StringRes val titleRes: Int) : StickerItemModel() {
        override val layoutId: Int get() = R.layout.sticker_grid_label
        override val isHeader: Boolean get() = true

        override fun bind(binding: ViewDataBinding) {
            binding.setVariable(BR.item, this)
        }

        override fun isSameItem(other: StickerItemModel): Boolean = other is Header && other.titleRes == titleRes
    }

    /** A sticker in the grid; its layout comes from the sticker (emoji or image). */
    data class Item(val sticker: Sticker) : StickerItemModel() {
        override val layoutId: Int get() = sticker.layoutId

        override fun bind(binding: ViewDataBinding) {
            binding.setVariable(BR.item, sticker)
            binding.setVariable(StickerBR.previewable, sticker)
        }

        override fun isSameItem(other: StickerItemModel): Boolean =
            other is Item && other.sticker.id == sticker.id && other.sticker.stickerPackName == sticker.stickerPackName
    }
}

/** Builds the grid's cells. */
object StickerItems {
    fun fromStickers(stickers: List<Sticker>): List<StickerItemModel> = stickers.map { StickerItemModel.Item(it) }

    fun fromPack(pack: StickerPack): List<StickerItemModel> = fromStickers(pack.stickers.orEmpty())
}

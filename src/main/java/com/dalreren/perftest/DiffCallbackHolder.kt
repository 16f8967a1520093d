/*
 * Holds one shared DiffUtil.ItemCallback for StickerItemModel lists. It delegates identity checks
 * to isSameItem and content checks to isSameContent, and diffCallback returns that same instance
 * on every read.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil
import com.dalreren.perftest.StickerItemModel as ItemModel

object DiffCallbackHolder {
private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ItemModel>() {
    override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return oldItem.isSameItem(newItem)
    }

    override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
        return oldItem.isSameContent(newItem)
    }
}

val diffCallback: DiffUtil.ItemCallback<ItemModel>
    get() = DIFF_CALLBACK
}

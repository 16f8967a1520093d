/*
 * Recycler adapter for CircleSortItem entries that builds one holder type, binds items through the
 * holder, and diffs list updates with a callback that matches items by identity but always rebinds
 * them.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil

class ItemListAdapter2(
  private val handler: ThreadsViewModel,
) : BaseAdapter2<CircleSortItem, BaseViewHolder3<*>>(0) {

  init {
    setDiffCallback(ItemDiffCallback())
  }

  /**
   * The view type is ignored, so every row is a SortLabelViewHolder, and each holder gets the same
   * ThreadsViewModel.
   */
  override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SortLabelViewHolder {
    return SortLabelViewHolder(parent, handler)
  }

  override fun bindItem(holder: BaseViewHolder3<*>, item: CircleSortItem) {
    holder.bind(item)
  }

  private class ItemDiffCallback : DiffUtil.ItemCallback<CircleSortItem>() {
    override fun areItemsTheSame(oldItem: CircleSortItem, newItem: CircleSortItem): Boolean {
      // Identity is decided by the item itself, so DiffUtil can move or keep a row only when this
      // returns true.
      return oldItem.areItemsTheSame(newItem)
    }

    // Contents are never treated as equal, so matched items are always rebound.
    override fun areContentsTheSame(oldItem: CircleSortItem, newItem: CircleSortItem): Boolean {
      return false
    }
  }
}

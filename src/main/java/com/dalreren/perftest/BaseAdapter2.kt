package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * The [BaseListAdapter] of the feed lists: a subclass makes its rows in [onCreateItemViewHolder] and
 * fills them in [bindItem]; the items come through [submitItems] and are diffed with the callback given to [setDiffCallback].
 */
abstract class BaseAdapter2<T : Any, VH : RecyclerView.ViewHolder>(layoutResId: Int = 0) :
    BaseListAdapter<T, VH>(layoutResId) {

    /** True while the first page is still loading. */
    var isLoading: Boolean = false

    /** The items shown, in order. */
    val data: List<T>
        get() = currentList

    abstract fun bindItem(holder: VH, item: T)

    override fun onBindViewHolder(holder: VH, item: T) = bindItem(holder, item)

    fun submitItems(list: List<T>?) = setList(list)

    fun submitList(list: List<T>?) = setList(list)

    /** Empties the list. */
    open fun resetItems() = setList(emptyList())

    /** The position of [item], or -1 when it is not shown. */
    fun getItemPosition(item: T): Int = currentList.indexOf(item)
}

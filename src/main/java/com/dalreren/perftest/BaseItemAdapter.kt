package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView

/**
 * The [BaseListAdapter] of the article and comment detail lists: a subclass makes its rows in
 * [onCreateItemViewHolder], fills a row in [convert] and applies a partial update in
 * [convertPayloads] (by default the whole row is filled again).
 *
 * @param layoutId the rows' layout when all rows share one; 0 when the subclass makes its own holders.
 */
abstract class BaseItemAdapter<T : Any, VH : RecyclerView.ViewHolder>(layoutId: Int) :
    BaseListAdapter<T, VH>(layoutId) {

    /** The items shown, in order. */
    val data: List<T>
        get() = currentList

    abstract fun convert(holder: VH, item: T)

    open fun convertPayloads(holder: VH, item: T, payloads: List<Any>) = convert(holder, item)

    final override fun onBindViewHolder(holder: VH, item: T) = convert(holder, item)

    final override fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) =
        convertPayloads(holder, item, payloads)
}

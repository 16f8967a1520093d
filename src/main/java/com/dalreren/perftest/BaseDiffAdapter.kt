package com.dalreren.perftest

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The [BaseListAdapter] of the article and quote lists: a subclass makes its rows in
 * [onCreateDefViewHolder] and fills them in [convert] (and [convertPayloads] for a partial update);
 * the items come through [submitItemList] and are diffed with the callback given to [setDiffCallback].
 */
abstract class BaseDiffAdapter<T : Any, VH : RecyclerView.ViewHolder>(layoutResId: Int = 0) :
    BaseListAdapter<T, VH>(layoutResId) {

    /** The items shown, in order. */
    val data: List<T>
        get() = currentList

    abstract fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun convert(holder: VH, item: T)

    /** A partial update of a row; by default the whole row is bound again. */
    open fun convertPayloads(holder: VH, item: T, payloads: List<Any>) = convert(holder, item)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateDefViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, item: T) = convert(holder, item)

    override fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) = convertPayloads(holder, item, payloads)
}

/** Shows [list] in place of the adapter's items. */
fun <T : Any> BaseDiffAdapter<T, *>.submitItemList(list: List<T>?) = setList(list)

package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * The list adapter of the app's screens: it holds the items, tells the list what changed (with
 * the [DiffUtil.ItemCallback] given to [setDiffCallback], else the whole list), hands each row its
 * item and reports clicks on a row to the [OnItemClickListener].
 *
 * @param layoutResId the rows' layout when all rows share one; 0 when the subclass makes its own
 * holders in [onCreateItemViewHolder] (every adapter of the app does).
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(protected val layoutResId: Int) :
    RecyclerView.Adapter<VH>() {

    /** Told of a click on a row. */
    interface OnItemClickListener {
        fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int)
    }

    private val items: MutableList<T> = mutableListOf()
    private var diffCallback: DiffUtil.ItemCallback<T>? = null
    private var onItemClickListener: OnItemClickListener? = null

    /** The items shown, in order. */
    val currentList: List<T>
        get() = items

    fun setDiffCallback(callback: DiffUtil.ItemCallback<T>) {
        diffCallback = callback
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    /** Shows [list]: only the changed rows are redrawn when a diff callback is set. */
    @SuppressLint("NotifyDataSetChanged")
    open fun setList(list: List<T>?) {
        val newItems = list.orEmpty().toList()
        val callback = diffCallback
        if (callback == null) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
            return
        }
        val oldItems = items.toList()
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                callback.areItemsTheSame(oldItems[oldPos], newItems[newPos])
            override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                callback.areContentsTheSame(oldItems[oldPos], newItems[newPos])
            override fun getChangePayload(oldPos: Int, newPos: Int) =
                callback.getChangePayload(oldItems[oldPos], newItems[newPos])
        })
        items.clear()
        items.addAll(newItems)
        result.dispatchUpdatesTo(this)
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindViewHolder(holder: VH, item: T)

    /** A partial rebind with the diff's [payloads]; by default the whole row is bound again. */
    open fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) = onBindViewHolder(holder, item)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateItemViewHolder(parent, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindClick(holder)
        onBindViewHolder(holder, getItem(position))
    }

    final override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        bindClick(holder)
        if (payloads.isEmpty()) onBindViewHolder(holder, getItem(position))
        else onBindViewHolder(holder, getItem(position), payloads)
    }

    private fun bindClick(holder: VH) {
        val listener = onItemClickListener ?: return
        holder.itemView.setOnClickListener { view ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) listener.onItemClick(this, view, position)
        }
    }
}

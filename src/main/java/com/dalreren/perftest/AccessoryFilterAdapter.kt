/*
 * Shows a flat list of filter groups in a RecyclerView, where String elements are group headings
 * and every other element is a filter option. getItemViewType picks the row type from the
 * element's class, onCreateViewHolder inflates the matching data-binding layout, and
 * onBindViewHolder fills that binding. For option rows it also sets a click handler that reports
 * the option to the listener. The data list is shared by all these methods; setElements replaces
 * it and appendElements extends it.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixlalor.mall.store.R
import com.ixlalor.mall.store.api.response.AccessoryFilterOptionResponse

class AccessoryFilterAdapter : RecyclerView.Adapter<BaseViewHolder2>() {

    private var selectionTracker = StringHelper()
    val data: MutableList<Any> = ArrayList()
    private var listener: AccessoryFilterListener? = null

    /**
     * Without a listener set, a click still rebinds every row but reports nothing.
     */
    fun setListener(listener: AccessoryFilterListener) {
        this.listener = listener
    }

    /**
     * Data of ["Color", optA, optB] gives the types 1, 2, 2, because anything that is not a String
     * counts as an option row.
     */
    override fun getItemViewType(position: Int): Int {
        val any = data[position]
        return if (any is String) {
            GROUP_HEADER_VIEW_TYPE
        } else {
            GROUP_ITEM_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return if (viewType == GROUP_HEADER_VIEW_TYPE) {
            val headerBinding = DataBindingUtil.inflate<ItemAccessoryFileterTextBinding>(LayoutInflater.from(parent.context),
                R.layout.item_accessory_fileter_text, parent, false)
            FilterGroupHeaderViewHolder(headerBinding)
        } else{
            val itemBinding = DataBindingUtil.inflate<ItemAccessoryFilterOptionBinding>(LayoutInflater.from(parent.context),
                R.layout.item_accessory_filter_option, parent, false)
            FilterGroupItemViewHolder(itemBinding)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        // The position argument is the one to bind. Binding stops when it is NO_POSITION.
        val itemPosition = position
        if (itemPosition == RecyclerView.NO_POSITION) return
        val response = data[itemPosition]
        if (holder is FilterGroupHeaderViewHolder) {
            holder.binding.setText(response as String)
        } else if (holder is FilterGroupItemViewHolder) {
            // Non-String elements must be AccessoryFilterOptionResponse, or this cast throws
            // ClassCastException.
            holder.binding.setOption(response as AccessoryFilterOptionResponse)
            // The listener is told first, then every row is rebound so that it shows any change
            // made in optionSelected, such as the earlier option of a single-select group cleared.
            holder.binding.optionContainer.setOnClickListener { _ ->
                listener?.optionSelected(response)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount() = data.size

    fun setElements(elements: List<Any>) {
        // clear does not notify, so the single notifyDataSetChanged call comes from appendElements
        // after the list is refilled.
        clear()
        appendElements(elements)
    }

    fun appendElements(elements: List<Any>) {
        data.addAll(elements)
        notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
    }

    companion object {
        const val GROUP_HEADER_VIEW_TYPE = 1
        const val GROUP_ITEM_VIEW_TYPE = 2
    }
}

/*
 * Shows CircleInfoDTO entries in a list, binding each item to its holder, with item changes
 * compared by the diff callback set at construction.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.entity.CircleInfoDTO

internal class CircleInfoAdapter(private val clickHandler: CircleClickHandler) :
    BaseListAdapter<CircleInfoDTO, CircleInfoViewHolder<*>>(0) {
    init {
        setDiffCallback(CircleInfoDiffCallback.create())
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).categoryType
    }

    override fun onBindViewHolder(holder: CircleInfoViewHolder<*>, item: CircleInfoDTO) {
        holder.bind(item)
    }

    /**
     * Every view type, including each categoryType value, gets a CircleDisplayViewHolder that
     * shares the one clickHandler.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): CircleInfoViewHolder<*> {
        return CircleDisplayViewHolder(parent, clickHandler)
    }

}

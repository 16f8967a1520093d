/*
 * Holds one watermark row's binding, and on each bind hands it the watermark, its selected state,
 * this holder and the click handler that takes a watermark and a holder.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.wallpaper.ui.entity.Watermark

/**
 * Watermark adapter view holder class
 */
class WatermarkViewHolder(
    private val binding: WatermarkBindingBase,
    private val handler: (Watermark, RecyclerView.ViewHolder) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        watermark: Watermark, selected: Boolean
    ) {
        binding.setWatermark(watermark)
        binding.setSelected(selected)
        binding.setViewHolder(this)
        binding.setClickCallback(handler)
    }
}

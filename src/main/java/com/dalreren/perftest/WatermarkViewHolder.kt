package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.wallpaper.ui.entity.Watermark

/**
 * Watermark adapter view holder class
 */
class WatermarkViewHolder(
    private val binding: WatermarkItemBinding,
    private val handler: Callback2<Watermark, RecyclerView.ViewHolder, Unit>,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        watermark: Watermark, selected: Boolean
    ) {
        binding.watermark = watermark
        binding.selected = selected
        // Exposes this holder to the binding, matching the handler's ViewHolder argument alongside
        // the watermark.
        binding.holder = this
        binding.handler = handler
    }
}

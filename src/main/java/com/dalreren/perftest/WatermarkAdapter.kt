package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.wallpaper.R
import com.oplus.community.wallpaper.ui.entity.Watermark

/**
 * The watermark choices of the wallpaper designer: each item is a watermark and whether it is the selected one;
 * a tap hands the watermark and its holder to [onWatermarkClick].
 */
class WatermarkAdapter(
    private val onWatermarkClick: (Watermark, RecyclerView.ViewHolder) -> Unit,
) : ListAdapter<Pair<Watermark, Boolean>, WatermarkViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WatermarkViewHolder {
        val binding = DataBindingUtil.inflate<WatermarkBindingBase>(
            LayoutInflater.from(parent.context), R.layout.item_watermark, parent, false
        )
        return WatermarkViewHolder(binding, onWatermarkClick)
    }

    override fun onBindViewHolder(holder: WatermarkViewHolder, position: Int) {
        val (watermark, selected) = getItem(position)
        holder.bind(watermark, selected)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Pair<Watermark, Boolean>>() {
            override fun areItemsTheSame(oldItem: Pair<Watermark, Boolean>, newItem: Pair<Watermark, Boolean>) =
                oldItem.first.id == newItem.first.id

            override fun areContentsTheSame(oldItem: Pair<Watermark, Boolean>, newItem: Pair<Watermark, Boolean>) =
                oldItem == newItem
        }
    }
}

package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * Rows of a circle list are the same row when they show the same circle; their contents are the
 * same when the circle's details are equal.
 */
object CircleInfoDiffCallback {
    fun create(): DiffUtil.ItemCallback<CircleInfoDTO> = object : DiffUtil.ItemCallback<CircleInfoDTO>() {
        override fun areItemsTheSame(oldItem: CircleInfoDTO, newItem: CircleInfoDTO): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: CircleInfoDTO, newItem: CircleInfoDTO): Boolean = oldItem == newItem
    }
}

/*
 * Binds one flair row in a RecyclerView, showing its name and checked state, and hands the flair
 * to the caller's callback on tap.
 */
package com.dalreren.perftest

import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.Flair

class FlairViewHolder(private val binding: FlairItemBinding):
    RecyclerView.ViewHolder(binding.root) {
    fun bind(uiModel: FlairUiModel, onClick: (Flair) -> Unit) {
        binding.apply {
            title.text = uiModel.flair.name
            check.isChecked = uiModel.flair.isChecked

            /**
             * 点击事件
             */
            root.setOnClickListener {
                // The holder does not toggle the checkbox itself.
                onClick.invoke(uiModel.flair)
            }
        }
    }

}

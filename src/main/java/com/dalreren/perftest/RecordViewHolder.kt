/*
 * Binds one check-in record into a RecyclerView row: it optionally fixes the row width, shows the
 * record's display date and picks one of three state icons.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.resources.R
import com.oplus.reward.entity.RecordDetailsDTO
import com.dalreren.perftest.AdapterItemRecordBinding as RecordBinding

class RecordViewHolder(
    private val binding: RecordBinding
) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("UseCompatLoadingForDrawables")
    fun bind(recordDTO: RecordDetailsDTO, itemWidth: Int) {
        binding.root.apply {
            // A width of zero or less leaves the layout's own width in place.
            if (itemWidth > 0) {
                layoutParams = layoutParams.apply {
                    width = itemWidth
                }
            }
        }
        binding.text.text = recordDTO.displayDate
        // Unsigned is checked first, so an unsigned entry for today still shows the state-three
        // icon.
        val iconId = when {
            recordDTO.isUnsigned() -> R.drawable.ic_check_in_state_three
            recordDTO.isToday -> R.drawable.ic_check_in_state_two
            else -> R.drawable.ic_check_in_state_one
        }
        // The drawable is loaded from the row's own context so it follows that context's theme.
        binding.icon.setImageDrawable(binding.root.context.getDrawable(iconId))
    }
}

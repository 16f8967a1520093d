package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.oplus.community.common.entity.Flair

/**
 * The flairs of one circle, one radio row each; a click hands the row's flair to [onFlairClick].
 */
class FlairListAdapter(private val onFlairClick: (Flair) -> Unit) :
    ListAdapter<FlairUiModel, FlairViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlairViewHolder =
        FlairViewHolder(FlairItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FlairViewHolder, position: Int) {
        holder.bind(getItem(position), onFlairClick)
    }

    /**
     * Checks the row of [selected] (matched by id) and unchecks every other row.
     */
    fun updateSelectedFlair(selected: Flair) {
        currentList.forEachIndexed { index, model ->
            val checked = model.flair.id == selected.id
            if (model.flair.isChecked != checked) {
                model.flair.isChecked = checked
                notifyItemChanged(index)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<FlairUiModel>() {
            override fun areItemsTheSame(oldItem: FlairUiModel, newItem: FlairUiModel) = oldItem.flair.id == newItem.flair.id

            override fun areContentsTheSame(oldItem: FlairUiModel, newItem: FlairUiModel) = oldItem == newItem
        }
    }
}

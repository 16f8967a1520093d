/*
 * Shows a list of ActivityCardUiModel entries in a RecyclerView, choosing one of three data-bound
 * card layouts for each entry from its viewType. submitList replaces the whole list.
 * getItemViewType feeds onCreateViewHolder, which inflates the matching layout and wraps it in a
 * holder. Each holder's bind wraps the entry in an ItemModel on its binding. On a click, the
 * holder reads the entry back from the binding and passes it, with its clickTarget, to the
 * adapter's listener.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.ixlalor.store.base.home.component.R

class ActivityListAdapter : RecyclerView.Adapter<ActivityListAdapter.BaseViewHolder>() {
    /**
     * Changed only through submitList, so getItemCount, getItemViewType and the bind lookups all
     * read the same list.
     */
    private val items = arrayListOf<ActivityCardUiModel>()
    /**
     * Every holder reads this when it is clicked, so replacing it affects rows that already exist;
     * while it is null, clicks do nothing.
     */
    var listener: ComponentClickCallback? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {

        // 2 picks the two-card layout and 3 the pad layout. Any other value, including 0 for a
        // position with no entry, gets the one-card layout.
        when (viewType) {
            2 -> {
                val binding = DataBindingUtil.inflate<TwoCardBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.regular_activity_list_two_card_item,
                    parent,
                    false
                )
                return TwoCardViewHolder(binding)
            }

            3 -> {
                val binding = DataBindingUtil.inflate<PadCardBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.regular_activity_list_pad_card_item,
                    parent,
                    false
                )
                return PadCardViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<ModelBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.regular_activity_list_one_card_item,
                    parent,
                    false
                )
                return OneCardViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Uses the holder's own adapter position rather than the position argument. Binding is
        // skipped when that is NO_POSITION or lies beyond the list.
        val itemPos = holder.adapterPosition
        if (itemPos == RecyclerView.NO_POSITION) return

        items.getOrNull(itemPos)?.let {
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = items.getOrNull(position)?.viewType
        // Falls back to the base adapter's default type, 0, which onCreateViewHolder maps to the
        // one-card layout.
        return viewType ?: super.getItemViewType(position)
    }

    fun submitList(data: List<ActivityCardUiModel>) {
        items.clear()
        items.addAll(data)
        // No per-item changes are reported, so every visible row is rebound after each submit.
        notifyDataSetChanged()
    }

    open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        open fun bind(data: ActivityCardUiModel) {
        }
    }

    inner class OneCardViewHolder(private val binding: ModelBinding) :
        BaseViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // A click that comes before any bind finds no model and is ignored.
            val item = binding.model?.data ?: return
            listener?.itemCardClick(item.clickTarget, item)
        }

        override fun bind(data: ActivityCardUiModel) {
            binding.model = ItemModel(data)
            binding.executePendingBindings()
        }
    }

    inner class TwoCardViewHolder(private val binding: TwoCardBinding) :
        BaseViewHolder(binding.root) {
        init {
            binding.setClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // One listener serves both cards. The first_card_img view selects firstItem, and any
            // other view selects secondItem.
            val item = if (view.id == R.id.first_card_img)
                binding.model?.firstItem
            else
                binding.model?.secondItem
            item?.let {
                listener?.itemCardClick(item.clickTarget, item)
            }
        }

        override fun bind(data: ActivityCardUiModel) {
            binding.model = ItemModel(data)
            binding.executePendingBindings()
        }
    }

    inner class PadCardViewHolder(private val binding: PadCardBinding) :
        BaseViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            val item = binding.model?.data ?: return
            listener?.itemCardClick(item.clickTarget, item)
        }

        override fun bind(data: ActivityCardUiModel) {
            binding.model = ItemModel(data)
            binding.executePendingBindings()
        }
    }
}

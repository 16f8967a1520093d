package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.publisher.R

/**
 * The publisher's "more features" grid: one icon and title per [FeatureItem]; a tap hands the entry
 * to [onFeatureClick].
 */
class FeatureExtendAdapter(
    private val onFeatureClick: (FeatureItem) -> Unit
) : RecyclerView.Adapter<FeatureExtendAdapter.FeatureViewHolder>() {

    private val items: MutableList<FeatureItem> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<FeatureItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Marks the hidden-content entry (type 2) as selected while the post holds a hidden block. */
    fun updateHiddenState(hasHiddenContent: Boolean) {
        val index = items.indexOfFirst { it.type == 2 }
        if (index == -1 || items[index].isSelected == hasHiddenContent) return
        items[index].isSelected = hasHiddenContent
        notifyItemChanged(index)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val binding = DataBindingUtil.inflate<AdapterItemFeatureBinding>(
            LayoutInflater.from(parent.context), R.layout.adapter_item_feature_extend, parent, false
        )
        return FeatureViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val item = items[position]
        holder.binding.imageView.setImageResource(item.currentIconId())
        holder.binding.textView.text = item.title
        holder.binding.root.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                onFeatureClick(items[pos])
            }
        }
    }

    class FeatureViewHolder(val binding: AdapterItemFeatureBinding) : RecyclerView.ViewHolder(binding.root)
}

package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.ui.R

/**
 * The entries of the publish menu, each its icon over its title; a tap hands the entry to
 * [onItemClick].
 */
class PublishMenuAdapter(
    private val items: List<PublishItem>,
    private val onItemClick: (PublishItem) -> Unit,
) : RecyclerView.Adapter<PublishMenuAdapter.ViewHolder>() {

    class ViewHolder(val binding: PublisherItemSelectBinding) : RecyclerView.ViewHolder(binding.root) {
        val icon: ImageView = binding.root.findViewById(R.id.iv_image)
        val title: TextView = binding.root.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PublisherItemSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.icon.setImageResource(item.iconRes)
        holder.title.text = item.title
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}

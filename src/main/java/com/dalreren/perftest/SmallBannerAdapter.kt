package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The explore page's small banners: each banner's image; a tap goes to [handler]'s handleSmallBanner. */
class SmallBannerAdapter(private val handler: ThreadsViewModel?) : RecyclerView.Adapter<IconTitleViewHolder>() {

    private val banners = ArrayList<CirclePiece>()

    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<CirclePiece>?) {
        banners.clear()
        list?.let { banners.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleViewHolder =
        IconTitleViewHolder.create(parent, 96)

    override fun onBindViewHolder(holder: IconTitleViewHolder, position: Int) {
        val banner = banners[position]
        holder.bind(banner.imageWap, null)
        holder.itemView.setOnClickListener { handler?.handleSmallBanner(banner, holder.bindingAdapterPosition) }
    }
}

/*
 * Feeds a RecyclerView pager with banners that appear to loop. With two or more banners the item
 * count is huge, and each adapter position is reduced modulo the banner count to a real index,
 * which is bound with the shared handler into the data-bound banner layout.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.ui.R

class BannerPagerAdapter(val handler: ExploreItemHandler) :
    RecyclerView.Adapter<BannerPagerAdapter.BannerViewHolder>() {

    private val banners = mutableListOf<CircleBanner>()

    /**
     * Zero below two banners; otherwise MAX_PAGES rounded down to a multiple of the count. For
     * example, two banners give 1073741822, so the last virtual page maps to the last real banner.
     */
    val virtualCount get() = if (banners.size < 2) 0 else MAX_PAGES - MAX_PAGES % banners.size

    fun getItem(position: Int) = banners.getOrNull(position % banners.size)
    fun getRealPosition(position: Int) = position % banners.size
    val dataSize get() = banners.size

    @SuppressLint("NotifyDataSetChanged")
    fun setBanners(items: List<CircleBanner>?) {
        // Null or empty input is ignored, so the previous banners stay shown.
        if (items.isNullOrEmpty()) return
        banners.clear()
        banners.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // For example, position 7 with 3 banners binds banner 1 and passes 1 as the count.
        val pagePos = position % banners.size
        holder.bind(banners[pagePos], pagePos)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.layout_explore_item_banner,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        // One banner is shown once without looping; with two or more the pager gets an effectively
        // endless count.
        return if (banners.size < 2) banners.size else Int.MAX_VALUE
    }


    inner class BannerViewHolder(private val binding: ImageFilterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(exploreBannerDTO: CircleBanner, pos: Int) {
            binding.count = pos
            binding.userInfo = exploreBannerDTO
            binding.stateHolder = handler
        }
    }

    companion object {
        const val MAX_PAGES = Int.MAX_VALUE ushr 1
    }
}

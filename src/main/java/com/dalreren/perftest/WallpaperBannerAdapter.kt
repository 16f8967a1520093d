/*
 * Feeds a list of SampleWallpaper items into an Android BaseAdapter and reuses inflated
 * SamplePhotoItemBinding views through a view tag. setWallpapers replaces the whole list and
 * notifies observers. getView binds the wallpaper at a position. getItem logs an Analytics
 * impression event the first time each position is requested.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.oplus.community.wallpaper.R
import com.oplus.community.wallpaper.ui.entity.SampleWallpaper

/**
 * banner view adapter
 *
 */
class WallpaperBannerAdapter(private val context: Context) : BaseAdapter() {
    private val inflater = LayoutInflater.from(context)
    private val wallpapers = mutableListOf<SampleWallpaper>()
    /**
     * setWallpapers does not clear these positions, so each position logs once even after the list
     * is replaced.
     */
    private val loggedPositions = HashSet<Int>()

    override fun getItem(position: Int): SampleWallpaper {
        if (loggedPositions.add(position)) {
            Analytics.invokeLogMethod(
                "logEventWallpaperBannerImpressionClick",
                Pair("destination", wallpapers[position].url),
                Pair("position", position)
            )
        }
        return wallpapers[position]
    }

    fun setWallpapers(newWallpapers: Collection<SampleWallpaper>) {
        wallpapers.clear()
        wallpapers.addAll(newWallpapers)
        notifyDataSetChanged()
    }

    override fun getCount() = wallpapers.size

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view carries its holder under viewHolderTagKey. If there is no view, or the
        // tag holds anything else, a fresh binding is inflated and tagged.
        var binding = (convertView?.getTag(viewHolderTagKey) as? WallpaperBannerViewHolder)?.binding
        if (binding == null) {
            binding = SamplePhotoItemBinding.inflate(inflater, parent, false)
            binding.getRoot().setTag(viewHolderTagKey, WallpaperBannerViewHolder(binding))
        }
        binding.setWallpaper(wallpapers[position])
        return binding.getRoot()
    }

    private companion object {
        private val viewHolderTagKey = R.id.wallpaper_flipper_view_holder_tag
    }
}

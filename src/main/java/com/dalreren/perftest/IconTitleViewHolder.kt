package com.dalreren.perftest

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.oplus.community.resources.R as ResourcesR

/**
 * The row of the explore page's small lists (its tabs, small banners, the user's circles): an
 * image above a one-line title, built in code.
 */
class IconTitleViewHolder private constructor(
    root: LinearLayout,
    private val icon: ImageView,
    private val title: TextView
) : RecyclerView.ViewHolder(root) {

    fun bind(imageUrl: String?, text: String?) {
        title.text = text.orEmpty()
        Glide.with(icon)
            .load(imageUrl)
            .placeholder(ResourcesR.drawable.bg_default_image_place_holder)
            .error(ResourcesR.drawable.bg_default_image_place_holder)
            .into(icon)
    }

    companion object {
        fun create(parent: ViewGroup, iconSizeDp: Int): IconTitleViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            val size = (iconSizeDp * density).toInt()
            val icon = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(size, size)
            }
            val title = TextView(context).apply {
                maxLines = 1
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                val pad = (8 * density).toInt()
                setPadding(pad, pad, pad, pad)
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(icon)
                addView(title)
            }
            return IconTitleViewHolder(root, icon, title)
        }
    }
}

/*
 * Shows up to three medal images in a row, or a single empty-state view when there are no medals.
 * setMedals first brings the number of child views in line with the medal count through
 * setMedalCount, reusing existing image views, and then loads each medal's image with Glide into
 * the child at the same index.
 */
package net.ixlalor.forums.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ixlalor.community.library.util.not
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.Medal
import kotlin.ranges.coerceAtMost

class MedalLilliputLayout constructor(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private fun setMedalCount(count: Int) {
        val newCount = count.coerceAtMost(MAX_MEDAL_COUNT)
        val inflater = LayoutInflater.from(context)
        // With no medals, the layout holds only the view inflated from small_medal_empty_text.
        if (newCount == 0) {
            if (childCount <= 0 || getChildAt(0).not(TextView::class)) {
                removeAllViews()
                addView(inflater.inflate(R.layout.small_medal_empty_text, this, false))
            }
        } else {
            // Leaving the empty state removes that text view before any image views are added.
            if (childCount > 0 && getChildAt(0) is TextView) {
                removeAllViews()
            }
            // Example: with 2 children and 5 medals, the count is capped at 3 and one view is
            // added. With 3 children and 1 medal, the two views from index 1 on are removed.
            if (newCount > childCount) {
                val delta = newCount - childCount
                for (i in 0 until delta) {
                    addView(inflater.inflate(R.layout.small_medal_image, this, false))
                }
            } else if (newCount < childCount) {
                removeViews(newCount, childCount - newCount)
            }
        }
    }

    fun setMedals(data : List<Medal>?) {
        setMedalCount(data?.size ?: 0)

        data?.let {
            // Medals beyond the third have no view and are not shown.
            val repeat = it.size.coerceAtMost(childCount)
            for (i in 0 until repeat) {
                Glide.with(context)
                        .load(it[i].image)
                        .apply(RequestOptions().placeholder(R.color.oneplus_contorl_bg_color_steppers_default))
                        .into(getChildAt(i) as ImageView)
            }
        }
    }

    companion object {
        private const val MAX_MEDAL_COUNT = 3
    }
}

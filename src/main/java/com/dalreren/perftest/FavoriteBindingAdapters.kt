/*
 * Data-binding adapters that render an article's saved state on its favorite icon and its count in
 * a text view, treating a null article as not saved with count zero.
 */
package com.dalreren.perftest

import android.icu.text.NumberFormat
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R

object FavoriteBindingAdapters {
    @JvmStatic
    @BindingAdapter("favoriteActivate")
    fun setFavoriteActivated(imageView: ImageView, threadDetails: CircleArticle?) {
        imageView.isActivated = threadDetails?.isCollected() ?: false
    }

    @JvmStatic
    @BindingAdapter("favoriteCount")
    fun setFavoriteCount(textView: TextView, threadDetails: CircleArticle?) {
        val count = threadDetails?.getThreadCount()?.toLong() ?: 0L
        // A positive count is shown in the default locale's number format; zero or a missing
        // article shows the saved-tab label instead.
        if (count > 0L) {
            textView.text = NumberFormat.getInstance().format(count)
        } else {
            textView.text = textView.context.resources.getString(R.string.nova_community_profile_tab_saved)
        }
    }

}

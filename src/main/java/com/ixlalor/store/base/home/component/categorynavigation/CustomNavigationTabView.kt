/*
 * Inflates a data-bound tab item, fixes its height to a dimension read from resources, and shows
 * one NavigationTabEntity. setData stores the entity, binds it, starts a Glide request that only
 * records the image's intrinsic width and height, and hides the text title whenever an image URL
 * is set. setTextColors gives the title one color when selected and another otherwise. Failed
 * image loads are reported to ImageLoader's listener when one is registered.
 */
package com.ixlalor.store.base.home.component.categorynavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.platform.imageloader.ImageLoader
import com.bumptech.glide.request.target.CustomTarget
import com.dalreren.perftest.ImageTextBinding
import com.bumptech.glide.request.transition.Transition
import com.dalreren.perftest.NavigationTabEntity
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixlalor.store.base.home.component.R

class CustomNavigationTabView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) :
    FrameLayout(context, attr, def) {
    private val selectedItemHeight: Int =
        resources.getDimension(R.dimen.category_navigation_selected_item_height)
            .toInt()
    private val binding: ImageTextBinding
    /**
     * Stays 0 until a Glide load delivers a drawable, and also stays 0 if the load fails.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    private var tabData: NavigationTabEntity? = null

    private fun createColorStateList(unSelectedColor: Int, selectedColor: Int): ColorStateList {
        // ColorStateList takes the first state set that matches, and EMPTY_STATE_SET matches every
        // state, so it must come last or the selected color would never apply.
        val states = arrayOf(SELECTED_STATE_SET, EMPTY_STATE_SET)
        val colors = intArrayOf(selectedColor, unSelectedColor)
        return ColorStateList(states, colors)
    }

    // Loads the tab image only to record its intrinsic size.
    private fun loadImage(url: String) {
        // The request is tied to this view's context, so Glide follows that context's lifecycle.
        Glide.with(context)
            .load(url)
            .listener(ImageLoadListener(url))
            .into(object : CustomTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    imageWidth = resource.intrinsicWidth
                    imageHeight = resource.intrinsicHeight
                }

                // No drawable is kept, so there is nothing to release when the load is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    fun setTextColors(@ColorInt unSelectedColor: Int, @ColorInt selectedColor: Int) {
        binding.title.setTextColor(createColorStateList(unSelectedColor, selectedColor))
    }

    fun setData(data: NavigationTabEntity) {
        tabData = data
        binding.viewModel = data
        binding.executePendingBindings()
        loadImage(data.imageUrl)
        // The text title is shown only when the tab has no image.
        binding.title.visibility = if (data.imageUrl.isEmpty()) VISIBLE else GONE
    }

    /**
     * Returns false from both callbacks, so Glide still runs the target's own handling after the
     * listener.
     */
    class ImageLoadListener(private val url: String?) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            val listener = ImageLoader.listener()
            if (null != listener) {
                // A null url is reported as an empty string.
                listener.onFailure(e, url ?: "")
            }
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // False lets the CustomTarget receive the drawable, which is what records the size.
            return false
        }
    }

    /**
     * Runs after the property initializers above, so selectedItemHeight is already set. The layout
     * is attached to this view, and binding must be assigned here before any setter uses it.
     */
    init {
        binding  =  DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.custom_navigation_tab_item, this, true
        ) as ImageTextBinding
        // The width wraps the content and the height is fixed, for example to the selected-item
        // height.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, selectedItemHeight)
    }
}

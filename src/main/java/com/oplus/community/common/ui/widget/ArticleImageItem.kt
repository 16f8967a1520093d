/*
 * Sizes an image view from an attachment's scaled height and loads the image into it with Glide.
 * setImage stores the image, scale flag and alignment, and does nothing if all three equal the
 * stored ones. Otherwise it requests a layout and binds the image on the next animation frame,
 * through a wrapper that drops any exception. onMeasure reads the stored fields: with scaling, the
 * height comes from 80% of the width, and the other 20% becomes horizontal padding. That padding
 * is split evenly or put on one side, depending on alignment and layout direction. The action
 * listener runs from onMeasure whenever the padding is even or zero.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.dalreren.perftest.isLayoutRtl
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.getScaledHeight
import com.oplus.community.resources.R

/**
 * A custom AppCompatImageView for article images that handles scaling and aspect ratio.
 */
class ArticleImageItem : AppCompatImageView {
    /**
     * Null means no image: onMeasure falls back to default measuring, and bindImage loads the
     * placeholder drawable.
     */
    private var image: AttachmentInfoDTO? = null
    private var scale = false
    /**
     * Invoked from onMeasure, so it can run on every measure pass in the centered or unscaled
     * cases.
     */
    private var actionListener: ((View) -> Unit)? = null
    private var alignCenter = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Sets the action listener to be invoked when padding changes.
     */
    fun setActionListener(action: (View) -> Unit) {
        this.actionListener = action
    }

    /**
     * Sets the image to be displayed.
     *
     * @param image The AttachmentInfoDTO representing the image.
     * @param scale Whether to apply scaling to the image.
     * @param alignCenter Whether to align the image to the center.
     */
    fun setImage(
        image: AttachmentInfoDTO?,
        scale: Boolean,
        alignCenter: Boolean
    ) {
        // The image check uses AttachmentInfoDTO's equals, so a repeated call with equal values
        // triggers no layout and no reload.
        if (this.image == image &&
            this.scale == scale &&
            this.alignCenter == alignCenter
        ) {
            return
        }
        this.image = image
        this.scale = scale
        this.alignCenter = alignCenter
        requestLayout()
        // Binds the captured image parameter, not the field, after the layout request has been
        // posted.
        postOnAnimation {
            bindImageSafely(this, image)
        }
    }

    /**
     * Local attachments are loaded by their URI; any other attachment is given to Glide as the DTO
     * object itself.
     */
    private fun bindImage(image: AttachmentInfoDTO?) {
        if (image == null) {
            Glide.with(this).load(R.drawable.bg_default_image_place_holder).into(this)
            return
        }
        Glide
            .with(this)
            .load(if (image.isLocalUri()) image.getUri() else image)
            .placeholder(R.drawable.bg_default_image_place_holder)
            .error(R.drawable.bg_default_image_place_holder)
            .into(this)

    }

    /**
     * Measures the image dimensions and applies padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val currentImage = image ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Example: width 1000 with scale gives 800 for computing the height; without scale, the
        // full 1000 is used.
        val paddedWidth = if (scale) (widthSize * 0.8f).toInt() else widthSize
        val heightSize = currentImage.getScaledHeight(paddedWidth)

        if (scale) {
            if (alignCenter) {
                // Width 1000 gives 100 on each side, leaving 800 for content, which matches
                // paddedWidth.
                val p = (widthSize * 0.1).toInt()
                setPadding(p, 0, p, 0)
                actionListener?.invoke(this)
            } else {
                // All 200 goes on one side, so the image keeps to the start edge: in RTL the left
                // is padded, otherwise the right.
                if (isLayoutRtl())
                    setPadding((widthSize * 0.2).toInt(), 0, 0, 0)
                else
                    setPadding(0, 0, (widthSize * 0.2).toInt(), 0)
            }
        } else {
            setPadding(0, 0, 0, 0)
            actionListener?.invoke(this)
        }

        // resolveSizeAndState fits the wanted sizes to the parent's specs, so an EXACTLY or
        // AT_MOST height can override the scaled height.
        setMeasuredDimension(
            resolveSizeAndState(widthSize, widthMeasureSpec, 0),
            resolveSizeAndState(heightSize, heightMeasureSpec, 0),
        )
    }

    private companion object {
        /**
         * Only exceptions thrown while bindImage runs are caught; the Glide load then goes on
         * asynchronously.
         */
        fun bindImageSafely(item: ArticleImageItem, image: AttachmentInfoDTO?) {
            try {
                item.bindImage(image)
            } catch (_: Exception) {
                // Errors while loading the image are ignored.
            }
        }
    }
}

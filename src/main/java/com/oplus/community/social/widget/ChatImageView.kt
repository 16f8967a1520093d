/*
 * Shows a chat image attachment through Glide and sizes itself from the image's own width and
 * height, kept within minimum and maximum bounds. The bounds come from styled attributes at
 * construction, and the overridden min/max setters keep them current. Assigning `image` starts a
 * load and requests a new layout, and `onMeasure` then works out the size from the image's aspect
 * ratio. With no image, the view shows a placeholder and measures as a plain `ShapeableImageView`.
 */
package com.oplus.community.social.widget

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.social.R

/**
 * 用于聊天的图片展示控件;
 *
 * @constructor 构造函数
 *
 * @param context 上下文
 * @param attrs 属性
 */
internal class ChatImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : ShapeableImageView(
    MaterialThemeOverlay.wrap(context, attrs, defStyle, DEFAULT_STYLE), attrs, defStyle) {

    /**
     * 定义要显示的图片信息.
     */
    var image: AttachmentInfoDTO? = null
        set(value) {
            // The layout is requested again because `onMeasure` takes its size from the new
            // image's dimensions.
            field = value
            loadImage(value)
            requestLayout()
        }
    /**
     * All four bounds are in pixels and default to 0. They are read only by `onMeasure`, and only
     * while an image is set.
     */
    private var minWidth = 0
    private var minHeight = 0
    private var maxWidth = 0
    private var maxHeight = 0

    companion object {
        private val DEFAULT_STYLE = R.style.ChatImageViewStyle
    }

    /**
     * 初始化属性.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // `DEFAULT_STYLE` is the fallback style resource, so its values apply when neither the XML
        // nor the theme sets an attribute.
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ChatImageView,
            defStyle,
            DEFAULT_STYLE
        )

        minWidth = a.getDimensionPixelSize(R.styleable.ChatImageView_minWidth, 0)
        minHeight = a.getDimensionPixelSize(R.styleable.ChatImageView_minHeight, 0)
        maxWidth = a.getDimensionPixelSize(R.styleable.ChatImageView_maxWidth, 0)
        maxHeight = a.getDimensionPixelSize(R.styleable.ChatImageView_maxHeight, 0)

        a.recycle()
    }

    private fun loadImage(image: AttachmentInfoDTO?) {
        // A null image clears the shown picture by loading the placeholder drawable directly.
        if (null == image) {
            Glide.with(this).load(com.oplus.community.resources.R.drawable.bg_default_image_place_holder).into(this)
            return
        }

        // Local attachments load from their URI. Others pass the DTO object itself to Glide.
        Glide.with(this)
            .load(if (image.isLocalUri()) image.getUri() else image)
// 设置默认背景
            .placeholder(com.oplus.community.resources.R.drawable.bg_default_image_place_holder)
// 设置异常提示图片
            .error(com.oplus.community.resources.R.drawable.bg_default_image_place_holder)
            .into(this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (null != image) {
            val horizontalPadding = paddingStart + paddingEnd
            val verticalPadding = paddingTop + paddingBottom

            val width = image!!.getSourceWidth()
            val height = image!!.getSourceHeight()

            val aspectRatio = width.toFloat() / height

            // First try the full max width. Example: maxWidth 600, height range 100..800, image
            // 1200x900 gives ratio 1.333 and height 450, which is in range, so 600x450. An image
            // of 400x2000 (ratio 0.2) gives height 3000, which is out of range.
            var usedWidth = maxWidth
            var usedHeight = (usedWidth.toFloat() / aspectRatio).toInt()
            if (usedHeight !in minHeight..maxHeight) {
                // For that 400x2000 image, the source height is clamped to 800 and the width
                // becomes 800*0.2 = 160.
                usedHeight = height.coerceAtMost(maxHeight).coerceAtLeast(minHeight)
                usedWidth = (usedHeight.toFloat() * aspectRatio).toInt()
            }
            // This final clamp can change one side alone, so the aspect ratio is not always kept.
            usedWidth = usedWidth.coerceAtMost(maxWidth).coerceAtLeast(minWidth)
            usedHeight = usedHeight.coerceAtMost(maxHeight).coerceAtLeast(minHeight)
            // Padding is added outside the computed content size. The parent's measure specs are
            // not consulted here.
            setMeasuredDimension(usedWidth + horizontalPadding, usedHeight + verticalPadding)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Keeps the local bound in sync so the next `onMeasure` uses the new maximum.
     */
    override fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        super.setMaxHeight(maxHeight)
        requestLayout()
    }

    override fun setMaxWidth(maxWidth: Int) {
        this.maxWidth = maxWidth
        super.setMaxWidth(maxWidth)
        requestLayout()
    }

    /**
     * Updates the local minimum that `onMeasure` uses for clamping.
     */
    override fun setMinimumHeight(minHeight: Int) {
        this.minHeight = minHeight
        super.setMinimumHeight(minHeight)
    }

    override fun setMinimumWidth(minWidth: Int) {
        this.minWidth = minWidth
        super.setMinimumWidth(minWidth)
    }

    /**
     * Runs after the field initializers above, so `onMeasure` sees the values read from the styled
     * attributes.
     */
    init {
        initAttributes(context, attrs, defStyle)
    }
}

/*
 * Draws a horizontal row of equal square avatar views that overlap by a configurable fraction.
 * Styled attributes supply the item layout, the overlap ratio and the border drawable. setAvatars
 * stores the Uris, grows or shrinks the child views to match, and loads each image. onMeasure
 * derives the square size from the height minus vertical padding and makes the width fit the
 * overlapped row. onLayout then places each visible child at a step of itemSize times (1 -
 * overlapRatio).
 */
package com.ixlalor.community.circle.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.ixlalor.community.circle.R
import com.ixlalor.community.common.utils.loadImage
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class AvatarStackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = DEFAULT_STYLE_ATTR,
    defStyleRes: Int = DEFAULT_STYLE_RES
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both delegates are set by readAttributes during init, and reading either one before that
     * throws.
     */
    private var layoutResId by Delegates.notNull<Int>()
    private var overlapRatio by Delegates.notNull<Float>()
    private var avatarBorder: Drawable? = null
    /**
     * Side length of every child. It is recomputed on each onMeasure and reused by onLayout, so
     * layout depends on measure having run first.
     */
    private var itemSize = 0

    private val outlineProvider = AvatarOutlineProvider()

    private val avatars = mutableListOf<Uri>()

    init {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun readAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) {
        with(
            context.obtainStyledAttributes(
                attrs,
                R.styleable.AvatarStackLayout,
                defStyleAttr,
                defStyleRes
            )
        ) {
            // Falls back to avatar_stack_item when no layout attribute is given. The inflated item
            // must contain an ImageView with id avatar, which setAvatars requires.
            layoutResId = getResourceId(
                R.styleable.AvatarStackLayout_android_layout,
                R.layout.avatar_stack_item
            )
            // 0 means no overlap; 0.25 shifts each avatar left by a quarter of its size relative
            // to the previous one.
            overlapRatio = getFloat(R.styleable.AvatarStackLayout_overlapRatio, 0f)
            avatarBorder = getDrawable(R.styleable.AvatarStackLayout_avatarBorderColor)
            recycle()
        }
    }

    private fun measureChildren() {
        for (i in 0 until childCount) {
            getChildAt(i).measure(
                MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY)
            )
        }
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Example: itemSize 40, overlapRatio 0.25 and no padding give left edges 0, 30 and 60. A
        // child that is not visible still keeps its index, so its slot stays empty.
        children.forEachIndexed { index, view ->
            (paddingStart + index * itemSize * (1 - overlapRatio)).roundToInt().also { left ->
                if (View.VISIBLE == view.visibility) {
                    view.layout(left, paddingTop, left + itemSize, paddingTop + itemSize)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hPadding = paddingStart + paddingEnd
        val vPadding = paddingTop + paddingBottom
        val itemHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The square edge always comes from the height spec's size; the width spec never affects
        // it.
        itemSize = (itemHeight - vPadding)
        // The width is n items minus n-1 overlaps. For example, three 40px avatars at 0.25 give
        // 120 - 20 = 100, which matches the last child's right edge in onLayout.
        val maxWidth = itemSize * avatars.size - itemSize * overlapRatio * (avatars.size - 1)
        val measuredWidth = resolveSizeAndState((maxWidth + hPadding).roundToInt(), widthMeasureSpec, 0)
        val measuredHeight = resolveSizeAndState(itemHeight, heightMeasureSpec, 0)
        measureChildren()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Existing children are reused, and only the difference in count is inflated or removed. An
     * empty list clears every child.
     */
    fun setAvatars(avatars: List<Uri>) {
        this.avatars.clear()
        this.avatars.addAll(avatars)
        if (this.avatars.size == 0) {
            removeAllViews()
            return
        }
        if (childCount > this.avatars.size) {
            val start = this.avatars.size - 1
            removeViews(start, childCount - this.avatars.size)
        } else {
            val inflater = LayoutInflater.from(context)
            repeat(this.avatars.size - childCount) {
                // With attachToRoot true, each inflated item is added directly as a child of this
                // layout.
                inflater.inflate(layoutResId, this, true)
            }
        }
        var index = 0
        // Children and Uris are paired by position through index.
        children.forEach {
            it.background = avatarBorder
            it.outlineProvider = outlineProvider
            it.clipToOutline = true
            val avatar = it.findViewById<ImageView>(R.id.avatar)
            loadImage(avatar, avatars[index++])
        }
    }

    companion object {
        private val DEFAULT_STYLE_ATTR = R.attr.avatarStackLayout
        private val DEFAULT_STYLE_RES = R.style.AvatarStackLayout
    }
}

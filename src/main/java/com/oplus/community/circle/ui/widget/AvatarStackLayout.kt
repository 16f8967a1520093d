/*
 * Lays out a single row of equal square avatar children, each shifted so it overlaps the previous
 * one by overlapRatio of its side. setAvatars stores the URI list, grows or shrinks the children
 * to match it by inflating the item layout, and binds border, clipping and image on every child.
 * onMeasure derives the square side from the height and the row width from the list size; onLayout
 * then places children using that side.
 */
package com.oplus.community.circle.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import com.oplus.community.circle.R
import com.oplus.community.common.utils.loadAvatar
import kotlin.math.roundToInt
import kotlin.properties.Delegates

internal class AvatarStackLayout : ViewGroup {

    companion object {
        private val DEF_STYLE_ATTR = R.attr.avatarStackLayout
        private val DEF_STYLE_RES = R.style.AvatarStackLayout
    }

    /**
     * Read by setAvatars for each inflated item; the notNull delegate throws if it is read before
     * initAttributes sets it, which the constructor does.
     */
    private var layoutResId by Delegates.notNull<Int>()

    /**
     * Fraction of a child's side hidden under the next child; 0, the default, places avatars edge
     * to edge.
     */
    private var overlapRatio by Delegates.notNull<Float>()

    /**
     * Side of every square child, computed in onMeasure and reused by onLayout, so layout depends
     * on a prior measure pass.
     */
    private var childHeight = 0

    private var avatarBorder: Drawable? = null

    private val outlineProvider = OvalOutlineProvider()

    /**
     * Copy of the last list given to setAvatars; onMeasure sizes the row from its length.
     */
    private val avatars = mutableListOf<Uri>()

    /**
     * Both shorter constructors end in the four-argument one, filling in this class's default
     * style attribute and style resource.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, DEF_STYLE_ATTR)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        DEF_STYLE_RES
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Values come from the XML attributes first, then the theme's defStyleAttr, then
        // defStyleRes.
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.AvatarStackLayout,
            defStyleAttr,
            defStyleRes
        )
        layoutResId = attributes.getResourceId(
            R.styleable.AvatarStackLayout_android_layout,
            R.layout.avatar_stack_item
        )
        overlapRatio = attributes.getFloat(R.styleable.AvatarStackLayout_overlapRatio, 0f)
        avatarBorder = attributes.getDrawable(R.styleable.AvatarStackLayout_avatarBorderColor)

        // The typed array must be recycled after reading; every needed value is copied into fields
        // before this.
        attributes.recycle()
    }

    private fun measureChildren() {
        val childCount = childCount
        for (index in 0 until childCount) {
            val child = getChildAt(index)

            // The same exact spec on both axes makes each child a childHeight square regardless of
            // its own layout params.
            val measureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
            child.measure(measureSpec, measureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for ((index, child) in children.withIndex()) {
            // Each step moves right by childHeight times (1 - overlapRatio); with 40 and 0.25 the
            // lefts are 0, 30 and 60 plus paddingStart.
            val left = (paddingStart + index * (childHeight) * (1 - overlapRatio)).roundToInt()
            // Hidden children are not laid out but still occupy their index, so later avatars keep
            // their slots.
            if (child.visibility == VISIBLE) {

                child.layout(
                    left,
                    paddingTop,
                    left + childHeight,
                    paddingTop + childHeight
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val paddingHorizontal = paddingStart + paddingEnd
        val paddingVertical = paddingTop + paddingBottom

        // The side is taken from the height spec, so the row height drives avatar size and the
        // width follows from the count.
        val width = MeasureSpec.getSize(heightMeasureSpec)

        childHeight = width - paddingVertical

        // n squares minus n-1 overlaps: three 40px avatars at 0.25 give 120 - 20 = 100, plus
        // horizontal padding.
        val measuredWidth =
            (childHeight * avatars.size - childHeight * overlapRatio * (avatars.size - 1) + paddingHorizontal).roundToInt()

        measureChildren()

        // resolveSizeAndState returns the spec size under EXACTLY and caps the computed size under
        // AT_MOST.
        setMeasuredDimension(
            resolveSizeAndState(measuredWidth, widthMeasureSpec, 0),
            resolveSizeAndState(width, heightMeasureSpec, 0)
        )
    }

    fun setAvatars(avatars: List<Uri>) {
        this.avatars.clear()
        this.avatars.addAll(avatars)

        // An empty list removes every child and returns here, before any child is added or rebound.
        if (this.avatars.size == 0) {
            removeAllViews()
            return
        }

        // Extra children are removed and missing ones inflated straight into this layout, so the
        // child count ends equal to the list size and existing views are reused.
        if (childCount > this.avatars.size) {
            removeViews(this.avatars.size - 1, childCount - this.avatars.size)
        } else {
            val inflater = LayoutInflater.from(context)
            repeat(this.avatars.size - childCount) {
                inflater.inflate(layoutResId, this, true)
            }
        }
        // Every child is rebound, including reused ones, so border, clip and image match the new
        // list; each item layout needs an ImageView with id avatar.
        children.forEachIndexed { index, child ->
            child.background = avatarBorder
            child.outlineProvider = outlineProvider
            child.clipToOutline = true

            val avatar = child.findViewById<ImageView>(R.id.avatar)
            avatar.loadAvatar(avatars[index])
        }
    }
}

/*
 * Shows up to nine media thumbnails as children of a custom ViewGroup and hands measuring and
 * placement to an ImageGridLayout helper built in the constructor. setImageResources trims the
 * list to nine and grows or shrinks the pool of inflated item views to match. It then rewires the
 * click listeners and posts a pass that loads each thumbnail with Glide. The helper reads the
 * current children, padding, gap width and single-image mode through a callback, so the setters
 * only store a value and request layout. Corners are rounded by clipping the whole view to a
 * rounded outline.
 */
package com.oplus.community.common.ui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.core.view.children
import com.bumptech.glide.Glide
import com.dalreren.perftest.DimensionedMedia
import com.dalreren.perftest.Logger
import com.oplus.community.analytics.AnalyticsHelper
import com.oplus.community.common.ui.R
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.resources.R.drawable

open class SquareNineView : ViewGroup, View.OnClickListener {

    /**
     * Backing list for the children: after setImageResources, index i here matches child i, which
     * onClick and the long-click listener rely on.
     */
    private val images = ArrayList<DimensionedMedia>()

    /**
     * Gap in whole pixels, read live by the layout helper through the callback.
     */
    private var gapWidth: Int = 0

    private var cornerRadius: Float = 0f

    /**
     * Assigned by createLayoutHelper at the start of readAttributes, so it exists before any
     * measure or layout.
     */
    private lateinit var mLayoutHelper: ImageGridLayout

    /**
     * When null, updateClickListeners clears the children's listeners and makes them
     * non-clickable.
     */
    private var imageClickAction: ((Int, DimensionedMedia) -> Unit)? = null

    @ImageGridLayout.SingleImageMode
    private var mConstraintMode: Int = 0

    /**
     * Built once, on the first non-zero radius given to setRound, and reused afterwards.
     */
    private var roundOutlineProvider: ViewOutlineProvider? = null

    constructor(context: Context, attrs: AttributeSet?) :
            this(context, attrs, DEFAULT_STYLE_ATTR)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            this(context, attrs, defStyleAttr, DEFAULT_STYLE_RES)

    /**
     * Both shorter constructors delegate here, so readAttributes runs once per instance.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        readAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Change the number of child views by the given amount.
     * @param count the number of child views to add, or to remove when negative.
     * @param motionSmallGap use the comment image item layout.
     */
    private fun adjustChildCount(count: Int, motionSmallGap: Boolean) {
        // Example: 3 children and 5 images gives count 2, so two items are inflated and appended.
        // 5 children and 2 images gives -3, which removes the first three views and keeps the last
        // two.
        if (count > 0) {
            repeat(count) {
                addView(createImageItemView(this, motionSmallGap))
            }
        } else if (count < 0) {
            removeViews(0, -count)
        }
    }

    /**
     * Create image item view.
     */
    private fun createImageItemView(parent: ViewGroup, motionSmallGap: Boolean) =
        inflateItemView(parent, motionSmallGap).apply {
            // inflateItemView inflates with attachToRoot false, so the view should come back
            // without a parent, which addView requires.
            check(this.parent == null) {
                "Image item views must not be attached when created."
            }
        }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Runs even when attrs is null. In that case no styled values are read, so gap, radius and
        // mode keep their field defaults.
        createLayoutHelper()
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs, R.styleable.SquareNineView, defStyleAttr, defStyleRes
            ).apply {
                // Only attributes present in the TypedArray are visited. Missing ones leave the
                // fields unchanged.
                repeat(indexCount) {
                    val attr = getIndex(it)
                    when (attr) {
                        // Goes through the setters, so NaN handling, rounding and outline setup
                        // apply to XML values too.
                        R.styleable.SquareNineView_android_radius ->
                            setRound(getDimension(attr, 0f))

                        R.styleable.SquareNineView_gapWidth ->
                            setGapWidth(getDimension(attr, 0f))

                        R.styleable.SquareNineView_simple_image_constraintMode ->
                            mConstraintMode = getInt(attr, 0)
                    }
                }
                // The TypedArray must be recycled once its values are read.
                recycle()
            }
        }
    }

    private fun createLayoutHelper() {
        // Each callback method reads the field at call time, so a new gap or mode is seen on the
        // next pass. The non-empty branch of onMeasure does not call setMeasuredDimension itself,
        // so a measured size can only reach this view through the forwarded method.
        mLayoutHelper = ImageGridLayout.create(context, object : ImageGridLayout.ImageLayoutCallback {

            override fun getChildAt(index: Int): View? = this@SquareNineView.getChildAt(index)

            override fun getChildCount(): Int = this@SquareNineView.childCount
            override fun getChildren(): Sequence<View> = this@SquareNineView.children
            override fun getConstraintMode(): Int = this@SquareNineView.mConstraintMode
            override fun getGapWidth(): Int = this@SquareNineView.gapWidth
            override fun getPaddingBottom(): Int = this@SquareNineView.paddingBottom
            override fun getPaddingEnd(): Int = this@SquareNineView.paddingEnd
            override fun getPaddingStart(): Int = this@SquareNineView.paddingStart
            override fun getPaddingTop(): Int = this@SquareNineView.paddingTop
            override fun getSuggestedMinimumWidth(): Int = this@SquareNineView.suggestedMinimumWidth
            override fun setMeasuredDimension(measuredWidth: Int, measuredHeight: Int) {
                this@SquareNineView.setMeasuredDimension(measuredWidth, measuredHeight)
            }
        })
    }

    private fun updateClickListeners() {
        children.forEach {
            // With no action, listeners are removed and clickable is reset, because
            // setOnClickListener had turned it on. With an action, this view is the shared
            // listener.
            if (imageClickAction == null) {
                it.setOnClickListener(null)
                it.isClickable = false
            } else {
                it.setOnClickListener(this)
            }
        }
    }

    /**
     * motionSmallGap picks the comment item layout. Either layout is expected to hold views with
     * the ids thumbnail and flagMotionPhoto. A missing one makes the posted loading block throw,
     * which ends loading for the remaining items.
     */
    protected fun inflateItemView(
        parent: ViewGroup,
        motionSmallGap: Boolean
    ): View =
        if (motionSmallGap) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_image_item_comment, parent, false)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_image_item, parent, false)
        }

    /**
     * Set image view information resource. To support show the motion photo flag.
     * At most nine images are shown.
     *
     * @param images list of image view information.
     */
    fun setImageResources(
        images: List<DimensionedMedia>,
        motionSmallGap: Boolean = false
    ) {
        val oldImageSize = this.images.size
        this.images.clear()
        // Images beyond the ninth are dropped, and the caller's list is copied, so later changes
        // to it do not affect this view.
        this.images.addAll(images.take(9))
        // motionSmallGap only affects newly inflated items. Reused children keep the layout they
        // were inflated with.
        adjustChildCount(this.images.size - childCount, motionSmallGap)
        // Runs after the children are adjusted, so new items also get the current click listener.
        updateClickListeners()

        // Keep track of old image list size. If size (count) changed, request layout for correct
        // layout.
        if (oldImageSize != this.images.size || this.images.size == 1) { // Always request new layout for 1 images!
            requestLayout()
        }

        /*
         * Load all thumbnails into their matched image view.
         */
        post {
            // Deferred with post. Indexing into images assumes the child and image counts still
            // match when it runs. Any exception stops the loop, and it is then logged and
            // reported.
            try {
                children.forEachIndexed { index, it ->
                    val imageView = it.findViewById<ImageView>(R.id.thumbnail)
                    val flagMotionView = it.findViewById<ImageView>(R.id.flagMotionPhoto)

                    val attachmentInfoDTO = (this.images[index] as? AttachmentInfoDTO)?.copy()
                    flagMotionView.visibility =
                        if (this.images[index].isMotionPhoto()) View.VISIBLE else View.GONE

                    // Model order: the DTO's getUri() if non-null, else the DTO copy itself, else
                    // getIUri() for any other DimensionedMedia.
                    Glide.with(imageView)
                        .load(attachmentInfoDTO?.getUri() ?: attachmentInfoDTO ?: this.images[index].getIUri())
                        .placeholder(drawable.bg_default_image_place_holder)
                        .error(drawable.bg_default_image_place_holder)
                        .into(imageView)
                }
            } catch (e: Exception) {
                Logger.d("SquareNineView", null, e)
                AnalyticsHelper.recordException(e)
            }
        }
    }

    override fun onClick(view: View) {
        // indexOf gives -1 for a view that is not a direct child, so such a click is ignored.
        val index = children.indexOf(view)

        if (index != -1) {
            imageClickAction?.invoke(index, images[index])
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The helper places the children using this view's own bounds.
        mLayoutHelper.layoutChildren(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no images the children are not measured. The default View measurement is used, with
        // the height argument produced by resolveSizeAndState from a desired size of 0.
        if (images.isEmpty()) {
            super.onMeasure(
                widthMeasureSpec,
                resolveSizeAndState(0, heightMeasureSpec, 0)
            )
            return
        }

        mLayoutHelper.measureImages(images, widthMeasureSpec, heightMeasureSpec)
    }

    fun setGapWidth(gapWidth: Float) {
        val oldGap = this.gapWidth
        // NaN becomes 0. Any other value is rounded half up and raised to at least 1. Examples:
        // 2.4 gives 2, 2.6 gives 3, and both 0 and -3 give 1.
        this.gapWidth = if (gapWidth.isNaN()) {
            0
        } else {
            (gapWidth + 0.5f).toInt().coerceAtLeast(1)
        }

        // Layout is requested only when the pixel value changes, so 2.2 after 2.4 triggers
        // nothing.
        if (oldGap != this.gapWidth) {
            requestLayout()
        }
    }

    /**
     * Set image view on click listener.
     * This method may be expensive because the realize of traversal children.
     */
    fun setOnImageClickListener(action: (Int, DimensionedMedia) -> Unit) {
        // Updates every current child. Items inflated later pick up the action when
        // setImageResources calls updateClickListeners again.
        imageClickAction = action
        updateClickListeners()
    }

    /**
     * Set image view on long click listener.
     */
    fun setOnImageLongClickListener(action: ((Int, DimensionedMedia) -> Unit)?) {
        // Only the children present now get a long-click listener. Items inflated by a later
        // setImageResources get none until this is called again. Each listener returns true, so
        // the long click is consumed even when action is null.
        children.forEach {
            it.setOnLongClickListener { view ->
                val index = children.indexOf(view)
                if (index != -1) {
                    action?.invoke(index, images[index])
                }
                true
            }
        }
    }

    /**
     * NaN is treated as 0, which turns clipping off but leaves any provider already set in place.
     */
    fun setRound(round: Float) {
        val oldRadius = cornerRadius
        cornerRadius = if (round.isNaN()) 0f else round

        val unchanged = oldRadius == cornerRadius
        if (cornerRadius == 0f) {
            clipToOutline = false
        } else {
            if (roundOutlineProvider == null) {
                // The provider reads cornerRadius, width and height each time the outline is
                // computed. That is why it is built only once and later radius changes need only
                // invalidateOutline.
                roundOutlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(0, 0, width, height, cornerRadius)
                    }
                }
                outlineProvider = roundOutlineProvider
            }
            clipToOutline = true
        }
        // The outline is not rebuilt when the radius is unchanged, although clipToOutline is still
        // set.
        if (!unchanged) {
            invalidateOutline()
        }
    }

    /**
     * Sets the constraint mode used to lay out a single image.
     *
     * @param mode The constraint mode for a single image.
     */
    fun setSingleImageConstraintMode(@ImageGridLayout.SingleImageMode mode: Int) {
        if (this.mConstraintMode != mode) {
            this.mConstraintMode = mode
            // The mode can change the measured size, so a new measure and layout is requested
            // along with the redraw.
            requestLayout()
            invalidate()
        }
    }

    companion object {
        /**
         * Default style attribute and style resource passed by the two shorter constructors.
         */
        private val DEFAULT_STYLE_ATTR = R.attr.squareNineViewStyle
        private val DEFAULT_STYLE_RES = R.style.SquareNineViewStyle

        const val DEFAULT_VISIBILITY = View.GONE
    }
}

/*
 * Drives a collapsing header built on MotionLayout from the scroll offset of its parent
 * AppBarLayout. When attached inside an AppBarLayout it registers as the offset listener, and it
 * turns each offset into MotionLayout progress that also switches the toolbar title and scrim at
 * two thresholds. onMeasure sets minimumHeight from the toolbar container plus the top system-bar
 * inset. onLayout then uses that height and the child positions to rebuild the key frames of the
 * foldUp transition as percentages of the scroll distance, which also sets both thresholds. Window
 * insets are kept only when the view fits system windows, and their top value becomes the
 * toolbar's top margin in each constraint set.
 */
package com.ixlalor.community.circle.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.IdRes
import androidx.constraintlayout.motion.widget.KeyAttributes
import androidx.constraintlayout.motion.widget.KeyFrames
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.ixlalor.community.circle.R
import com.dalreren.perftest.Logger
import org.joor.Reflect
import org.joor.ReflectException

class CircleCollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultStyleAttr,
    defStyleRes: Int = 0,
) :
    MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
    /**
     * Id of the toolbar container read from the styled attribute; it stays View.NO_ID when the
     * attribute is absent, and then toolbarContainer is null, so neither minimumHeight nor the
     * inset margins are updated.
     */
    @IdRes
    private var toolbarId: Int = 0
    private var toolbarContainer: ViewGroup? = null
    private lateinit var titleAnchor: View
    private lateinit var coverBottomView: View
    private lateinit var infoBottomView: View
    private lateinit var toolbarScrim: View
    /**
     * Progress above which the title counts as shown in the toolbar; set by buildCoverTransition
     * and 0 until the first layout.
     */
    private var coverFadeThreshold: Float = 0F
    /**
     * Progress above which the scrim is shown; set by buildTitleFadeTransition.
     */
    private var scrimThreshold: Float = 0F
    private var titleVisibilityListener: ((Boolean) -> Unit)? = null
    private var titleShownInToolbar = false
    private var scrimVisible = false
    private var lastInsets: WindowInsetsCompat? = null
    /**
     * Height used for the last keyframe rebuild, so unchanged layouts skip the rebuild.
     */
    private var lastHeight: Int = 0

    init {
        // The typed array is recycled right after the id is read, so it must not be touched after
        // this block.
        context.obtainStyledAttributes(attrs, R.styleable.CircleCollapsibleToolbar, defStyleAttr, defStyleRes)
            .run {
                toolbarId =
                    getResourceId(R.styleable.CircleCollapsibleToolbar_toolbarId, View.NO_ID)
                recycle()
            }
        setWillNotDraw(false)
        // Every insets dispatch goes through applyInsets, which stores the insets instead of
        // passing them on.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> applyInsets(insets) }
    }

    private fun applyInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Store the new insets and update the toolbar's top inset when they change.
        (if (ViewCompat.getFitsSystemWindows(this)) insets else null).let {
            if (lastInsets != it) {
                lastInsets = it
                updateConstraintSetInsets()
            }
        }
        // Insets are always consumed here, so children never receive them.
        return WindowInsetsCompat.CONSUMED
    }

    private fun getTopInset(): Int {
        return lastInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
    }

    /**
     * Writes the private mCustomConstraints field by reflection; if that fails the error is only
     * logged and the key frame keeps no custom attributes.
     */
    private fun setCustomConstraints(constraintSet: KeyAttributes, constraints: HashMap<String, ConstraintAttribute>) {
        try {
            Reflect.on(constraintSet).set("mCustomConstraints", constraints)
        } catch (err: ReflectException) {
            Logger.error("CircleCollapsibleToolbar", "Set custom constraints error.", err)
        }
    }

    /**
     * Runs only once toolbarContainer is found, and sets the top margin of R.id.toolbar in every
     * constraint set of this layout to the current top inset.
     */
    private inline fun updateConstraintSetInsets() {
        toolbarContainer?.run {
            constraintSetIds?.forEach { id ->
                getConstraintSet(id)?.getConstraint(R.id.toolbar)?.layout?.topMargin = getTopInset()
            }
        }
    }

    private fun setShowTitle(value: Boolean) {
        // The anchor fades out when the title is shown in the toolbar and back in when it is not.
        titleAnchor.animate().alpha(if (value) 0F else 1F).start()
    }

    // 设置封面图在 constraint 中的进度
    private fun buildCoverTransition(height: Int): KeyFrames {
        val down = KeyAttributes()
        // Positions are percentages of the scroll distance. Example: valance top 600,
        // minimumHeight 200, height 600 gives min = 400*66/600 = 44 and max = 400*100/600 = 66 by
        // integer division.
        val min = (coverBottomView.top - minimumHeight) * 66 / height
        val max = (coverBottomView.top - minimumHeight) * 100 / height
        // Threshold is the midpoint of the two positions as a fraction; with 44 and 66 it is
        // 110/200 = 0.55.
        coverFadeThreshold = (min + max) / 200F
        return KeyFrames().apply {
            val identityFloatType = ConstraintAttribute.AttributeType.FLOAT_TYPE
            // Between min and max the cover crossfades from 0 to 1 and its contrast goes from the
            // configured end value to 1.
            addKey(KeyAttributes().also {
                it.setViewId(R.id.imageCover)
                it.setFramePosition(min)
                setCustomConstraints(
                    it,
                    hashMapOf(
                        "Crossfade" to ConstraintAttribute(
                            "Crossfade",
                            identityFloatType,
                            0F,
                            true
                        ),
                        "Contrast" to ConstraintAttribute(
                            "Contrast",
                            identityFloatType,
                            ResourcesCompat.getFloat(resources, R.dimen.config_circle_cover_contrast_end),
                            true
                        ),
                    )
                )
            })

            addKey(KeyAttributes().also {
                it.setViewId(R.id.imageCover)
                it.setFramePosition(max)
                setCustomConstraints(
                    it,
                    hashMapOf(
                        "Crossfade" to ConstraintAttribute(
                            "Crossfade",
                            identityFloatType,
                            1F,
                            true
                        ),
                        "Contrast" to ConstraintAttribute(
                            "Contrast",
                            identityFloatType,
                            1F,
                            true
                        ),
                    )
                )
            })
            // Over the same range the valance corner radius shrinks from 24dp to 0.
            addKey(KeyAttributes().also {
                it.setViewId(R.id.valance)
                it.setFramePosition(min)
                setCustomConstraints(
                    it,
                    hashMapOf(
                        "Round" to ConstraintAttribute(
                            "Round",
                            identityFloatType,
                            resources.getDimension(R.dimen.dp_24),
                            true
                        ),
                    )
                )
            })
            addKey(KeyAttributes().also {
                it.setViewId(R.id.valance)
                it.setFramePosition(max)
                setCustomConstraints(
                    it,
                    hashMapOf(
                        "Round" to ConstraintAttribute(
                            "Round",
                            identityFloatType,
                            0F,
                            true
                        ),
                    )
                )
            })
            addKey(down)
        }
    }

    private fun buildInfoTransition(height: Int): KeyFrames {
        // Example: members bottom 700, minimumHeight 200, height 600 gives end = 500*100/600 = 83,
        // so the divider fades from alpha 1 at 83 to 0 at 100.
        val end = (infoBottomView.bottom - minimumHeight) * 100 / height
        return KeyFrames().apply {
            val down = KeyAttributes()
            val up = KeyAttributes()
            addKey(down.also {
                it.setViewId(R.id.bottomDivider)
                it.setFramePosition(end)
                it.setValue("alpha", 1F)
            })
            addKey(up.also {
                it.setViewId(R.id.bottomDivider)
                it.setFramePosition(100)
                it.setValue("alpha", 0F)
            })
        }
    }

    private val fadeViewIds = listOf(
        R.id.introduction,
        R.id.threadCount,
        R.id.engagementCount,
        R.id.owner,
        R.id.owner_flag,
        R.id.members,
        R.id.membersCount,
        R.id.buttonJoinOrQuit,
    )

    private fun buildTitleFadeTransition(height: Int): KeyFrames {
        // Each listed view stays fully opaque until start and reaches alpha 0 at end, using the
        // same percentage math as the cover keys.
        val start = (coverBottomView.top - minimumHeight) * 100 / height
        val end = (infoBottomView.bottom - minimumHeight) * 100 / height
        // The scrim appears once progress passes the start of the fade; start 66 gives 0.66.
        scrimThreshold = start / 100F
        return KeyFrames().apply {
            fadeViewIds.forEach { id ->
                addKey(KeyAttributes().also {
                    it.setViewId(id)
                    it.setFramePosition(start)
                    it.setValue("alpha", 1F)
                })
                addKey(KeyAttributes().also {
                    it.setViewId(id)
                    it.setFramePosition(end)
                    it.setValue("alpha", 0F)
                })
            }
        }
    }

    private fun updateFoldUpTransition() {
        // Skips layouts with no height yet, which also avoids dividing by zero below.
        val height = height.takeIf { it > 0 } ?: return
        if (height != lastHeight) {
            lastHeight = height
            // The distance that can scroll is the full height minus the collapsed minimumHeight
            // set in onMeasure, which runs before this layout pass.
            val toolbarHeight = height - minimumHeight
            getTransition(R.id.foldUp)?.let { transition ->
                transition.keyFrameList.clear()
                transition.addKeyFrame(buildCoverTransition(toolbarHeight))
                transition.addKeyFrame(buildTitleFadeTransition(toolbarHeight))
                transition.addKeyFrame(buildInfoTransition(toolbarHeight))
            }
        }
    }

    private fun findToolbarContainer() {
        toolbarContainer = null
        if (toolbarId != View.NO_ID) {
            toolbarContainer = findViewById(toolbarId)
        }
    }

    private var showTitleInToolbar: Boolean
        get() = titleShownInToolbar
        set(value) {
            // The listener and the anchor animation run only on a real change, while the stored
            // flag is always written.
            if (this.titleShownInToolbar != value) {
                titleVisibilityListener?.invoke(value)
                setShowTitle(value)
            }
            this.titleShownInToolbar = value
        }

    private var showToolbarScrim: Boolean
        get() = scrimVisible
        set(value) {
            if (this.scrimVisible != value) {
                // The scrim is made INVISIBLE rather than GONE, so hiding it does not change the
                // layout.
                toolbarScrim.visibility = if (value) View.VISIBLE else View.INVISIBLE
            }
            this.scrimVisible = value
        }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Progress is the collapsed fraction of the app bar; an offset of -300 with a scroll range
        // of 600 gives 0.5.
        progress = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
        showTitleInToolbar = progress > coverFadeThreshold
        showToolbarScrim = progress > scrimThreshold
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.let { appBar ->
            appBar.isLiftOnScroll = false
            appBar.addOnOffsetChangedListener(this)
            ViewCompat.requestApplyInsets(appBar)
        }
    }

    override fun onDetachedFromWindow() {
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These lookups must succeed before the first layout or offset callback, since the
        // lateinit views are read there.
        findToolbarContainer()
        titleAnchor = findViewById(R.id.circle_name)
        coverBottomView = findViewById(R.id.valance)
        infoBottomView = findViewById(R.id.members)
        toolbarScrim = findViewById(R.id.toolbarScrim)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateFoldUpTransition()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        toolbarContainer?.let {
            // The collapsed height is the container's measured height with its margins plus the
            // top inset, and it feeds every key frame position.
            minimumHeight = measureHeight(it) + getTopInset()
        }
    }

    companion object {
        @AttrRes
        private val defaultStyleAttr: Int = R.attr.circleCollapsibleToolbar

        private fun measureHeight(view: View): Int {
            return view.run {
                when (val layoutParams = view.layoutParams) {
                    is ViewGroup.MarginLayoutParams -> {
                        measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
                    }
                    else -> measuredHeight
                }
            }
        }
    }

    /**
     * Replaces any earlier listener; it is called with true when the title moves into the toolbar
     * and false when it leaves, only when that state changes.
     */
    fun setTitleVisibilityListener(action: (visible: Boolean) -> Unit) {
        titleVisibilityListener = action
    }
}

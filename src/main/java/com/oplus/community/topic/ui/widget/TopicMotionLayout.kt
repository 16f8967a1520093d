/*
 * Drives a MotionLayout transition from the scroll offset of its parent AppBarLayout, and tells
 * optional callbacks when progress passes two thresholds: color inversion above one half and
 * collapse at full progress. Attaching registers the view as the app bar's offset listener and
 * requests insets, and detaching unregisters it. Inflation caches the first COUIToolbar child and
 * the title view. Each change in window insets then rewrites the top margins of those two views in
 * every constraint set so they sit below the system bars. After each measure, the toolbar's
 * measured height becomes this view's minimum height.
 */
package com.oplus.community.topic.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.KeyFrames
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import androidx.core.util.ObjectsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import com.oplus.community.common.utils.getActionBarHeight
import com.oplus.community.topic.R
import com.oplus.community.resources.R as ResourcesR

/**
 * Motion layout placed inside an [AppBarLayout] that drives its transition from the
 * app bar's scroll offset and keeps the toolbar and title below the system bars.
 */
class TopicMotionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultStyleAttr,
) : MotionLayout(context, attrs, defStyleAttr),
    AppBarLayout.OnOffsetChangedListener {
    private var collapsedListener: ((Boolean) -> Unit)? = null
    private var colorInvertListener: ((Boolean) -> Unit)? = null

    /**
     * The callback runs only when the value actually changes, so repeated offsets with the same
     * state stay silent.
     */
    private var mColorInvert = false
        set(value) {
            if (field != value) {
                colorInvertListener?.invoke(value)
            }
            field = value
        }
    private var mCollapsed = false
        set(value) {
            if (field != value) {
                collapsedListener?.invoke(value)
            }
            field = value
        }

    private var foldUpTransitions: List<KeyFrames>? = null
    private var toolbarParent: ViewGroup? = null
    private var needsToolbarLookup: Boolean = true
    private var titleView: View? = null
    /**
     * Holds the last insets seen while attached, or null once a dispatch arrives while detached.
     * It is compared against new insets to skip redundant constraint updates, and
     * systemBarsInsetTop reads it.
     */
    private var lastInsets: WindowInsetsCompat? = null

    init {
        // Returning CONSUMED from handleWindowInsets stops the insets from being dispatched
        // further down to the children.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            handleWindowInsets(insets)
        }
    }

    // Looks up the toolbar among the direct children only once.
    private fun findToolbarParent() {
        if (needsToolbarLookup) {
            // Only direct children are searched. If none is a COUIToolbar, toolbarParent stays
            // null, and the inset margins and minimum height are never applied. The flag is
            // cleared either way, so there is no retry.
            toolbarParent = children.firstOrNull { it is COUIToolbar } as? ViewGroup
            needsToolbarLookup = false
        }
    }

    // Insets are dropped while detached; constraints are only updated when the insets change.
    private fun handleWindowInsets(insets: WindowInsetsCompat?): WindowInsetsCompat {
        val currentInsets = if (ViewCompat.isAttachedToWindow(this)) {
            insets
        } else {
            null
        }

        // Going from attached to detached turns the insets into null, which counts as a change and
        // resets the margins to a zero inset.
        if (!ObjectsCompat.equals(lastInsets, currentInsets)) {
            lastInsets = currentInsets
            updateInsetConstraints()
        }

        return WindowInsetsCompat.CONSUMED
    }

    private fun updateInsetConstraints() {
        toolbarParent?.let { toolbarParent ->
            constraintSetIds?.forEach {
                // The same margin goes into every constraint set, so each transition state keeps
                // the toolbar below the status area. Missing sets or constraints are skipped by
                // the safe calls.
                getConstraintSet(it)?.getConstraint(toolbarParent.id)?.layout?.apply {
                    topMargin = systemBarsInsetTop
                }
            }

            // The title is handled only inside the toolbarParent block, so it gets no margin when
            // the toolbar was not found.
            titleView?.let {
                constraintSetIds?.forEach { id ->
                    getConstraintSet(id)?.getConstraint(it.id)?.layout?.apply {
                        // Example: an action bar height of 168 px, a top inset of 96 px and a dp_4
                        // of 12 px give a title margin of 276 px.
                        topMargin = context.getActionBarHeight() + systemBarsInsetTop + resources.getDimensionPixelSize(ResourcesR.dimen.dp_4)
                    }
                }
            }
        }
    }

    /**
     * This is 0 when no insets have been recorded or the last dispatch happened while detached.
     */
    private val systemBarsInsetTop
        get() = lastInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0

    /**
     * Sets the callback invoked when the toolbar collapses or expands.
     */
    fun setCollapsedListener(action: (collapsed: Boolean) -> Unit) {
        collapsedListener = action
    }

    /**
     * Sets the callback invoked when the color inversion state changes.
     */
    fun setColorInvertListener(action: (inverted: Boolean) -> Unit) {
        colorInvertListener = action
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (parent as? AppBarLayout)?.let { appBarLayout ->
            appBarLayout.isLiftOnScroll = false
            // The app bar's offset changes feed onOffsetChanged. Lift-on-scroll is turned off just
            // before this.
            appBarLayout.addOnOffsetChangedListener(this)
            // Insets that arrived while detached were dropped, so a fresh dispatch is requested
            // once the view is in place.
            ViewCompat.requestApplyInsets(appBarLayout)
        }
    }

    /**
     * The listener is removed only if the parent is still an AppBarLayout, and this happens before
     * super runs.
     */
    override fun onDetachedFromWindow() {
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        foldUpTransitions = getTransition(R.id.foldUp)?.keyFrameList?.toList()

        // This runs after super.onFinishInflate so the inflated children exist for the lookup.
        findToolbarParent()

        titleView = findViewById(R.id.title)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Keep the toolbar height as the collapsed minimum height
        toolbarParent?.let {
            minimumHeight = it.measuredHeight
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Map the app bar scroll offset to the transition progress
        setProgress(-verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        mColorInvert = progress > 0.5
        mCollapsed = progress >= 1.0
    }

    companion object {
        private val defaultStyleAttr: Int = R.attr.topicMotionLayout
    }

}

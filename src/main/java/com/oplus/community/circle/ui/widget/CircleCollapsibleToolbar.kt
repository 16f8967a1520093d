/*
 * Maps the parent AppBarLayout's scroll offset onto the progress of a MotionLayout transition, and
 * builds that transition's key frames from the measured positions of its child views. Window
 * insets arrive through a listener set in init. They are stored and written into the toolbar's top
 * margin in every constraint set, and onMeasure sets the minimum height to the toolbar's height
 * with margins plus that top inset. After layout, updateTransitions uses that minimum height to
 * rebuild the foldUp key frames, and the builders also set the title and scrim thresholds as they
 * go. onOffsetChanged compares each new progress against those thresholds to fade the title
 * anchor, notify the listener and toggle the scrim.
 */
package com.oplus.community.circle.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.KeyFrames
import androidx.constraintlayout.motion.widget.KeyAttributes
import androidx.constraintlayout.widget.ConstraintAttribute
import com.google.android.material.appbar.AppBarLayout
import androidx.core.util.ObjectsCompat
import com.dalreren.perftest.Logger5
import org.joor.Reflect
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.oplus.community.circle.R
import org.joor.ReflectException

/**
 * A collapsible circle toolbar driven by the offset of its parent AppBarLayout.
 *
 * @param context The context of this view.
 * @param attrs The attributes of this view.
 * @param defStyleAttr The default style attributes of this view.
 * @param defStyleRes The default style resource of this view.
 */
@SuppressLint("RestrictedApi")
class CircleCollapsibleToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultStyleAttr,
    defStyleRes: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {

    /**
     * Id of the toolbar child, read from the toolbarId attribute. It stays NO_ID when the
     * attribute is absent; then no toolbar is resolved, minimumHeight is not set here and the
     * constraint sets get no inset.
     */
    private var toolbarId = View.NO_ID

    /**
     * The toolbar of this view.
     */
    private var toolbar: ViewGroup? = null

    /**
     * This is used when the toolbar animate to show background.
     */
    private lateinit var toolbarScrim: View

    /**
     * The offset percent threshold of showing the title in the toolbar.
     */
    private var titleThreshold = 0f

    /**
     * The offset percent threshold of showing the toolbar scrim.
     */
    private var scrimThreshold = 0f

    /**
     * Called with the new state only when the title crosses titleThreshold, not on every offset
     * change.
     */
    private var showTitleListener: ((Boolean) -> Unit)? = null

    /**
     * Whether the title is at or over the toolbar.
     */
    private var titleInToolbar = false

    /**
     * Whether the toolbar scrim is shown.
     */
    private var toolbarScrimShown = false

    /**
     * The insets of the window.
     */
    private var windowInsets: WindowInsetsCompat? = null

    /**
     * Records the last height the transitions were built for.
     */
    private var lastHeight = 0

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.CircleCollapsibleToolbar,
            defStyleAttr,
            defStyleRes
        )
        toolbarId = array.getResourceId(R.styleable.CircleCollapsibleToolbar_toolbarId, View.NO_ID)
        array.recycle()
        // Lets this ViewGroup run its own drawing instead of skipping onDraw.
        setWillNotDraw(false)
        // Every inset dispatch to this view goes through consumeWindowInsets, which stores the
        // insets and returns them consumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            consumeWindowInsets(insets)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.let {
            // Turns off the AppBarLayout's lift-on-scroll state, so only the offset listener below
            // reacts to scrolling.
            it.isLiftOnScroll = false
            it.addOnOffsetChangedListener(this)
            // Asks for insets again now that the view is attached, so consumeWindowInsets receives
            // the current system bar insets.
            ViewCompat.requestApplyInsets(it)
        }
    }

    /**
     * Unregisters before super so the AppBarLayout no longer calls onOffsetChanged on a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        (parent as? AppBarLayout)?.removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resolved first so onMeasure can read toolbar. The views below are lateinit, and the
        // key-frame builders and offset handlers read them without checks, so the layout must
        // contain these ids.
        resolveToolbar()

        titleAnchor = findViewById(R.id.circle_name)

        coverBottomView = findViewById(R.id.valance)
        // The members view marks the bottom of the info region.
        infoBottomView = findViewById(R.id.members)
        toolbarScrim = findViewById(R.id.toolbarScrim)
    }

    /**
     * Looks the toolbar up by toolbarId among descendants; it stays null when the id is NO_ID or
     * is not found.
     */
    private fun resolveToolbar() {
        toolbar = null

        if (toolbarId != NO_ID) {
            toolbar = findViewById(toolbarId)
        }
    }

    // The key frames depend on the measured positions of the child views, so they are rebuilt
    // after layout whenever the height changes.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super.onLayout so the child top and bottom values read by the builders are
        // current.
        updateTransitions()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        toolbar?.let {
            // Collapsed height: a 56px toolbar with 8px top and bottom margins and a 24px status
            // bar inset gives 96px. updateTransitions subtracts this from height to get the scroll
            // range.
            minimumHeight = measureWithMargins(it) + topInset
        }
    }

    /**
     * Top system bar inset, or 0 when no insets are stored, including when fitsSystemWindows was
     * false at dispatch.
     */
    private val topInset: Int
        get() = windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The offset runs from 0 when expanded to -totalScrollRange when collapsed, so progress
        // goes from 0 to 1; an offset of -300 with a range of 600 gives 0.5.
        progress = -verticalOffset.toFloat() / appBarLayout.totalScrollRange
        // Check whether the title is at or over the toolbar.
        setShowTitleInToolbar(progress > titleThreshold)
        // Check whether the toolbar scrim is shown.
        setShowToolbarScrim(progress > scrimThreshold)
    }

    /**
     * Invokes the listener and fades the anchor only on a change. Because titleInToolbar starts
     * false, a first call with false does nothing.
     */
    private fun setShowTitleInToolbar(value: Boolean) {
        if (titleInToolbar != value) {
            showTitleListener?.invoke(value)
            setShowTitle(value)
        }
        titleInToolbar = value
    }

    private fun setShowTitle(show: Boolean) {
        // The in-layout title anchor fades out as the title moves into the toolbar and fades back
        // in when it leaves.
        titleAnchor.animate().alpha(if (show) 0f else 1f).start()
    }

    /**
     * Replaces any earlier listener. It is called only on later threshold crossings, never with
     * the current state.
     */
    fun setShowTitleListener(action: (Boolean) -> Unit) {
        showTitleListener = action
    }

    private fun setShowToolbarScrim(value: Boolean) {
        if (toolbarScrimShown != value) {
            // INVISIBLE rather than GONE, so hiding the scrim does not change the layout.
            toolbarScrim.visibility = if (value) View.VISIBLE else View.INVISIBLE
        }
        toolbarScrimShown = value
    }

    /**
     * Rebuilds the key frames of the fold up transition whenever the height changes.
     */
    private fun updateTransitions() {
        // Skips unmeasured layouts and repeated passes at the same height. Because lastHeight
        // starts at 0, the first positive height builds the frames.
        if (height > 0 && height != lastHeight) {
            lastHeight = height
            getTransition(R.id.foldUp)?.let { transition ->
                // Remove the previous key frames to avoid duplicates when this function is called
                // multiple times.
                transition.getKeyFrameList().clear()
                // The collapsible distance. All frame positions below are percentages of it, so
                // they line up with progress times 100.
                val totalScrollRange = height - minimumHeight
                // The builders also update state: the cover builder sets titleThreshold and the
                // fade builder sets scrimThreshold.
                transition.addKeyFrame(buildCoverTransitions(totalScrollRange))
                transition.addKeyFrame(buildFadeTransitions(totalScrollRange))
                transition.addKeyFrame(buildDividerTransitions(totalScrollRange))
            }
        }
    }

    private lateinit var coverBottomView: View
    private lateinit var infoBottomView: View
    private lateinit var titleAnchor: View

    /**
     * Writes the current top inset into the top margin of the R.id.toolbar constraint in every
     * constraint set, so each state offsets the toolbar by the system bar. Does nothing when no
     * toolbar was resolved.
     */
    private fun applyTopInsetToConstraintSets() {
        if (toolbar == null) return
        constraintSetIds?.forEach { id ->
            getConstraintSet(id)?.getConstraint(R.id.toolbar)?.layout?.topMargin = topInset
        }
    }

    /**
     * Builds the transitions for the cover.
     */
    private fun buildCoverTransitions(totalScrollRange: Int): KeyFrames {
        return KeyFrames().apply {
            // Integer percentages, truncated. With a cover top of 500, minimumHeight 200 and range
            // 600, the first key sits at 66*300/600 = 33 and the second at 100*300/600 = 50.
            val coverTopPercent =
                66 * (coverBottomView.top - minimumHeight) / totalScrollRange
            val coverBottomPercent =
                100 * (coverBottomView.top - minimumHeight) / totalScrollRange

            // The midpoint of the two frame positions as a fraction: (50 + 33) / 200 = 0.415 in
            // the example above. Past that progress the title counts as in the toolbar.
            titleThreshold = (coverBottomPercent + coverTopPercent).toFloat() / 200f
            // At the first position the cover's Crossfade is 0 and its Contrast is the configured
            // end value; both reach 1 at the second position, and MotionLayout interpolates
            // between them.
            addKey(
                KeyAttributes().apply {
                    setViewId(R.id.imageCover)
                    setFramePosition(coverTopPercent)
                    applyCustomConstraints(
                        hashMapOf(
                            "Crossfade" to ConstraintAttribute(
                                "Crossfade",
                                ConstraintAttribute.AttributeType.FLOAT_TYPE,
                                0f,
                                true
                            ),
                            "Contrast" to ConstraintAttribute(
                                "Contrast",
                                ConstraintAttribute.AttributeType.FLOAT_TYPE,
                                ResourcesCompat.getFloat(resources, R.dimen.config_circle_cover_contrast_end),
                                true
                            )
                        )
                    )
                }
            )
            addKey(
                KeyAttributes().apply {
                    setViewId(R.id.imageCover)
                    setFramePosition(coverBottomPercent)
                    applyCustomConstraints(
                        hashMapOf(
                            "Crossfade" to ConstraintAttribute(
                                "Crossfade",
                                ConstraintAttribute.AttributeType.FLOAT_TYPE,
                                1f,
                                true
                            ),
                            "Contrast" to ConstraintAttribute(
                                "Contrast",
                                ConstraintAttribute.AttributeType.FLOAT_TYPE,
                                1f,
                                true
                            )
                        )
                    )
                }
            )
            // The valance's Round goes from the content top radius at the first position to 0 at
            // the second.
            addKey(
                KeyAttributes().apply {
                    setViewId(R.id.valance)
                    setFramePosition(coverTopPercent)
                    applyCustomConstraints(
                        hashMapOf(
                            "Round" to ConstraintAttribute(
                                "Round",
                                ConstraintAttribute.AttributeType.FLOAT_TYPE,
                                resources.getDimension(R.dimen.circle_plaza_content_top_round),
                                true
                            )
                        )
                    )
                }
            )
            addKey(
                KeyAttributes().apply {
                    setViewId(R.id.valance)
                    setFramePosition(coverBottomPercent)
                    applyCustomConstraints(
                        hashMapOf(
                            "Round" to ConstraintAttribute(
                                "Round",
                                ConstraintAttribute.AttributeType.FLOAT_TYPE,
                                0f,
                                true
                            )
                        )
                    )
                }
            )
        }
    }

    /**
     * Builds the transitions for the fading views.
     */
    private fun buildFadeTransitions(totalScrollRange: Int): KeyFrames {
        return KeyFrames().apply {
            // The fades run from the cover's bottom to the info bottom. With a members bottom of
            // 700, minimumHeight 200 and range 600, alpha is 1 at 50 and 0 at 83 (83.3 truncated).
            val fadeInPercent =
                100 * (coverBottomView.top - minimumHeight) / totalScrollRange
            val fadeOutPercent =
                100 * (infoBottomView.bottom - minimumHeight) / totalScrollRange

            // The scrim appears where the fade starts; a position of 50 gives a threshold of 0.5.
            scrimThreshold = (fadeInPercent.toFloat()) / 100f

            // Adds two keys per id, so the eight ids give sixteen keys.
            fadingViewIds.forEach { viewId ->
                addKey(
                    KeyAttributes().apply {
                        setViewId(viewId)
                        setFramePosition(fadeInPercent)
                        setValue("alpha", 1.0f)
                    })

                addKey(
                    KeyAttributes().apply {
                        setViewId(viewId)
                        setFramePosition(fadeOutPercent)
                        setValue("alpha", 0.0f)
                    })
            }
        }
    }

    /**
     * Builds the transitions for the dividers.
     */
    private fun buildDividerTransitions(totalScrollRange: Int): KeyFrames {
        return KeyFrames().apply {
            // The divider is fully shown at the same position where the fading views reach alpha
            // 0, then fades out by full collapse.
            val showBottomDividerPercent =
                100 * (infoBottomView.bottom - minimumHeight) / totalScrollRange

            // Make the bottom divider appears where the members text view locates.
            addKey(
                KeyAttributes().apply {
                    setViewId(R.id.bottomDivider)
                    setFramePosition(showBottomDividerPercent)
                    setValue("alpha", 1f)
                })

            // Hide the divider after the toolbar is collapsed.
            addKey(
                KeyAttributes().apply {
                    setViewId(R.id.bottomDivider)
                    setFramePosition(100)
                    setValue("alpha", 0f)
                })
        }
    }

    /**
     * Writes the map into the mCustomConstraints field of KeyAttributes through jOOR reflection. A
     * ReflectException is logged, and the key then carries no custom attributes.
     */
    @SuppressLint("RestrictedApi")
    private fun KeyAttributes.applyCustomConstraints(
        constraints: HashMap<String, ConstraintAttribute>
    ) {
        try {
            Reflect.on(this).set("mCustomConstraints", constraints)
        } catch (e: ReflectException) {
            Logger5.error(TAG, "Set custom constraints error.", e)
        }
    }

    /**
     * We use this to achieve getting an update when the window insets change.
     */
    private fun consumeWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        // Insets are kept only when this view fits system windows; otherwise null is stored and
        // topInset reads 0.
        val validInsets = insets.takeIf { ViewCompat.getFitsSystemWindows(this) }

        // The constraint sets are rewritten only when the stored insets actually change.
        if (!ObjectsCompat.equals(windowInsets, validInsets)) {
            windowInsets = validInsets
            applyTopInsetToConstraintSets()
        }

        // Returning CONSUMED stops the insets from reaching this view's children.
        return WindowInsetsCompat.CONSUMED
    }

    companion object {
        private const val TAG = "CircleCollapsibleToolbar"

        /**
         * Used when the constructor's default is taken, so the theme attribute can supply the
         * style.
         */
        private val defaultStyleAttr = R.attr.circleCollapsibleToolbar

        /**
         * The views that buildFadeTransitions fades out as the header collapses.
         */
        private val fadingViewIds = listOf(
            R.id.introduction,
            R.id.threadCount,
            R.id.engagementCount,
            R.id.owner,
            R.id.owner_flag,
            R.id.members,
            R.id.membersCount,
            R.id.buttonJoinOrQuit
        )

        /**
         * Height including vertical margins when the layout params carry margins; otherwise the
         * measured height alone.
         */
        private fun measureWithMargins(view: View): Int {
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams
            return if (params != null) {
                view.measuredHeight + params.topMargin + params.bottomMargin
            } else {
                view.measuredHeight
            }
        }
    }
}

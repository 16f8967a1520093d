/*
 * A rich text editor toolbar built from a LinearLayout: a row of four menu buttons sits above a
 * ScrollView panel of font and paragraph controls, and the whole bar slides vertically through
 * translationY. The font button switches between showing the soft keyboard and showing the panel
 * in its place. The other three buttons forward to the ActionToolBarListener. On Android R and
 * above, an insets animation callback moves the bar with each IME frame; below R, and for panel
 * switches, ViewPropertyAnimator runs are used instead. After each change, notifyWindowBottom
 * receives the pixel bottom offset. Views are bound in onFinishInflate, but the style controls
 * only exist after setActionToolBarListener, so the alignment, font and color setters depend on
 * that call.
 */
package com.ixlalor.richtext.editor.view

import android.content.Context
import android.graphics.Insets
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.ixlalor.richtext.editor.R
import util.SoftInputHelper

class ArticleRichToolBar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), RichToolBarContract, View.OnClickListener {
    /**
     * Null until setActionToolBarListener; every use goes through ?. so clicks before then do
     * nothing.
     */
    private var actionToolBarListener: ActionToolBarListener? = null
    private lateinit var navigationToolBar: LinearLayout
    private lateinit var menuFontBtn: ImageView
    private lateinit var menuImageBtn: ImageView
    private lateinit var menuVideoBtn: ImageView
    private lateinit var menuLinkBtn: ImageView
    private lateinit var actionToolBarPanelLayout: ScrollView
    /**
     * Set by showPanel and cleared by hidePanel; decides whether onSoftInputHeightChanged animates
     * and which offset getInitTranslationY returns.
     */
    private var panelShown = false
    /**
     * Guard against reentrant togglePanel calls; it is cleared at the end of each branch and again
     * by hidePanel.
     */
    private var togglingPanel = false
    /**
     * Set by hidePanel until its end action runs; while true, further hidePanel calls only clear
     * panelShown and the insets callback ignores IME animations. showPanel also clears it.
     */
    private var animating = false
    /**
     * True after hidePanel(fullPanel = true); while set, IME animations are ignored by the insets
     * callback, and showPanel resets it.
     */
    private var fullPanelHidden = false
    /**
     * Ensures the panel height is taken from the soft input only once, from the first height in
     * range.
     */
    private var panelSizeApplied = false
    private var fontSizeActivated = false
    /**
     * True while the panel is shown instead of the keyboard; set by togglePanel and
     * setSwitchRichPanel.
     */
    private var switchRichPanel = false
    private var focusInTitle = false
    private var focusStateInitialized = false
    /**
     * Records the panel mode when focus enters the title, so leaving the title can restore it.
     */
    private var previousSwitchRichPanel = false

    private lateinit var fontSizeControl: FontSizeControl
    private lateinit var fontStyleControl: FontStyleControl
    private lateinit var paragraphStyleControl: ParagraphStyleControl
    private lateinit var fontColorControl: FontColorControl
    var showSoftInput: (() -> Unit)? = null
    var editFontSizeBtnStateCallBack: ((Boolean) -> Unit)? = null
    /**
     * Receives the pixel bottom offset: 0 when the bar is fully hidden, navHeight when only the
     * navigation row counts, and larger values when the panel or IME is up.
     */
    var notifyWindowBottom: ((Int) -> Unit)? = null

    /**
     * Half of this value is the threshold for treating the IME as showing. For example, with
     * 600px, IME heights above 300 count as showing and 300..600 is accepted as the panel size.
     */
    private val maxHeight: Int = resources.getDimensionPixelSize(R.dimen.rich_editor_max_height)
    private val maxHeightPx: Int = resources.getDimensionPixelSize(R.dimen.rich_editor_max_height)
    private val panelHeight: Int = resources.getDimensionPixelSize(R.dimen.rich_toolbar_panel_height)
    private val navHeight: Int = resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
    /**
     * Cubic curve that starts slowly and accelerates; every animatePanelTranslation run shares it.
     */
    private val panelInterpolator = PathInterpolator(0.40f, 0.00f, 1.00f, 1.00f)

    init {
        // Registered in init so the callback is in place before the view is attached; below R
        // nothing is registered.
        registerInsetsCallback()
    }

    private fun bindMenuClickListeners() {
        menuImageBtn.setOnClickListener(this)
        menuFontBtn.setOnClickListener(this)
        menuVideoBtn.setOnClickListener(this)
        menuLinkBtn.setOnClickListener(this)
    }

    private fun hideActionPanel() {
        actionToolBarPanelLayout.visibility = View.INVISIBLE
        // At inflate panelShown is false, so this shifts the bar down by panel plus navigation
        // height.
        translationY = getInitTranslationY()
    }

    private fun bindViews() {
        navigationToolBar = findViewById(R.id.article_rich_navigation_tool_bar)
        menuFontBtn = findViewById(R.id.iv_edit_font)
        menuImageBtn = findViewById(R.id.iv_insert_image)
        menuVideoBtn = findViewById(R.id.iv_insert_video)
        menuLinkBtn = findViewById(R.id.iv_insert_link)
        actionToolBarPanelLayout = findViewById(R.id.article_rich_navigation_tool_layout)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_edit_font -> {
                // A selected font button means the panel is up, so togglePanel(true) brings the
                // keyboard back; an unselected button opens the panel.
                togglePanel(isFontMenuSelected())
            }
            R.id.iv_insert_image -> {
                actionToolBarListener?.onInsertImage()
            }
            R.id.iv_insert_video -> {
                actionToolBarListener?.onInsertVideo()
            }
            R.id.iv_insert_link -> {
                actionToolBarListener?.onInsertLink()
            }
        }
    }

    private fun isFontMenuUnselected(): Boolean = !isFontMenuSelected()

    private fun isFontMenuSelected(): Boolean = menuFontBtn.isSelected

    fun isEditFontSelected(): Boolean = isFontMenuSelected()

    fun isSwitchRichPanel(): Boolean = switchRichPanel

    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
        bindMenuClickListeners()
        hideActionPanel()
    }

    fun setActionToolBarListener(listener: ActionToolBarListener) {
        actionToolBarListener = listener
        createControls()
    }

    /**
     * 标题获得焦点和失去焦点时，显示隐藏toolbar View
     */
    fun setActionToolBarStateWhenFocusInTitle(inTitle: Boolean) {
        // The first call always ends in togglePanel(true), whatever the focus; later calls act
        // only when focus actually moves between title and body.
        if (!focusStateInitialized) {
            focusStateInitialized = true
            if (inTitle) {
                setActionToolBarVisibleState(true)
                previousSwitchRichPanel = switchRichPanel
            } else {
                setActionToolBarVisibleState(false)
            }
            togglePanel(true)
        } else if (inTitle) {
            if (focusInTitle != inTitle) {
                setActionToolBarVisibleState(true)
                previousSwitchRichPanel = switchRichPanel
                togglePanel(true)
            }
        } else {
            if (focusInTitle != inTitle) {
                setActionToolBarVisibleState(false)
                // If the panel was open when focus entered the title, togglePanel(false) reopens
                // it; otherwise the keyboard is shown.
                togglePanel(!previousSwitchRichPanel)
            }
        }
        focusInTitle = inTitle
    }

    fun showPanel() {
        panelShown = true
        fullPanelHidden = false
        // From R onward the insets callback moves the bar, so the delayed 50ms animation to one
        // panel height runs only on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            animatePanelTranslation(getActionToolBarPanelHeight(), 50L)
        }
        animating = false
    }

    fun onSoftInputHeightChanged(height: Int) {
        // Example with maxHeight 600: a height of 320 counts as IME showing, 250 does not.
        val isImeShowing = height > maxHeight / 2
        // the first soft input height within the allowed range becomes the panel height
        if (!panelSizeApplied && height in maxHeight / 2..maxHeight) {
            panelSizeApplied = true
            // The modified params are assigned back so the new height takes effect; later
            // getActionToolBarPanelHeight calls return this height.
            val layoutParams = actionToolBarPanelLayout.layoutParams
            layoutParams.height = height
            actionToolBarPanelLayout.layoutParams = layoutParams
        }
        if (panelShown) {
            // With the font menu unselected, panel height minus IME height aligns the bar with the
            // keyboard (panel 320, IME 320 gives 0). With it selected, 0 shows the full panel.
            val translation = if (isFontMenuUnselected()) getActionToolBarPanelHeight() - height else 0f
            animatePanelTranslation(
                    translation,
                    0,
                    Runnable { notifyBottomOffset(isImeShowing, this, height) }
            )
        } else if (isImeShowing) {
            // The panel is not shown but the IME is: report the IME height, or the panel height
            // when the font menu is selected.
            val bottom = if (isFontMenuUnselected()) height.toFloat() else getActionToolBarPanelHeight()
            notifyWindowBottom?.invoke(bottom.toInt())
        } else {
            // With the panel hidden and no IME, the value reported is the navigation height
            // when the font menu is unselected. When it is selected, the report is panel plus
            // navigation height.
            val bottom = if (isFontMenuUnselected()) navHeight.toFloat() else getActionToolBarPanelHeight() + navHeight
            notifyWindowBottom?.invoke(bottom.toInt())
        }
    }

    /**
     * When fullPanel is true, the bar slides out by panel plus navigation height and 0 is
     * reported. Otherwise it slides by the panel height and navHeight is reported. Both reports
     * happen immediately, not when the animation ends.
     */
    fun hidePanel(fullPanel: Boolean = false, runnable: Runnable? = null) {
        panelShown = false
        // panelShown is cleared before this check, so a call during a running hide still marks the
        // panel as not shown.
        if (animating)
            return
        animating = true
        actionToolBarPanelLayout.visibility = View.INVISIBLE
        SoftInputHelper.hideSoftInput(this)
        fullPanelHidden = fullPanel
        if (fullPanel) {
            animatePanelTranslation(
                    getFullPanelHeight(),
                    runnable = Runnable { finishShowAnimation(runnable, this) }
            )
            notifyWindowBottom?.invoke(0)
        } else {
            animatePanelTranslation(
                    getActionToolBarPanelHeight(),
                    runnable = Runnable { finishHideAnimation(runnable, this) }
            )
            notifyWindowBottom?.invoke(navHeight)
        }
        // Deselects the font button and tells the listener callback, so its state matches the
        // hidden panel.
        setEditFontSizeSelectState(false)
        notifyFontStateChanged()
        this.togglingPanel = false
    }

    /**
     * show true returns to keyboard mode; show false replaces the keyboard with the panel. Because
     * togglingPanel is cleared within the same call, the guard only blocks calls that re-enter
     * from the callbacks invoked here.
     */
    private fun togglePanel(show: Boolean) {
        if (togglingPanel) return
        togglingPanel = true
        if (show) {
            switchRichPanel = false
            // fontSizeActivated is only read here, so the activated state follows its current
            // value.
            setEditFontSizeActivatedState(!fontSizeActivated)
            setEditFontSizeSelectState(false)
            notifyFontStateChanged()
            showSoftInput?.invoke()
            actionToolBarPanelLayout.visibility = View.VISIBLE
            togglingPanel = false
        } else {
            switchRichPanel = true
            setEditFontSizeActivatedState(false)
            setEditFontSizeSelectState(true)
            notifyFontStateChanged()
            actionToolBarListener?.onSwitchRichPanel()
            SoftInputHelper.hideSoftInput(this)
            actionToolBarPanelLayout.visibility = View.VISIBLE
            togglingPanel = false
            // Translation 0 brings the whole panel into view; once the animation ends, panel plus
            // navigation height is reported.
            animatePanelTranslation(
                    0f,
                    0,
                    Runnable { notifyPanelHeight(this@ArticleRichToolBar) }
            )
        }
    }

    /**
     * Explicit right alignment wins over left. When neither is set, the selection is cleared and
     * the Layout.Alignment maps to three flags, with null and any other value giving all false.
     */
    fun applyParagraphAlignment(isAlignRight: Boolean, isAlignLeft: Boolean, alignment: Layout.Alignment?) {
        if (isAlignRight) {
            paragraphStyleControl.setAlignRightSelected(true)
        } else {
            if (isAlignLeft) {
                paragraphStyleControl.setAlignLeftSelected(true)
            } else {
                paragraphStyleControl.clearSelectedState()
            }
        }
        if (!isAlignRight && !isAlignLeft) {
            when (alignment) {
                Layout.Alignment.ALIGN_NORMAL -> paragraphStyleControl.setAlignmentState(true, false, false)
                Layout.Alignment.ALIGN_CENTER -> paragraphStyleControl.setAlignmentState(false, true,false)
                Layout.Alignment.ALIGN_OPPOSITE -> paragraphStyleControl.setAlignmentState(false, false, true)
                else -> {
                    paragraphStyleControl.setAlignmentState(false, false,false)
                }
            }
        }
    }

    fun setFontSizeProgress(fontSize: Float, applyType: Boolean) {
        fontSizeControl.setFontSize(fontSize, applyType)
    }

    fun setFontStyle(isBold: Boolean, isItalic: Boolean, isUnderLine: Boolean) {
        fontStyleControl.setFontStyle(isBold, isItalic, isUnderLine)
    }

    /**
     * The six flags pass unchanged to fontColorControl.
     */
    override fun setFontColorState(isAlignLeft: Boolean, isAlignCenter: Boolean, isAlignRight: Boolean, isIndent: Boolean, isOutdent: Boolean, isQuote: Boolean) {
        fontColorControl.setColorState(isAlignLeft, isAlignCenter, isAlignRight, isIndent, isOutdent, isQuote)
    }

    fun setEditFontSizeSelectState(state: Boolean) {
        menuFontBtn.isSelected = state
    }

    fun setMenuLinkBtnState(isSelect: Boolean) {
        menuLinkBtn.isActivated = isSelect
    }

    fun setSwitchRichPanel(state: Boolean) {
        switchRichPanel = state
    }

    private fun registerInsetsCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setWindowInsetsAnimationCallback(InsetsAnimationCallback(WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE))
        }
    }

    /**
     * Example with panel 320 and nav 48: hidden gives 368; shown with the font menu selected gives
     * 0; shown and unselected gives 320.
     */
    private fun getInitTranslationY(): Float {
        return if (panelShown) {
            if (isFontMenuSelected()) 0f else getActionToolBarPanelHeight()
        } else {
            getActionToolBarPanelHeight() + navHeight
        }
    }

    /**
     * Follows IME show and hide frame by frame on R and above, caching the last insets so onEnd
     * can report a final bottom.
     */
    inner class InsetsAnimationCallback(dispatchMode: Int) : WindowInsetsAnimation.Callback(dispatchMode) {
        /**
         * These four values are overwritten on each onProgress and read in onEnd; they keep the
         * last frame's values.
         */
        private var imeBottom = 0
        private var navigationBottom = 0
        private var imeShowing = false
        private var systemBarsBottom = 0

        override fun onEnd(animation: WindowInsetsAnimation) {
            super.onEnd(animation)
            notifyBottomOnEnd(animation)
        }

        override fun onStart(animation: WindowInsetsAnimation, bounds: WindowInsetsAnimation.Bounds): WindowInsetsAnimation.Bounds {
            onAnimationStarted(animation)
            return super.onStart(animation, bounds)
        }

        override fun onProgress(insets: WindowInsets, runningAnimations: MutableList<WindowInsetsAnimation>): WindowInsets {
            updateAnimationBounds(runningAnimations, insets)
            return insets
        }

        /**
         * When focus is in the title, 0 is reported whatever the IME state. Otherwise the
         * keyboard-relative bottom is reported, or the max height while the font panel is
         * selected.
         */
        private fun notifyBottomOnEnd(animation: WindowInsetsAnimation) {
            if (isHandledImeAnimation(animation)) {
                // action toolbar is focus in title view, set bottom inset to zero
                if (isFocusInTitle(this@ArticleRichToolBar)) {
                    notifyWindowBottom?.invoke(0)
                } else if (isFontMenuUnselectedOf(this@ArticleRichToolBar)) {
                    notifyWindowBottom?.invoke(computeTargetBottom(imeShowing))

                } else {
                    notifyWindowBottom?.invoke(getMaxHeight(this@ArticleRichToolBar))
                }
            }
        }

        /**
         * Example: IME bottom 900, nav 48, system bars 60 gives 888. The system bars value comes
         * from the last progress frame.
         */
        private fun computeTargetBottom(imeShowing: Boolean): Int {
            return if (imeShowing) {
                imeBottom + getNavHeight(this@ArticleRichToolBar) - systemBarsBottom

            } else {
                getNavHeight(this@ArticleRichToolBar)
            }
        }

        /**
         * Example with panel 320: hiding with IME 0 gives 320; showing with IME 900 and nav bar 60
         * gives 320 - 900 + 60 = -520, which lifts the bar above the keyboard. With the font menu
         * selected, the offset is the panel minus the panel dimension.
         */
        private fun updateTranslation(show: Boolean, imeBottom: Int, navigationBottom: Int) {
            translationY = if (isFontMenuUnselectedOf(this@ArticleRichToolBar)) {
                getPanelHeight(this@ArticleRichToolBar) - imeBottom + (if (show) navigationBottom else 0)
            } else {
                getPanelHeight(this@ArticleRichToolBar) - getPanelHeightPx(this@ArticleRichToolBar)
            }
        }

        /**
         * Insets are the same for each animation in the list; they are read again on each pass.
         * systemBarsBottom is updated after the translation so onEnd sees the last value.
         */
        private fun updateAnimationBounds(runningAnimations: MutableList<WindowInsetsAnimation>, insets: WindowInsets) {
            for (animation in runningAnimations) {
                imeBottom = getImeInsets(insets).bottom
                navigationBottom = getNavigationInsets(insets).bottom
                imeShowing = isImeAboveHalf(imeBottom)
                if (isHandledImeAnimation(animation)) {
                    updateTranslation(imeShowing, imeBottom, navigationBottom)
                }
                systemBarsBottom = getSystemBarInsets(insets).bottom
            }
        }

        private fun onAnimationStarted(animation: WindowInsetsAnimation) {
            if (isHandledImeAnimation(animation)) {
                // Cancels any ViewPropertyAnimator run, so it does not compete with the
                // frame-by-frame translation.
                cancelPanelAnimation(this@ArticleRichToolBar)
            }
        }

        private fun getImeInsets(insets: WindowInsets): Insets {
            return insets.getInsets(WindowInsets.Type.ime())
        }

        private fun getNavigationInsets(insets: WindowInsets): Insets {
            return insets.getInsets(WindowInsets.Type.navigationBars())
        }

        private fun getSystemBarInsets(insets: WindowInsets): Insets {
            return insets.getInsets(WindowInsets.Type.systemBars())
        }

        private fun isImeAboveHalf(imeBottom: Int): Boolean {
            return imeBottom > getMaxHeight(this@ArticleRichToolBar) / 2
        }

        // only ime animations while the toolbar is neither animating nor hiding the full panel
        private fun isHandledImeAnimation(animation: WindowInsetsAnimation): Boolean {
            return isImeAnimation(animation) && !isAnimating(this@ArticleRichToolBar) && !isHidingFullPanel(this@ArticleRichToolBar)
        }

        private fun isImeAnimation(animation: WindowInsetsAnimation): Boolean {
            // Strict equality, so an animation whose mask combines IME with other types is not
            // handled.
            return animation.typeMask == WindowInsets.Type.ime()
        }
    }

    private fun notifyFontStateChanged() {
        editFontSizeBtnStateCallBack?.invoke(isFontMenuSelected())
    }

    /**
     * Whatever height the panel's layout params hold, including the value set from the first
     * in-range soft input height.
     */
    private fun getActionToolBarPanelHeight(): Float = actionToolBarPanelLayout.layoutParams.height.toFloat()

    private fun getFullPanelHeight(): Float = getActionToolBarPanelHeight() + navHeight

    private fun stopAnimation() {
        animate().cancel()
    }

    private fun setEditFontSizeActivatedState(activated: Boolean) {
        menuFontBtn.isActivated = activated
    }

    private fun createControls() {
        fontSizeControl = FontSizeControl(actionToolBarPanelLayout, actionToolBarListener)
        fontStyleControl = FontStyleControl(actionToolBarPanelLayout, actionToolBarListener)
        paragraphStyleControl = ParagraphStyleControl(actionToolBarPanelLayout, actionToolBarListener)
        fontColorControl = FontColorControl(actionToolBarPanelLayout, actionToolBarListener)
    }

    /**
     * Helpers take the toolbar explicitly, so the inner callback and end-action runnables can
     * reach its private state.
     */
    companion object {
        private fun cancelPanelAnimation(toolBar: ArticleRichToolBar) {
            toolBar.stopAnimation()
        }

        private fun getNavHeight(toolBar: ArticleRichToolBar): Int = toolBar.navHeight

        private fun getPanelHeight(toolBar: ArticleRichToolBar): Float = toolBar.getActionToolBarPanelHeight()

        private fun getMaxHeight(toolBar: ArticleRichToolBar): Int = toolBar.maxHeightPx

        private fun getPanelHeightPx(toolBar: ArticleRichToolBar): Int = toolBar.panelHeight

        private fun isFontMenuUnselectedOf(toolBar: ArticleRichToolBar): Boolean = toolBar.isFontMenuUnselected()

        private fun isHidingFullPanel(toolBar: ArticleRichToolBar): Boolean = toolBar.fullPanelHidden

        private fun isAnimating(toolBar: ArticleRichToolBar): Boolean = toolBar.animating

        /**
         * Runs the caller's runnable and then clears animating, which reopens hidePanel and IME
         * handling.
         */
        private fun finishShowAnimation(runnable: Runnable?, toolBar: ArticleRichToolBar) {
            runIfNotNull(runnable)
            toolBar.animating = false
        }

        private fun isFocusInTitle(toolBar: ArticleRichToolBar): Boolean = toolBar.focusInTitle

        private fun runIfNotNull(runnable: Runnable?) {
            runnable?.run()
        }

        private fun notifyPanelHeight(toolBar: ArticleRichToolBar) {
            val bottom = toolBar.getActionToolBarPanelHeight() + toolBar.navHeight
            toolBar.notifyWindowBottom?.invoke(bottom.toInt())
        }

        /**
         * Same as finishShowAnimation; it is used by the partial hide path.
         */
        private fun finishHideAnimation(runnable: Runnable?, toolBar: ArticleRichToolBar) {
            runIfNotNull(runnable)
            toolBar.animating = false
        }

        /**
         * Example with nav 48 and IME 320: font menu unselected gives 368; selected gives panel
         * plus nav; IME not showing gives 48.
         */
        private fun notifyBottomOffset(isImeShowing: Boolean, containerToolBar: ArticleRichToolBar, offset: Int) {
            if (isImeShowing) {
                val bottom = if (containerToolBar.isFontMenuUnselected()) {
                    (offset + containerToolBar.navHeight).toFloat()
                } else {
                    containerToolBar.getActionToolBarPanelHeight() + containerToolBar.navHeight
                }
                containerToolBar.notifyWindowBottom?.invoke(bottom.toInt())
            } else {
                containerToolBar.notifyWindowBottom?.invoke(containerToolBar.navHeight)
            }
        }
    }

    private fun animatePanelTranslation(
            translationY: Float,
            startDelay: Long = 0L,
            runnable: Runnable? = null
    ) {
        // A new call replaces the view's running translationY animation; the 200ms run calls the
        // runnable through withEndAction, which fires when the animation ends normally.
        animate().translationY(translationY)
                .setStartDelay(startDelay)
                .setInterpolator(panelInterpolator)
                .setDuration(200L)
                .withEndAction { runIfNotNull(runnable) }
                .start()
    }

    /**
     * Called with true when focus enters the title: the bar leaves the layout and 0 is reported,
     * which matches the title case in notifyBottomOnEnd.
     */
    private fun setActionToolBarVisibleState(visible: Boolean) {
        if (visible) {
            notifyWindowBottom?.invoke(0)
            this.visibility = View.GONE
        } else {
            this.visibility = View.VISIBLE
        }
    }
}

/*
 * Implements the editor's bottom toolbar: a navigation row that is always bound, plus a tool panel
 * whose three format rows are inflated from ViewStubs on first need. The view slides itself with
 * translationY animations and reports, through notifyWindowBottom, how much screen bottom the
 * editor content must clear. Window insets fix the panel height once, and on API 30+ a keyboard
 * animation callback moves the view frame by frame. Clicks go through onClick: format clicks are
 * forwarded to ToolbarListener.onStyleChanged, and list and align buttons change state only when
 * it returns true. onFinishInflate must bind the navigation views before anything else runs, and
 * format buttons exist only after inflateStubs.
 */
package com.oplus.richtext.editor.view

import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.oplus.richtext.editor.R
import com.dalreren.perftest.AppLogger
import styles.RichTextStyles
import undo.UndoManager

/**
 * Rich text editor toolbar, managing the navigation row and the tool panel (row 1, 2, and 3).
 */
class RichToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ToolbarView, View.OnClickListener {
    // Top navigation bar views
    private lateinit var navigationToolbar: LinearLayout

    private lateinit var undoBtn: ImageView

    private lateinit var redoBtn: ImageView

    lateinit var photoBtn: ImageView
        private set

    private lateinit var todoBtn: ImageView
    private lateinit var voiceInputBtn: ImageView
    private lateinit var openToolbarBtn: ImageView
    private lateinit var richToolLayout: LinearLayout
    /**
     * Reading row1LayoutStub.value in inflateStubs is what initializes it, so
     * row1LayoutStub.isInitialized() serves throughout as the flag that the rows are inflated and
     * the format buttons are bound.
     */
    private val row1LayoutStub: Lazy<ViewStub> = lazy { findViewById(R.id.row1_layout_stub) }
    private val row2LayoutStub: Lazy<ViewStub> = lazy { findViewById(R.id.row2_layout_stub) }
    private val row3LayoutStub: Lazy<ViewStub> = lazy { findViewById(R.id.row3_layout_stub) }

    // Format buttons, bound after the row stubs are inflated
    private lateinit var boldBtn: ImageButton
    private lateinit var italicBtn: ImageButton
    private lateinit var colorBtn: ImageButton
    private lateinit var numberBtn: ImageButton
    private lateinit var bulletBtn: ImageButton
    private lateinit var underlineBtn: ImageButton

    private lateinit var alignLeftBtn: ImageButton
    private lateinit var alignCenterBtn: ImageButton
    private lateinit var alignRightBtn: ImageButton

    // Guards against re-entrant toggling of the tool panel
    private var toolbarBusy = false

    /**
     * Asked whenever zoom state matters; a null callback counts as not zoomed, because callers
     * compare its result with == true or != true.
     */
    var currentZoomWindowState: (() -> Boolean)? = null

    /**
     * Invoked when the panel is closed so the host can bring the keyboard back.
     */
    var showSoftInput: (() -> Unit)? = null

    /**
     * Last bottom inset passed to updateSystemWindowBottom.
     */
    private var systemWindowBottom = 0

    /**
     * Receives the pixel height from the screen bottom that the editor must keep clear, usually
     * panelHeight plus the navigation row height.
     */
    var notifyWindowBottom: ((Int) -> Unit)? = null

    /**
     * Becomes true once an inset in range has sized the panel; later insets never resize it.
     */
    private var heightFixed = false

    /**
     * When true, updateSystemWindowBottom animates first and notifies afterwards, and
     * initTranslationY chooses smaller offsets; hideToolbar resets it to false.
     */
    private var isDeferredAnimation = false

    // Whether to listen for IME animation progress
    private var waitingImeAnimation = false

    // Whether the toolbar is being hidden, used to prevent repeated calls
    private var isHiding = false

    /**
     * Applied to the format buttons through setFormatButtonsEnabled as soon as they are inflated.
     */
    private var isSpecialMode = false

    // Toolbar event listener
    private var toolbarListener: ToolbarListener? = null

    /**
     * In fullscreen only the navigation row counts toward richToolBarHeight, and the panel is made
     * GONE rather than INVISIBLE.
     */
    private var isFullscreen = false // Whether this is displayed in fullscreen mode

    /**
     * Navigation row height in pixels as a float, read once; other code reads the same dimension
     * as an int pixel size.
     */
    private val navHeight: Lazy<Float> = lazy {
        resources.getDimension(R.dimen.rich_toolbar_nav_height)
    }

    /**
     * Upper bound for an inset that may fix the panel height; half of it is the handwrite-mode
     * threshold.
     */
    private val maxEditorHeight: Lazy<Int> = lazy {
        resources.getDimensionPixelSize(R.dimen.rich_editor_max_height)
    }

    /**
     * Cubic ease-in curve shared by every translation animation of this view.
     */
    private val interpolator: PathInterpolator = PathInterpolator(0.4f, 0f, 1f, 1f)

    /**
     * On API 30+, keyboard animations are tracked frame by frame; on every API level the insets
     * listener also feeds updateSystemWindowBottom.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // CONTINUE_ON_SUBTREE lets the children of this view receive the same animation
            // callbacks.
            setWindowInsetsAnimationCallback(object :
                WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {

                // Bottom computed during progress and delivered once in onEnd.
                private var bottomInset = 0

                override fun onStart(
                    animation: WindowInsetsAnimation,
                    bounds: WindowInsetsAnimation.Bounds,
                ): WindowInsetsAnimation.Bounds {
                    // Exact equality, so only animations whose mask is the IME type alone are
                    // tracked; combined masks are ignored.
                    if (animation.typeMask == WindowInsets.Type.ime()) {
                        // A new keyboard animation started while the previous one was still
                        // tracked: the running view animator is cancelled so it does not fight the
                        // per-frame translation, and isHiding is cleared.
                        if (waitingImeAnimation) {
                            cancelAnimation()
                        }
                        waitingImeAnimation = true
                    }
                    return super.onStart(animation, bounds)
                }

                override fun onProgress(
                    insets: WindowInsets,
                    runningAnimations: List<WindowInsetsAnimation>
                ): WindowInsets {
                    runningAnimations.forEach { animation: WindowInsetsAnimation ->
                        if (animation.typeMask == WindowInsets.Type.ime()) {
                            if (waitingImeAnimation) {
                                // Keeps the view riding on the keyboard: with panel 800 and IME
                                // bottom 300 mid-animation the offset is 500; at IME bottom 800 it
                                // is 0, and at 0 the whole panel is pushed down.
                                translationY = panelHeight - insets.getInsets(WindowInsets.Type.ime()).bottom
                                // System bottom inset plus the navigation row height, kept for
                                // onEnd.
                                bottomInset =
                                    insets.systemWindowInsets.bottom + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                            }
                        }
                    }
                    // Insets pass on unchanged so children still see them.
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimation) {
                    super.onEnd(animation)
                    if (animation.typeMask == WindowInsets.Type.ime()) {
                        if (waitingImeAnimation) {
                            // The final bottom is reported once, and the waiting flag is cleared
                            // so later progress frames stop moving the view.
                            notifyWindowBottom?.invoke(bottomInset)
                            waitingImeAnimation = false
                        }
                    }
                }
            })
        }
        // Returns the insets unconsumed, so the rest of the hierarchy still receives them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _: View, insets: WindowInsetsCompat ->
            updateSystemWindowBottom(insets.systemWindowInsets.bottom)
            insets
        }
    }

    /**
     * Nothing that touches the navigation lateinit fields may run before this binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
    }

    private fun bindViews() {
        navigationToolbar = findViewById(R.id.mNavigationToolbar)
        undoBtn = findViewById(R.id.note_undo)
        undoBtn.setOnClickListener(this)
        redoBtn = findViewById(R.id.note_redo)
        redoBtn.setOnClickListener(this)

        todoBtn = findViewById(R.id.mTodoBtn)
        todoBtn.setOnClickListener(this)

        photoBtn = findViewById(R.id.mPhotoBtn)
        photoBtn.setOnClickListener(this)
        voiceInputBtn = findViewById(R.id.mVoiceInputBtn)
        voiceInputBtn.setOnClickListener(this)
        openToolbarBtn = findViewById(R.id.mOpenToolbarBtn)
        openToolbarBtn.setOnClickListener(this)
        richToolLayout = findViewById(R.id.mRichToolLayout)
        // Must follow the assignments above, because it reads richToolLayout and, through
        // initTranslationY, may read openToolbarBtn.
        updateLayoutVisibility()
    }

    /**
     * A ViewStub can be inflated only once, so this returns at once when the rows are already
     * inflated.
     */
    private fun inflateStubs() {
        if (row1LayoutStub.isInitialized()) return
        row1LayoutStub.value.inflate()
        row2LayoutStub.value.inflate()
        row3LayoutStub.value.inflate()
        // Binding has to follow all three inflations, since findViewById finds only views already
        // in the hierarchy.
        bindFormatButtons()
        // Gives the freshly bound buttons the current isSpecialMode state.
        setFormatButtonsEnabled(isSpecialMode)
    }

    /**
     * All nine format buttons share this view as click listener; onClick tells them apart by id.
     */
    private fun bindFormatButtons() {
        boldBtn = findViewById(R.id.mBoldBtn)
        boldBtn.setOnClickListener(this)
        italicBtn = findViewById(R.id.mItalicBtn)
        italicBtn.setOnClickListener(this)
        colorBtn = findViewById(R.id.mColorBtn)
        colorBtn.setOnClickListener(this)
        numberBtn = findViewById(R.id.mNumberBtn)
        numberBtn.setOnClickListener(this)
        bulletBtn = findViewById(R.id.mBulletBtn)
        bulletBtn.setOnClickListener(this)
        underlineBtn = findViewById(R.id.mUnderlineBtn)
        underlineBtn.setOnClickListener(this)
        alignLeftBtn = findViewById(R.id.mAlignLeftBtn)
        alignLeftBtn.setOnClickListener(this)
        alignCenterBtn = findViewById(R.id.mAlignCenterBtn)
        alignCenterBtn.setOnClickListener(this)
        alignRightBtn = findViewById(R.id.mAlignRightBtn)
        alignRightBtn.setOnClickListener(this)
    }

    private fun disableAlignButtons() {
        alignLeftBtn.isActivated = false
        alignCenterBtn.isActivated = false
        alignRightBtn.isActivated = false
        alignLeftBtn.isEnabled = false
        alignCenterBtn.isEnabled = false
        alignRightBtn.isEnabled = false
    }

    /**
     * Used when a list style turns off: re-enables alignment and marks left as the active one.
     */
    private fun enableAlignButtons() {
        alignLeftBtn.isActivated = true
        alignCenterBtn.isActivated = false
        alignRightBtn.isActivated = false
        alignLeftBtn.isEnabled = true
        alignCenterBtn.isEnabled = true
        alignRightBtn.isEnabled = true
    }

    /**
     * With true, the six style buttons are disabled and the align buttons enabled; with false, the
     * style buttons are enabled and the align buttons keep their state. Before inflation this does
     * nothing.
     */
    private fun setFormatButtonsEnabled(enabled: Boolean) {
        if (row1LayoutStub.isInitialized()) {
            boldBtn.isEnabled = !enabled
            italicBtn.isEnabled = !enabled
            underlineBtn.isEnabled = !enabled
            colorBtn.isEnabled = !enabled
            numberBtn.isEnabled = !enabled
            bulletBtn.isEnabled = !enabled
            if (enabled) {
                alignLeftBtn.isEnabled = true
                alignCenterBtn.isEnabled = true
                alignRightBtn.isEnabled = true
            }
        }

    }

    private fun applyTextSize(size: Float, resetToolbar: Boolean) {}

    private fun setUndoRedoEnabled(canUndo: Boolean, canRedo: Boolean) {
        undoBtn.isEnabled = canUndo
        redoBtn.isEnabled = canRedo
    }

    /**
     * Handles a new system window bottom inset (IME height or navigation bar height).
     * The tool panel height is fixed once from the first inset between half and the full max editor height.
     */
    private fun updateSystemWindowBottom(bottom: Int) {
        AppLogger.debug("RichToolBar", "updateSystemWindowBottom $bottom")
        systemWindowBottom = bottom

        // Example: max editor height 1600 gives a threshold of 800, so an inset of 900 counts as
        // handwrite mode.
        val isHandWriteMode: Boolean = bottom > maxEditorHeight.value / 2

        // Example with max 1600: an inset of 1000 fixes the panel at 1000; a 100 px navigation-bar
        // inset is below half and is skipped, and a later 1200 never refits it.
        if (!heightFixed && bottom <= maxEditorHeight.value && maxEditorHeight.value / 2 <= bottom) {
            heightFixed = true
            val params: ViewGroup.LayoutParams = richToolLayout.layoutParams
            params.height = bottom
            richToolLayout.layoutParams = params
        }

        if (isDeferredAnimation) {
            val translateY: Float = if (isToolbarClosed) {
                // Closed in fullscreen lifts the whole view above the inset. Otherwise the offset
                // is panelHeight - bottom, which is 0 when the inset equals the panel height, for
                // example panel 1000 and inset 1000.
                if (isFullscreen) -bottom.toFloat() else panelHeight - bottom
            } else {
                0f
            }
            animateTranslationY(translateY, 0) {
                // After the animation, notify the new window bottom.
                val windowBottom: Float = if (isHandWriteMode) {
                    if (isToolbarClosed) {
                        (bottom + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)).toFloat()
                    } else {
                        panelHeight + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                    }
                } else if (!isFullscreen && currentZoomWindowState?.invoke() != true) {
                    panelHeight + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                } else if (!isToolbarOpen) {
                    (bottom + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)).toFloat()
                } else {
                    panelHeight + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                }
                notifyWindowBottom?.invoke(windowBottom.toInt())
            }
        } else {
            // Update windows size immediately
            if (isHandWriteMode) {
                val notifyBottom: Float =
                    if (isToolbarClosed) (bottom + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)).toFloat()
                    else panelHeight + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                notifyWindowBottom?.invoke(notifyBottom.toInt())
            } else {
                // Unlike the deferred path, a closed panel here reports the bare inset without
                // adding the navigation row height.
                val windowBottom: Float = if (isToolbarClosed) {
                    bottom.toFloat()
                } else {
                    panelHeight + this.resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                }
                notifyWindowBottom?.invoke(windowBottom.toInt())
            }
        }
    }

    /**
     * Read by updateLayoutVisibility. Example outside fullscreen and not deferred, with panel 1000
     * and nav 150: 1150, so the whole view starts below its resting place.
     */
    private val initTranslationY: Float
        /**
         * Determines the initial translationY value for the toolbar based on state.
         * @return The initial translationY value.
         */
        get() {
            return if (isFullscreen) {
                if (isDeferredAnimation) {
                    0f
                } else {
                    // Hide nav row: navHeight
                    navHeight.value
                }
            } else {
                if (isDeferredAnimation) {
                    if (openToolbarBtn.isSelected) {
                        // Toolbar open: 0.
                        0f
                    } else {
                        // Toolbar closed. Hide tool panel: panelHeight
                        panelHeight
                    }
                } else {
                    // Hide tool panel and nav row: panelHeight + navHeight
                    panelHeight + navHeight.value
                }
            }
        }

    /**
     * Comes from the layout params, so until updateSystemWindowBottom fixes it this is the height
     * from the layout resource.
     */
    private val panelHeight: Float
        get() = richToolLayout.layoutParams.height.toFloat()

    /**
     * Distance hideToolbar slides. Example with panel 1000 and nav 150: 1150 normally, 150 in
     * fullscreen.
     */
    private val richToolBarHeight: Float
        get() = if (isFullscreen) navHeight.value else panelHeight + navHeight.value

    /**
     * A cancelled ViewPropertyAnimator does not run its withEndAction, so isHiding is cleared here
     * instead.
     */
    private fun cancelAnimation() {
        animate().cancel()
        isHiding = false
    }

    /**
     * Puts undo and redo into the disabled state.
     */
    fun setUndoManager(undoManager: UndoManager) {
        setUndoRedoEnabled(false, false)
    }

    /**
     * update layout visibility in RichToolBar.
     */
    private fun updateLayoutVisibility() {
        // GONE removes the panel from layout in fullscreen or zoom; INVISIBLE keeps its space so
        // the view keeps its height.
        val visibility: Int = if (isFullscreen || currentZoomWindowState?.invoke() == true) {
            GONE
        } else {
            INVISIBLE
        }
        richToolLayout.visibility = visibility
        translationY = initTranslationY
    }

    /**
     * Get open state of the tool bar.
     *
     * @return true if tool bar is opened.
     */
    val isToolbarOpen: Boolean
        get() = openToolbarBtn.isSelected

    /**
     * Get open state of the tool bar.
     *
     * @return true if tool bar is closed.
     */
    val isToolbarClosed: Boolean
        get() = !openToolbarBtn.isSelected

    var mOnOptionClickListener: OptionClickListener?
        get() = null
        set(value) {}

    /**
     * Exposes the button that opens and closes the panel.
     */
    val richToolbar: ImageView
        get() = openToolbarBtn

    /**
     * Animates translationY over 200 ms with an ease-in curve. A new call replaces any running
     * animation on this view's animator and clears isHiding, since a replaced hide never ends.
     */
    fun animateTranslationY(
        translationY: Float, startOffset: Long = 0,
        actionWhenEnd: Runnable? = null,
    ) {
        AppLogger.debug(
            "RichToolBar", "animateTranslationY "
                    + translationY
        )
        isHiding = false
        // animate() returns this view's single ViewPropertyAnimator, so a new target replaces the
        // one in flight.
        animate()
            .translationY(translationY)
            .setStartDelay(startOffset)
            .setInterpolator(interpolator)
            .setDuration(200L)
            .withEndAction { ->
                AppLogger.debug(
                    "RichToolBar", "animateTranslationY "
                            + translationY + " end action"
                )
                // Runs only when the animation completes, not when it is cancelled.
                actionWhenEnd?.run()
            }
            .start()
    }

    /**
     * Toggles the panel. toolbarBusy is set and cleared within the same call, so it only blocks
     * re-entry from callbacks invoked synchronously, such as showSoftInput or onToolbarOpened.
     */
    private fun handlerClickRichToolsButton() {
        if (toolbarBusy) {
            return
        }
        toolbarBusy = true
        // Closing: the host brings the keyboard back and the panel stays VISIBLE; positioning is
        // left to the inset callbacks.
        if (openToolbarBtn.isSelected) {
            openToolbarBtn.isSelected = false
            showSoftInput?.invoke()
            richToolLayout.visibility = VISIBLE
            toolbarBusy = false
        } else {
            // Opening: the listener is told before the keyboard is hidden.
            openToolbarBtn.isSelected = true
            toolbarListener?.onToolbarOpened()
            hideSoftInput()
            richToolLayout.visibility = VISIBLE
            toolbarBusy = false
            // In zoom the view slides itself fully in and reports panel plus navigation height;
            // otherwise this method does not animate.
            if (currentZoomWindowState?.invoke() == true) {
                animateTranslationY(0f, 0) {
                    val height: Float =
                        panelHeight + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                    AppLogger.debug("RichToolBar", "handlerClickRichToolsButton height=$height")
                    notifyWindowBottom?.invoke(height.toInt())
                }
            }
        }
    }

    /**
     * Flags 0 means no special hide conditions.
     */
    private fun hideSoftInput() {
        val imm: InputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * @param immediate        also hide the IME.
     * @param actionWhenEnd    after animation.
     */
    fun hideToolbar(immediate: Boolean, actionWhenEnd: Runnable?) {
        // Cleared even when a hide is already running, so later insets are applied at once.
        isDeferredAnimation = false
        if (isHiding) {
            return
        }
        isHiding = true
        // Same GONE or INVISIBLE choice as updateLayoutVisibility.
        if (isFullscreen || currentZoomWindowState?.invoke() == true) {
            richToolLayout.visibility = GONE
        } else {
            richToolLayout.visibility = INVISIBLE
        }
        // Only an immediate hide also dismisses the keyboard.
        if (immediate) {
            val imm: InputMethodManager =
                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(windowToken, 0)
        }
        // Slides by the full toolbar height so it ends just off-screen. isHiding is cleared in
        // the end action, or when the animation is cancelled or replaced.
        animateTranslationY(richToolBarHeight, 0) { ->
            actionWhenEnd?.run()
            isHiding = false
        }
        // Set again because animateTranslationY cleared it at its start; the end action clears it
        // when the slide completes.
        isHiding = true
        // The panel counts as closed as soon as the hide starts, before the slide ends.
        openToolbarBtn.isSelected = false
        toolbarBusy = false
    }

    /**
     * Dispatches on view id; buttons from the stub rows reach this only after inflateStubs has
     * bound them.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (id == R.id.note_undo) {
            return
        } else if (id == R.id.note_redo) {
            return
        } else if (id == R.id.mOpenToolbarBtn) {
            // The rows must exist before the panel is opened and shown.
            if (!row1LayoutStub.isInitialized()) {
                inflateStubs()
            }
            handlerClickRichToolsButton()
        } else if (id == R.id.mPhotoBtn) {
            return
        } else if (id == R.id.mVoiceInputBtn) {
            // Voice input hides both the toolbar and the keyboard; no end action is needed.
            hideToolbar(true) { doNothing() }
        } else if (id == R.id.mBoldBtn) {
            // Bold, italic, color and underline flip their highlight before the listener is
            // called, and the listener's result is not checked.
            boldBtn.isActivated = !boldBtn.isActivated
            toolbarListener?.onStyleChanged(RichTextStyles.boldStyle(), boldBtn.isActivated)
        } else if (id == R.id.mItalicBtn) {
            italicBtn.isActivated = !italicBtn.isActivated
            toolbarListener?.onStyleChanged(RichTextStyles.italicStyle(), italicBtn.isActivated)
        } else if (id == R.id.mColorBtn) {
            val toColored: Boolean = !colorBtn.isActivated
            // A fixed int constant is sent when turning color on, and 0 when turning it off.
            val value: Int = if (toColored) -2130710455 else 0
            colorBtn.isActivated = toColored
            toolbarListener?.onStyleChanged(RichTextStyles.colorStyle(), value)
        } else if (id == R.id.mUnderlineBtn) {
            val value: Boolean = !underlineBtn.isActivated
            underlineBtn.isActivated = value
            toolbarListener?.onStyleChanged(RichTextStyles.underlineStyle(), value)
        } else if (id == R.id.mNumberBtn) {
            val toNumber: Boolean = !numberBtn.isActivated
            // A null listener or a false result leaves every button unchanged.
            if (toolbarListener?.onStyleChanged(RichTextStyles.numberStyle(), toNumber) ?: false) {
                // Success.
                numberBtn.isActivated = toNumber
                if (toNumber) {
                    // Mutually exclusive with Todo and Bullet. Make them false explicitly.
                    todoBtn.tag = false
                    bulletBtn.isActivated = false
                    disableAlignButtons()
                } else {
                    enableAlignButtons()
                }
            }
        } else if (id == R.id.mTodoBtn) {
            if (!row1LayoutStub.isInitialized()) {
                inflateStubs()
            }
            val toTodo: Boolean
            val checked = todoBtn.getTag()
            toTodo =
                ((if (checked is Boolean) (checked) as Boolean else false)).not()
            if (toolbarListener?.onStyleChanged(RichTextStyles.todoStyle(), toTodo) ?: false) {
                // Success, Update value and reset related style button.
                todoBtn.tag = toTodo
                if (toTodo) {
                    numberBtn.isActivated = false
                    bulletBtn.isActivated = false
                    disableAlignButtons()
                } else {
                    enableAlignButtons()
                }
            }
        } else if (id == R.id.mBulletBtn) {
            val toBullet: Boolean = !bulletBtn.isActivated
            if (toolbarListener?.onStyleChanged(RichTextStyles.bulletStyle(), toBullet) ?: false) {
                // Success.
                bulletBtn.isActivated = toBullet
                if (toBullet) {
                    // Mutually exclusive with Todo and Number. Make them false explicitly.
                    todoBtn.tag = false
                    numberBtn.isActivated = false
                    disableAlignButtons()
                } else {
                    enableAlignButtons()
                }
            }
        } else if (id == R.id.mAlignLeftBtn) {
            // A click on the alignment that is already active is ignored, and the same holds for
            // the center and right buttons.
            if (!alignLeftBtn.isActivated) {
                if (toolbarListener?.onStyleChanged(
                        RichTextStyles.alignStyle(),
                        Layout.Alignment.ALIGN_NORMAL
                    ) ?: false
                ) {
                    // Success, Update ui.
                    alignLeftBtn.isActivated = true
                    alignCenterBtn.isActivated = false
                    alignRightBtn.isActivated = false
                }
            }
        } else if (id == R.id.mAlignCenterBtn) {
            if (!alignCenterBtn.isActivated) {
                if (toolbarListener?.onStyleChanged(
                        RichTextStyles.alignStyle(),
                        Layout.Alignment.ALIGN_CENTER
                    ) ?: false
                ) {
                    // Success, Update ui.
                    alignLeftBtn.isActivated = false
                    alignCenterBtn.isActivated = true
                    alignRightBtn.isActivated = false
                }
            }
        } else if (id == R.id.mAlignRightBtn) {
            if (!alignRightBtn.isActivated) {
                if (toolbarListener?.onStyleChanged(
                        RichTextStyles.alignStyle(),
                        Layout.Alignment.ALIGN_OPPOSITE
                    ) ?: false
                ) {
                    // Success, Update ui.
                    alignLeftBtn.isActivated = false
                    alignCenterBtn.isActivated = false
                    alignRightBtn.isActivated = true
                }
            }
        }
    }

    /**
     * Only one listener is kept; a new one replaces the old.
     */
    override fun setToolbarListener(listener: ToolbarListener) {
        toolbarListener = listener
    }

    //
    // Implement ToolbarView
    //
    override fun setTextSize(size: Float) {
        applyTextSize(size, true)
    }

    /**
     * Setters inflate first, because writing to an unbound lateinit button would throw
     * UninitializedPropertyAccessException.
     */
    override fun setBoldChecked(checked: Boolean) {
        inflateStubs()
        boldBtn.isActivated = checked
    }

    override fun setItalicChecked(checked: Boolean) {
        inflateStubs()
        italicBtn.isActivated = checked
    }

    override fun setUnderlineChecked(checked: Boolean) {
        inflateStubs()
        underlineBtn.isActivated = checked
    }

    override fun setCheckBoxStyleTag(checkBox: Boolean) {
        todoBtn.tag = checkBox
    }

    override fun setNumberStyleChecked(checked: Boolean) {
        inflateStubs()
        numberBtn.isActivated = checked
    }

    override fun setBulletChecked(checked: Boolean) {
        inflateStubs()
        bulletBtn.isActivated = checked
    }

    override fun setBackgroundColorChecked(checked: Boolean) {
        inflateStubs()
        colorBtn.isActivated = checked
    }

    override fun setAlignment(align: Layout.Alignment?) {
        inflateStubs()
        // Null clears all three highlights; otherwise exactly one of them matches the enum value.
        if (align == null) {
            alignLeftBtn.isActivated = false
            alignCenterBtn.isActivated = false
            alignRightBtn.isActivated = false
        } else {
            alignLeftBtn.isActivated = align === Layout.Alignment.ALIGN_NORMAL
            alignCenterBtn.isActivated = align === Layout.Alignment.ALIGN_CENTER
            alignRightBtn.isActivated = align === Layout.Alignment.ALIGN_OPPOSITE
        }
    }

    override fun setAlignEnable(enable: Boolean) {
        inflateStubs()
        // Disabling also clears the highlight; enabling leaves the highlights as they were.
        if (!enable) {
            alignLeftBtn.isActivated = false
            alignCenterBtn.isActivated = false
            alignRightBtn.isActivated = false
        }
        alignLeftBtn.isEnabled = enable
        alignCenterBtn.isEnabled = enable
        alignRightBtn.isEnabled = enable
    }

    /**
     * Marker type with no members.
     */
    interface OptionClickListener

    companion object {
        /**
         * End action passed to hideToolbar by the voice input button.
         */
        private fun doNothing() {}
    }
}

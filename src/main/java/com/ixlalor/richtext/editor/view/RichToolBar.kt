package com.ixlalor.richtext.editor.view

import android.content.Context
import android.os.Build
import android.text.Layout.Alignment
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.ixlalor.richtext.editor.R
import style.EditorStyles
import undo.UndoManager
import com.dalreren.perftest.Logger

/**
 * A rich text richTool view for editing.
 */
class RichToolBar : LinearLayout, ToolbarView, View.OnClickListener {

    /**
     * Receives photo and voice-input clicks; the voice-input callback runs only after the hide
     * animation has finished.
     */
    var mOnOptionClickListener: OnOptionClickListener? = null

    // UI - Views
    private lateinit var navigationToolbar: LinearLayout
    private lateinit var undoBtn: ImageView
    private lateinit var redoBtn: ImageView
    private lateinit var todoBtn: ImageView
    lateinit var photoBtn: ImageView
        private set
    private lateinit var voiceInputBtn: ImageView
    private lateinit var openToolbarBtn: ImageView
    private lateinit var richToolLayout: LinearLayout

    private lateinit var boldBtn: ImageButton
    private lateinit var italicBtn: ImageButton
    private lateinit var colorBtn: ImageButton
    private lateinit var underlineBtn: ImageButton
    private lateinit var numberBtn: ImageButton
    private lateinit var bulletBtn: ImageButton
    private lateinit var alignCenterBtn: ImageButton
    private lateinit var alignLeftBtn: ImageButton
    private lateinit var alignRightBtn: ImageButton

    // The callback to span to do the actual styling work
    private var toolbarListener: ToolbarListener? = null

    // Animation item
    private var isPanelAnimating: Boolean = false

    /**
     * Re-entry guard for toggleRichToolbar; it is cleared inside that method and again by
     * hideRichToolBar.
     */
    private var isToggling = false

    /**
     * Applied to the format buttons right after the stub rows are inflated, so buttons created
     * late get the current enabled state.
     */
    private var isFormatDisabled: Boolean = false

    /**
     * When true the panel counts as absent: it is hidden with GONE, and the toolbar height and
     * initial offset use only the navigation height.
     */
    private var isNavigationMode: Boolean = false

    /**
     * Queried each time a layout decision depends on it; true makes the panel GONE instead of
     * INVISIBLE and makes opening re-report the bottom offset.
     */
    var currentZoomWindowState: (() -> Boolean)? = null
    var showSoftInput: (() -> Unit)? = null

    /**
     * Receives the distance in pixels from the window bottom that the toolbar currently occupies.
     */
    var notifyWindowBottom: ((bottom: Int) -> Unit)? = null
    private var systemWindowBottom = 0
    /**
     * The panel height is copied once, from the first inset bottom that falls within [maxHeight/2,
     * maxHeight], and is never changed after that.
     */
    private var isLayoutHeightFixed = false

    /**
     * row1Stub.isInitialized() doubles as the marker that all three rows and the format buttons
     * exist.
     */
    private val row1Stub = lazy<ViewStub> { findViewById(R.id.row1_layout_stub) }
    private val row2Stub = lazy<ViewStub> { findViewById(R.id.row2_layout_stub) }
    private val row3Stub = lazy<ViewStub> { findViewById(R.id.row3_layout_stub) }

    private val navHeight = lazy { resources.getDimension(R.dimen.rich_toolbar_nav_height) }
    private val maxHeight = lazy { resources.getDimensionPixelSize(R.dimen.rich_editor_max_height) }
    /**
     * Cubic curve through (0.4, 0) and (1, 1): the motion starts slowly and speeds up toward the
     * end.
     */
    private val interpolator = PathInterpolator(0.4f, 0f, 1f, 1f)
    /**
     * True from onStart to onEnd of an IME inset animation; while true, onProgress drives
     * translationY every frame.
     */
    private var isImeAnimating = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // WindowInsetsAnimation exists only from API 30, so older devices rely on the inset
        // listener below alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            this.setWindowInsetsAnimationCallback(object :
                WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE) {
                // The last bottom value computed during progress; it is delivered once, in onEnd.
                private var savedBottom = 0

                override fun onStart(
                    animation: WindowInsetsAnimation,
                    bounds: WindowInsetsAnimation.Bounds
                ): WindowInsetsAnimation.Bounds {
                    // If an IME animation starts while another is tracked, any running animate()
                    // translation is cancelled so it does not fight the per-frame updates.
                    if (animation.typeMask == WindowInsets.Type.ime() && isImeAnimating) {
                        cancelAnimation()
                    }
                    if (animation.typeMask == WindowInsets.Type.ime()) isImeAnimating = true
                    return super.onStart(animation, bounds)
                }

                override fun onProgress(
                    insets: WindowInsets,
                    runningAnimations: MutableList<WindowInsetsAnimation>
                ): WindowInsets {
                    for (anim in runningAnimations) {
                        if (anim.typeMask == WindowInsets.Type.ime() && isImeAnimating) {
                            // Offset = panelHeight minus IME bottom inset. With a 600 px panel,
                            // IME inset 0 gives 600 (toolbar pushed down by the panel height), and
                            // inset 600 gives 0 (toolbar resting on the keyboard).
                            var translationY: Float = panelHeight
                            translationY -= insets.getInsets(WindowInsets.Type.ime()).bottom
                            this@RichToolBar.translationY = translationY
                            val navHeight =
                                resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                            // Adds the navigation height to the system bottom inset; this is the
                            // value reported at the end of the animation.
                            savedBottom = insets.systemWindowInsets.bottom + navHeight
                        }
                    }
                    return insets
                }

                override fun onEnd(animation: WindowInsetsAnimation) {
                    super.onEnd(animation)
                    // Only a tracked IME animation reports and clears the flag, so other inset
                    // animation types end silently.
                    if (animation.typeMask == WindowInsets.Type.ime() && isImeAnimating) {
                        notifyWindowBottom?.invoke(savedBottom)
                        isImeAnimating = false
                    }
                }
            })
        }
        // Runs on every API level for each inset dispatch; the insets are returned unconsumed so
        // children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            updateSystemWindowBottom(insets.systemWindowInsets.bottom)
            insets
        }
    }

    /**
     * Child views exist only after inflation, so binding has to happen here and not in the
     * constructor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindCoreViews()
    }

    /**
     * Bind the top navigation views and set the initial panel state.
     */
    private fun bindCoreViews() {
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

        // Needs richToolLayout bound first, because it sets that view's visibility and the initial
        // translationY.
        updateToolLayoutVisibility()
    }


    /**
     * Bind action buttons from row1/row2/row3 after ViewStub inflation.
     */
    private fun bindFormatButtons() {
        // Called only from inflateRowStubs. Until then these lateinit fields are unset, and
        // reading one throws UninitializedPropertyAccessException.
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

    private fun setUndoRedoEnabled(undoEnabled: Boolean, redoEnabled: Boolean) {
        undoBtn.isEnabled = undoEnabled
        redoBtn.isEnabled = redoEnabled
    }

    private fun updateSystemWindowBottom(bottom: Int) {
        Logger.log(TAG, "updateSystemWindowBottom $bottom")
        systemWindowBottom = bottom
        val isAboveHalf = bottom > maxHeight.value.div(2)

        if (!isLayoutHeightFixed && bottom <= maxHeight.value && maxHeight.value / 2 <= bottom) {
            isLayoutHeightFixed = true
            richToolLayout.layoutParams = richToolLayout.layoutParams.apply {
                height = bottom
            }
        }

        val navHeight = resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
        when {
            // While the panel-animating flag is set, the toolbar animates toward its target first.
            // Closed gives -bottom in navigation mode, or panelHeight - bottom otherwise; open
            // gives 0. The bottom is reported in the end action.
            isPanelAnimating -> animateTranslationY(
                when {
                    isToolbarClosed() -> {
                        if (isNavigationMode) -bottom.toFloat()
                        else (panelHeight - bottom)
                    }

                    else -> 0F
                },
                0L,
                Runnable {
                    if (isAboveHalf) {
                        notifyWindowBottom?.invoke(
                            when {
                                isToolbarClosed() -> (bottom + navHeight).toFloat()
                                else -> (panelHeight + navHeight)
                            }.toInt()
                        )
                    } else {
                        notifyWindowBottom?.invoke(
                            when {
                                // Below half, the panel height is reported unless the toolbar is
                                // in navigation mode or the zoom-window state returns true.
                                !isNavigationMode && currentZoomWindowState?.invoke() != true -> (panelHeight + navHeight)
                                !isToolbarOpen() -> (bottom + navHeight).toFloat()
                                else -> (panelHeight + navHeight)
                            }.toInt()
                        )
                    }
                }
            )

            // Above half, a closed toolbar reports the inset plus the navigation height, for
            // example 700 + 120 = 820; an open one reports panel plus navigation height.
            isAboveHalf -> {
                notifyWindowBottom?.invoke(
                    when {
                        isToolbarClosed() -> (systemWindowBottom + navHeight).toFloat()
                        else -> (panelHeight + navHeight)
                    }.toInt()
                )
            }

            else -> {
                notifyWindowBottom?.invoke(
                    when {
                        // Below half and closed, only the raw inset is reported, with no
                        // navigation height added.
                        isToolbarClosed() -> systemWindowBottom.toFloat()
                        else -> (panelHeight + navHeight)
                    }.toInt()
                )
            }
        }


    }

    /**
     * Compute the initial translationY for the RichToolBar.
     */
    private fun getInitTranslationY(): Float = when {
        // Navigation mode shifts the toolbar down by the navigation height alone. The full case
        // shifts it by panel plus navigation height, for example 600 + 120 = 720, placing the
        // whole toolbar out of view below its resting position.
        isNavigationMode -> if (isPanelAnimating) 0F else navHeight.value
        isPanelAnimating -> if (openToolbarBtn.isSelected) 0F else panelHeight
        else -> panelHeight + navHeight.value
    }

    /**
     * Target used by hideRichToolBar: translating by this height slides the whole toolbar down out
     * of view.
     */
    private fun getRichToolBarHeight(): Float = when {
        isNavigationMode -> navHeight.value
        else -> panelHeight + navHeight.value
    }

    /**
     * Stops this view's property animation, which is the one animateTranslationY runs.
     */
    private fun cancelAnimation() {
        animate().cancel()
    }

    /**
     * The format rows are ViewStubs inflated on first need; row1Stub.isInitialized() is the marker
     * that they exist, and it guards every access to the format buttons. A ViewStub can be inflated
     * only once, so this returns at once when the rows already exist.
     */
    private fun inflateRowStubs() {
        if (row1Stub.isInitialized()) return
        row1Stub.value.inflate()
        row2Stub.value.inflate()
        row3Stub.value.inflate()
        bindFormatButtons()
        // Carries the stored disabled flag over to the buttons that were just bound.
        updateFormatButtonsEnabled(isFormatDisabled)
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
     * Re-enables alignment and marks left as the active choice, matching the default alignment
     * once the list style is off.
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
     * Returns at once before the rows are inflated; inflateRowStubs calls this again after
     * binding.
     */
    private fun updateFormatButtonsEnabled(disabled: Boolean) {
        if (!row1Stub.isInitialized()) return
        boldBtn.isEnabled = !disabled
        italicBtn.isEnabled = !disabled
        underlineBtn.isEnabled = !disabled
        colorBtn.isEnabled = !disabled
        numberBtn.isEnabled = !disabled
        bulletBtn.isEnabled = !disabled
        if (disabled) {
            alignLeftBtn.isEnabled = true
            alignCenterBtn.isEnabled = true
            alignRightBtn.isEnabled = true
        }
    }

    /**
     * Toggle richTool bar
     */
    private fun toggleRichToolbar() {
        // The open state lives in openToolbarBtn.isSelected: selected means the format panel is
        // open and the keyboard is hidden.
        if (isToggling) {
            return
        }
        isToggling = true
        if (openToolbarBtn.isSelected) {
            openToolbarBtn.isSelected = false
            // Closing brings the keyboard back; the panel is left VISIBLE rather than hidden.
            showSoftInput?.invoke()
            richToolLayout.visibility = View.VISIBLE
            isToggling = false
        } else {
            openToolbarBtn.isSelected = true
            // Opening notifies the listener before the keyboard is dismissed.
            toolbarListener?.onToolbarOpened()
            hideSoftInput()
            richToolLayout.visibility = View.VISIBLE
            isToggling = false
            // When the zoom-window state returns true, no IME inset change is relied on: the
            // toolbar animates to 0 and reports panel plus navigation height itself.
            if (currentZoomWindowState?.invoke() == true) {
                animateTranslationY(
                    0F,
                    0L,
                    Runnable {
                        val height =
                            panelHeight + resources.getDimensionPixelSize(R.dimen.rich_toolbar_nav_height)
                        Logger.log(TAG, "handlerClickRichToolsButton height=$height")
                        notifyWindowBottom?.invoke(height.toInt())
                    }
                )
            }
        }
    }

    /**
     * Hide soft virtual keyboard.
     */
    private fun hideSoftInput() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * INVISIBLE keeps the panel's layout space so panelHeight still counts toward the toolbar
     * size; GONE removes it. translationY is reset to match.
     */
    private fun updateToolLayoutVisibility() {
        richToolLayout.visibility =
            if (isNavigationMode || currentZoomWindowState?.invoke() == true)
                View.GONE else View.INVISIBLE
        translationY = getInitTranslationY()
    }

    /**
     * Runs a fixed 200 ms translation after the given delay; the runnable runs from the animator's
     * end action.
     */
    fun animateTranslationY(f: Float, delay: Long = 0L, runnable: Runnable? = null) {
        Logger.log(TAG, "animateTranslationY $f")
        this.animate().translationY(f)
            .setStartDelay(delay)
            .setInterpolator(interpolator)
            .setDuration(200L)
            .withEndAction {
                Logger.log(TAG, "animateTranslationY $f end action")
                runnable?.run()
            }.start()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.note_undo, R.id.note_redo -> {
                // Undo and redo clicks are not handled here
            }

            R.id.mOpenToolbarBtn -> {
                // Inflates the rows before toggling, so the format buttons exist before the panel
                // first shows.
                inflateRowStubs()
                toggleRichToolbar()
            }

            R.id.mPhotoBtn -> {
                mOnOptionClickListener?.onPhotoClick()
            }

            R.id.mVoiceInputBtn -> {
                // Hides the toolbar and keyboard first; the voice-input callback runs only after
                // the slide-down ends.
                hideRichToolBar(true, Runnable {
                    mOnOptionClickListener?.onVoiceInputClick()
                })
            }

            R.id.mBoldBtn -> {
                // Flips the activation state first, then sends the new state, so the listener
                // always gets the state now shown.
                boldBtn.isActivated = !boldBtn.isActivated
                toolbarListener?.applyStyle(EditorStyles.bold(), boldBtn.isActivated)
            }

            R.id.mItalicBtn -> {
                italicBtn.isActivated = !italicBtn.isActivated
                toolbarListener?.applyStyle(EditorStyles.italic(), italicBtn.isActivated)
            }

            R.id.mColorBtn -> {
                // Activating sends the fixed color constant; deactivating sends 0.
                val isActivated = !colorBtn.isActivated
                val color = if (isActivated) 0x80FFF049.toInt() else 0
                colorBtn.isActivated = isActivated
                toolbarListener?.applyColor(EditorStyles.color(), color)
            }

            R.id.mUnderlineBtn -> {
                val isActivated = !underlineBtn.isActivated
                underlineBtn.isActivated = isActivated
                toolbarListener?.applyStyle(EditorStyles.underline(), isActivated)
            }

            R.id.mNumberBtn -> {
                val isActivated = !numberBtn.isActivated
                if (toolbarListener?.toggleStyle(EditorStyles.number(), isActivated) == true) {
                    numberBtn.isActivated = isActivated
                    if (isActivated) {
                        todoBtn.tag = false
                        bulletBtn.isActivated = false
                        disableAlignButtons()
                    } else {
                        enableAlignButtons()
                    }
                }
            }

            R.id.mTodoBtn -> {
                inflateRowStubs()
                val checked = !(todoBtn.tag as? Boolean ?: false)
                if (toolbarListener?.toggleStyle(EditorStyles.todo(), checked) == true) {
                    todoBtn.tag = checked
                    if (checked) {
                        numberBtn.isActivated = false
                        bulletBtn.isActivated = false
                        disableAlignButtons()
                    } else {
                        enableAlignButtons()
                    }
                }
            }

            R.id.mBulletBtn -> {
                val bulletChecked = !bulletBtn.isActivated
                if (toolbarListener?.toggleStyle(EditorStyles.bullet(), bulletChecked) == true) {
                    bulletBtn.isActivated = bulletChecked
                    if (bulletChecked) {
                        todoBtn.tag = false
                        numberBtn.isActivated = false
                        disableAlignButtons()
                    } else {
                        enableAlignButtons()
                    }
                }
            }

            R.id.mAlignLeftBtn -> {
                // Clicking the alignment that is already active does nothing. Otherwise the three
                // buttons act like a radio group once the listener reports success.
                if (!alignLeftBtn.isActivated) {
                    if (toolbarListener?.applyAlignment(
                            EditorStyles.alignment(),
                            Alignment.ALIGN_NORMAL
                        ) == true
                    ) {
                        alignLeftBtn.isActivated = true
                        alignCenterBtn.isActivated = false
                        alignRightBtn.isActivated = false
                    }
                }
            }

            R.id.mAlignCenterBtn -> {
                if (!alignCenterBtn.isActivated) {
                    if (toolbarListener?.applyAlignment(
                            EditorStyles.alignment(),
                            Alignment.ALIGN_CENTER
                        ) == true
                    ) {
                        alignLeftBtn.isActivated = false
                        alignCenterBtn.isActivated = true
                        alignRightBtn.isActivated = false
                    }
                }
            }

            R.id.mAlignRightBtn -> {
                if (!alignRightBtn.isActivated) {
                    if (toolbarListener?.applyAlignment(
                            EditorStyles.alignment(),
                            Alignment.ALIGN_OPPOSITE
                        ) == true
                    ) {
                        alignLeftBtn.isActivated = false
                        alignCenterBtn.isActivated = false
                        alignRightBtn.isActivated = true
                    }
                }
            }
        }
    }

    override fun setAlignEnable(enable: Boolean) {
        // Called from outside, possibly before the panel ever opened, so the rows are inflated
        // first. Disabling also clears every activation.
        inflateRowStubs()
        if (!enable) {
            alignLeftBtn.isActivated = false
            alignCenterBtn.isActivated = false
            alignRightBtn.isActivated = false
        }
        alignLeftBtn.isEnabled = enable
        alignCenterBtn.isEnabled = enable
        alignRightBtn.isEnabled = enable
    }

    override fun setAlignment(alignment: Alignment?) {
        inflateRowStubs()
        // Null clears all three; ALIGN_OPPOSITE is shown on the right-align button.
        if (alignment == null) {
            alignLeftBtn.isActivated = false
            alignCenterBtn.isActivated = false
            alignRightBtn.isActivated = false
            return
        }

        alignLeftBtn.isActivated = alignment == Alignment.ALIGN_NORMAL
        alignCenterBtn.isActivated = alignment == Alignment.ALIGN_CENTER
        alignRightBtn.isActivated = alignment == Alignment.ALIGN_OPPOSITE
    }

    /**
     * Clears the panel-animating flag before the guard, so a repeated call still resets it. The
     * open flag and the toggle guard are cleared right away, not at the end of the animation.
     */
    fun hideRichToolBar(hideSoftInput: Boolean, fallback: Runnable?) {
        isPanelAnimating = false
        if (isHiding) {
            return
        }
        isHiding = true
        if (isNavigationMode || currentZoomWindowState?.invoke() == true) {
            richToolLayout.visibility = View.GONE
        } else {
            richToolLayout.visibility = View.INVISIBLE
        }
        if (hideSoftInput) hideSoftInput()
        // Slides down by the full toolbar height; isHiding is cleared only in the end action,
        // after the fallback has run.
        animateTranslationY(getRichToolBarHeight(), 0L, Runnable {
            fallback?.run()
            isHiding = false
        })
        openToolbarBtn.isSelected = false
        isToggling = false
    }

    /**
     * Blocks a second hide while the slide-down is still running.
     */
    private var isHiding: Boolean = false

    fun isToolbarOpen(): Boolean = openToolbarBtn.isSelected


    fun isToolbarClosed(): Boolean = !openToolbarBtn.isSelected

    /**
     * Exposes the open-toolbar button to callers.
     */
    val richToolbar: ImageView
        get() = openToolbarBtn


    /**
     * Each format setter inflates the rows first, so pushing a style in also creates the panel
     * rows.
     */
    override fun setBackgroundColorChecked(checked: Boolean) {
        inflateRowStubs()
        colorBtn.isActivated = checked
    }


    override fun setBoldChecked(checked: Boolean) {
        inflateRowStubs()
        boldBtn.isActivated = checked
    }


    override fun setBulletChecked(checked: Boolean) {
        inflateRowStubs()
        bulletBtn.isActivated = checked
    }


    override fun setCheckBoxStyleTag(checked: Boolean) {
        todoBtn.tag = checked
    }


    override fun setItalicChecked(checked: Boolean) {
        inflateRowStubs()
        italicBtn.isActivated = checked
    }


    override fun setNumberStyleChecked(checked: Boolean) {
        inflateRowStubs()
        numberBtn.isActivated = checked
    }

    override fun setTextSize(size: Float) {
        applyTextSize(size, true)
    }

    /**
     * Reads layoutParams.height directly. Until updateSystemWindowBottom fixes it, the value is
     * whatever the layout set, and MATCH_PARENT or WRAP_CONTENT give negative constants rather
     * than pixels.
     */
    private val panelHeight: Float
        get() = richToolLayout.layoutParams.height.toFloat()


    fun setToolbarListener(listener: ToolbarListener) {
        toolbarListener = listener
    }

    override fun setUnderlineChecked(checked: Boolean) {
        inflateRowStubs()
        underlineBtn.isActivated = checked
    }

    /**
     * Attaching a manager starts both the undo and the redo button disabled.
     */
    fun setUndoManager(undoManager: UndoManager) {
        setUndoRedoEnabled(false, false)
    }

    private fun applyTextSize(size: Float, flag: Boolean) {

    }

    /**
     * Implemented by the host to handle the photo and voice-input buttons.
     */
    interface OnOptionClickListener {
        fun onPhotoClick()
        fun onVoiceInputClick()
    }

    companion object {
        /**
         * Tag passed to every Logger.log call in this class.
         */
        private const val TAG = "RichToolBar"
    }
}

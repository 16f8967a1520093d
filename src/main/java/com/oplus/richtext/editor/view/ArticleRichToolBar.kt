/*
 * A bottom toolbar for a rich-text article editor that switches between the system keyboard and a
 * font-editing panel, and forwards button taps to a host listener. After inflation it binds its
 * child views and click listeners; once a host listener is set, it builds the four panel
 * controllers, and the ToolbarButtonStates setters then drive them. The font button's selected
 * flag is the only record of whether the panel should be open, and toggleFontPanel, collapse,
 * onFocusTarget and the delayed panel shows all read it. Keyboard visibility and re-showing come
 * from host-supplied lambdas, while multiWindowMode and isTitleMode choose which visibility branch
 * runs.
 */
package com.oplus.richtext.editor.view

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.recyclerview.widget.RecyclerView

import com.dalreren.perftest.ArticleEditorListener2
import com.dalreren.perftest.FontColorPicker
import com.dalreren.perftest.FontSizePanel
import com.dalreren.perftest.FontStyleToolbar
import com.dalreren.perftest.ParagraphStyleToolbar
import com.dalreren.perftest.ToolbarButtonStates
import com.oplus.richtext.editor.R

/**
 * 编辑器底部工具栏，负责富文本编辑功能的UI交互与逻辑控制。
 */
class ArticleRichToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), ToolbarButtonStates, View.OnClickListener {
    /**
     * Null until setActionToolBarListener and again after removeActionToolBarListener; every
     * onClick branch uses a safe call, so taps are dropped while it is null.
     */
    private var actionToolBarListener: ArticleEditorListener2? = null

    // 视图引用与控制器
    private lateinit var topicSelectorLayout: LinearLayout
    lateinit var topicListRv: RecyclerView
    private lateinit var addTopic: Button
    private lateinit var richTextToolBarLayout: LinearLayout
    private lateinit var menuFontBtn: ImageView
    private lateinit var menuInsertMediaBtn: ImageView
    lateinit var menuInsertStickerBtn: ImageView
    private lateinit var menuInsertLinkBtn: ImageView
    private lateinit var menuInsertUserBtn: ImageView
    lateinit var menuInsertMoreBtn: ImageView
    // 字体编辑面板容器
    private lateinit var richTextPanelLayout: ScrollView
    /**
     * These four are assigned only in createControllers, so the font, style, paragraph and color
     * setters must not run before setActionToolBarListener, or the lateinit access throws.
     */
    private lateinit var fontSizeControl: FontSizePanel
    private lateinit var fontStyleControl: FontStyleToolbar
    private lateinit var paragraphStyleControl: ParagraphStyleToolbar
    private lateinit var fontColorControl: FontColorPicker

    // 由外部宿主窗口告知分屏/多窗口模式，便于处理键盘与面板显隐
    private var multiWindowMode = false

    // 当前焦点是否在标题上，用于后续焦点切换判定
    private var isTitleMode = true

    // 重入保护：切换过程中再次调用会被忽略
    private var isSwitching = false

    /**
     * 切换面板/键盘的统一入口：点击字体按钮时调用。
     *
     * 分支逻辑：
     * 1) 若面板已显示：关闭面板并请求重新弹出键盘；
     * 2) 若面板未显示：
     *    分屏模式：隐藏键盘 + 延迟展开面板；
     *    普通窗口：若键盘显示，先隐藏再延迟展开面板；否则直接展开面板。
     */
    fun toggleFontPanel() {
        // 重入保护
        if (isSwitching) return
        // Everything below runs synchronously, so this guard only blocks a call made from inside
        // this body, for example from a callback invoked here.
        isSwitching = true
        // The selected flag marks the panel as open; it is also true between the click and a
        // delayed show that has not yet fired.
        if (isFontBtnSelected()) {
            // 已显示工具条与面板 -> 收起工具面板，并重新拉起键盘
            setSwitchBtnState(false)
            // When the title is focused, the toolbar is hidden along with the panel; when the body
            // is focused, only the panel closes.
            updateVisibility(!isTitleMode, false)
            triggerShowSoftInput?.invoke()
        } else {
            // 展开工具面板
            setSwitchBtnState(true)
            if (multiWindowMode) {
                // 分屏模式：先隐藏键盘，再延迟展开面板
                hideSoftInput()
                // The flag is set to selected before the delay, so showPanelDelayed still opens
                // the panel unless a later toggle clears it within 100 ms.
                postDelayed({ showPanelDelayed() }, 100)
            } else {
                // 普通窗口：若键盘显示，先隐藏再延迟展开面板
                if (hasDisplaySoftInput?.invoke()?:false) {
                    hideSoftInput()
                    // This uses a 200 ms delay here against 100 ms in multi-window mode;
                    // showPanelAfterSoftInput checks the same flag before showing.
                    postDelayed({ showPanelAfterSoftInput() }, 200)
                } else {
                    // This branch also runs when hasDisplaySoftInput is null, because the elvis
                    // treats that as a hidden keyboard; the toolbar and panel then appear at once.
                    hideSoftInput()
                    updateVisibility(true, true)
                }
            }
        }
        // Reached before any postDelayed block fires; the delayed panel show checks the font
        // button again, so it does nothing after a later toggle has deselected it.
        isSwitching = false
    }

    /** 点击分发：路由到各功能按钮以调用宿主侧监听器 */
    override fun onClick(v: View) {
        // The ids come from two R classes; any other id falls through with no action.
        when (v.id) {
            R.id.iv_edit_font -> {
                // 通知宿主“准备进入字体编辑”
                actionToolBarListener?.onEditFontPre()
                // 切换面板显示/键盘显隐
                toggleFontPanel()
            }
            R.id.iv_insert_media -> {
                // 插入媒体
                actionToolBarListener?.onInsertMedia()
            }
            R.id.iv_insert_sticker -> {
                // 插入贴纸
                actionToolBarListener?.onInsertSticker()
            }
            R.id.iv_insert_link -> {
                // 插入链接
                actionToolBarListener?.onInsertLink()
            }
            R.id.iv_insert_user -> {
                // 插入用户
                actionToolBarListener?.onInsertUser()
            }
            R.id.iv_more -> {
                // 显示更多功能
                actionToolBarListener?.displayFeatureMore()
            }
            com.oplus.community.common.ui.R.id.add_topic -> {
                // 添加话题
                actionToolBarListener?.onInsertTopic()
            }
        }
    }

    /**
     * Views must be bound before listeners are attached, because bindClickListeners reads the
     * lateinit button fields.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
        bindClickListeners()
    }

    /**
     * 由宿主告知分屏/多窗口模式变化，用于调整键盘与面板显隐策略。
     */
    fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        multiWindowMode = isInMultiWindowMode
        // This clears the font button and reports false to getRichTextPanelDisplayStateCallBack,
        // so no open-panel state survives the mode switch.
        setSwitchBtnState(false)
        // 进入或退出分屏时隐藏面板与工具条
        updateVisibility(false, false)
    }

    /** 外部查询“字体面板是否正在展示”使用的便捷方法 */
    fun isFontPanelShowing() = isFontBtnSelected()

    /**
     * 需要弹出系统软键盘时，请求宿主执行。
     */
    var triggerShowSoftInput: (() -> Unit)? = null

    /**
     * 由外部告诉我们键盘当前是否可见，以决定面板的展开/收起时机。
     */
    var hasDisplaySoftInput: (() -> Boolean)? = null

    /** 字体面板显示状态变化回调 */
    var getRichTextPanelDisplayStateCallBack: ((Boolean) -> Unit)? = null

    /** 移除宿主监听 */
    override fun removeActionToolBarListener() {
        this.actionToolBarListener = null
    }

    override fun setActionToolBarListener(listener: ArticleEditorListener2) {
        this.actionToolBarListener = listener
        // The topic selector (gone in the layout) shows once a host takes its Add topic.
        topicSelectorLayout.visibility = VISIBLE
        // This needs richTextPanelLayout from bindViews, so it must run after inflation; a second
        // call replaces all four controllers with new ones built on the new listener.
        createControllers()
    }

    fun setCurrentRichTextPanelDisplayState(isDisplay: Boolean) {
        // This changes only the flag, without firing getRichTextPanelDisplayStateCallBack
        // (setSwitchBtnState does both); it also flips the branch the next toggleFontPanel takes.
        menuFontBtn.isSelected = isDisplay
    }

    override fun setFontColorBtnState(
        isColorOne: Boolean,
        isColorTwo: Boolean,
        isColorThree: Boolean,
        isColorFour: Boolean,
        isColorFive: Boolean,
        isColorSix: Boolean,
    ) {
        fontColorControl.setColorStates(
            isColorOne,
            isColorTwo,
            isColorThree,
            isColorFour,
            isColorFive,
            isColorSix,
        )
    }

    override fun setFontSizeBtnState(size: Float, isBlank: Boolean) {
        fontSizeControl.selectFontSize(size, isBlank)
    }

    override fun setFontStyleBtnState(
        isItalic: Boolean,
        isBold: Boolean,
        isUnderline: Boolean,
        isStrikethrough: Boolean,
    ) {
        fontStyleControl.setStyleStates(
            isCheckItalic = isItalic,
            isCheckBold = isBold,
            isCheckUnderline = isUnderline,
            isStrikethrough = isStrikethrough,
        )
    }

    override fun setMenuLinkBtnState(enable: Boolean) {
        menuInsertLinkBtn.isActivated = enable
    }

    override fun setParagraphStyleBtnState(
        isBullet: Boolean,
        isNumber: Boolean,
        alignment: Layout.Alignment?
    ) {
        // 优先处理列表状态
        when {
            // A bullet takes priority: with isBullet and isNumber both true, only
            // setBulletChecked(true) runs.
            isBullet -> paragraphStyleControl.setBulletChecked(true)
            isNumber -> paragraphStyleControl.setNumberChecked(true)
            else -> paragraphStyleControl.resetState()
        }
        // 在无列表状态下再按对齐方式设置按钮状态
        if (!isBullet && !isNumber) {
            // Alignment is applied only when there is no list; a null or unknown alignment calls
            // setAlignChecked with no arguments.
            when (alignment) {
                Layout.Alignment.ALIGN_NORMAL -> paragraphStyleControl.setAlignChecked(isAlignLeft = true)
                Layout.Alignment.ALIGN_CENTER -> paragraphStyleControl.setAlignChecked(isAlignCenter = true)
                Layout.Alignment.ALIGN_OPPOSITE -> paragraphStyleControl.setAlignChecked(isAlignRight = true)
                else -> paragraphStyleControl.setAlignChecked()
            }
        }
    }

    // ---------- helpers ----------

    /** 延迟收起：按标题状态更新工具栏，并通知调整底部边距 */
    private fun postCollapse(modifyBottomMargin: (() -> Unit)?) {
        // This closes the panel and keeps the toolbar only when the body was the last focused
        // target.
        updateVisibility(!isTitleMode, false)
        modifyBottomMargin?.invoke()
    }

    /**
     * This acts only on a change of target; refocusing the same target does nothing. Unlike
     * applyFocusState, it does not clear the font button selection.
     */
    private fun applyDisplayState(isTitle: Boolean, displayRichTextToolBarCallback: ((Boolean) -> Unit)?) {
        if (isTitle) {
            if (!isTitleMode) {
                hideToolBarAndPanel()
            }
        } else {
            if (isTitleMode) {
                showToolBarOnly(displayRichTextToolBarCallback)
            }
        }
    }

    /** 分屏模式下的延迟面板展示 */
    private fun showPanelDelayed() {
        // The flag check lets a toggle made during the 100 ms wait cancel the show.
        if (isFontBtnSelected()) updateVisibility(true, true)
    }

    /** 普通窗口下键盘先隐藏后展开面板 */
    private fun showPanelAfterSoftInput() {
        // This mirrors showPanelDelayed for the 200 ms path after the keyboard hides.
        if (isFontBtnSelected()) updateVisibility(true, true)
    }

    /**
     * This is used in multi-window mode; moving to the title also deselects the font button and
     * fires the panel-state callback with false.
     */
    private fun applyFocusState(
        isTitle: Boolean,
        displayRichTextToolBarCallback: ((Boolean) -> Unit)?
    ) {
        if (isTitle) {
            if (!isTitleMode) {
                setSwitchBtnState(false)
                hideToolBarAndPanel()
            }
        } else {
            if (isTitleMode) {
                showToolBarOnly(displayRichTextToolBarCallback)
            }
        }
    }

    /** 普通窗口下标题收起面板并触发键盘 */
    private fun onTitleFocusLost(isTitle: Boolean) {
        // Only a move from body to title reacts; focusing the body while the panel is open leaves
        // everything as it is.
        if (isTitle && !isTitleMode) {
            setSwitchBtnState(false)
            hideToolBarAndPanel()
            // 标题收起面板后，重新唤起键盘
            triggerShowSoftInput?.invoke()
        }
    }

    private fun hideToolBarAndPanel() {
        updateVisibility(false, false)
    }

    private fun hideSoftInput() {
        val inputManager = context.getSystemService(InputMethodManager::class.java)
        inputManager?.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * The button's selected flag is the shared panel-open state read by toggle, collapse, focus
     * handling and the delayed shows.
     */
    private fun isFontBtnSelected() = menuFontBtn.isSelected

    /**
     * This keeps the button flag and the host's panel-state callback in step; the flag is set
     * first.
     */
    private fun setSwitchBtnState(selected: Boolean) {
        setCurrentRichTextPanelDisplayState(selected)
        getRichTextPanelDisplayStateCallBack?.invoke(selected)
    }

    /**
     * The early return means that, past it, the flag is already false, so setSwitchBtnState(false)
     * below only re-reports false to the host. A manual collapse in a normal window hides the
     * panel (and the toolbar when the title is focused) 100 ms later; in multi-window mode,
     * visibility is left unchanged.
     */
    fun collapse(
        isCollapseManual: Boolean,
        modifyBottomMargin: (() -> Unit)?,
    ) {
        // 字体面板已展开时不折叠
        if (isFontBtnSelected()) return

        hideSoftInput()
        if (isCollapseManual) {
            if (!multiWindowMode) postDelayed({ postCollapse(modifyBottomMargin) }, 100)
        }
        setSwitchBtnState(false)
    }

    /** 统一更新底部工具栏/面板的显隐，并触发回调 */
    private fun updateVisibility(
        toolBar: Boolean,
        panel: Boolean,
        displayRichTextToolBarCallback: ((Boolean) -> Unit)? = null
    ) {
        // GONE rather than INVISIBLE, so hidden parts take no layout space.
        richTextToolBarLayout.visibility = if (toolBar) VISIBLE else GONE
        richTextPanelLayout.visibility = if (panel) VISIBLE else GONE
        // 通知外层工具栏可见性
        displayRichTextToolBarCallback?.invoke(toolBar)
    }

    /** 仅显示主工具栏（隐藏面板），供特定交互分支复用 */
    private fun showToolBarOnly(displayRichTextToolBarCallback: ((Boolean) -> Unit)?) =
        updateVisibility(true, false, displayRichTextToolBarCallback)

    /** 绑定子视图 */
    private fun bindViews() {
        // The topic ids come from the common UI R class; the rest come from this module's R.
        topicSelectorLayout = findViewById(R.id.layout_topic_selector)
        topicListRv = findViewById(com.oplus.community.common.ui.R.id.topic_list)
        addTopic = findViewById(com.oplus.community.common.ui.R.id.add_topic)
        richTextToolBarLayout = findViewById(R.id.article_rich_navigation_tool_bar)
        menuFontBtn = findViewById(R.id.iv_edit_font)
        menuInsertMediaBtn = findViewById(R.id.iv_insert_media)
        menuInsertStickerBtn = findViewById(R.id.iv_insert_sticker)
        menuInsertLinkBtn = findViewById(R.id.iv_insert_link)
        menuInsertUserBtn = findViewById(R.id.iv_insert_user)
        menuInsertMoreBtn = findViewById(R.id.iv_more)
        richTextPanelLayout = findViewById(R.id.article_rich_navigation_tool_layout)
    }

    /** 为工具条按钮统一绑定点击监听器 */
    private fun bindClickListeners() {
        addTopic.setOnClickListener(this)
        menuFontBtn.setOnClickListener(this)
        menuInsertMediaBtn.setOnClickListener(this)
        menuInsertStickerBtn.setOnClickListener(this)
        menuInsertLinkBtn.setOnClickListener(this)
        menuInsertUserBtn.setOnClickListener(this)
        menuInsertMoreBtn.setOnClickListener(this)
    }
    /**
     * 根据当前编辑目标（标题/正文）同步底部工具栏显隐：
     * 分屏/多窗口：切到标题时收起面板与工具条；切到正文时显示工具条；
     * 普通窗口且面板已显示：切到标题时收起面板并重新唤起键盘；
     * 普通窗口且键盘显示：切到标题时隐藏工具条，切到正文时显示工具条；
     * 普通窗口且键盘未显示：不展示面板，仅在正文聚焦时显示工具条。
     */
    fun onFocusTarget(
        isTitle: Boolean,
        displayRichTextToolBarCallback: ((Boolean) -> Unit)?
    ) {
        // isTitleMode still holds the previous target throughout these branches, so the helpers
        // compare old and new targets.
        if (multiWindowMode) {
            applyFocusState(isTitle, displayRichTextToolBarCallback)
        } else {
            if (isFontBtnSelected()) {
                onTitleFocusLost(isTitle)
            } else {
                // A comparison with true treats a missing lambda as a hidden keyboard.
                if (hasDisplaySoftInput?.invoke() == true) {
                    applyDisplayState(isTitle, displayRichTextToolBarCallback)
                } else {
                    // 普通窗口且键盘未显示：不展示面板
                    // 标题聚焦时不显示工具条，正文聚焦时显示
                    updateVisibility(!isTitle, false)
                }
            }
        }
        // This is updated last; for example, a body-to-title move with the toolbar shown reaches
        // the helpers with isTitle true and isTitleMode false, which hides the toolbar.
        isTitleMode = isTitle
    }

    /**
     * Each controller is built over the panel container with the current host listener.
     */
    private fun createControllers() {
        fontSizeControl = FontSizePanel(richTextPanelLayout, actionToolBarListener)
        fontStyleControl = FontStyleToolbar(richTextPanelLayout, actionToolBarListener)
        paragraphStyleControl = ParagraphStyleToolbar(richTextPanelLayout, actionToolBarListener)
        fontColorControl = FontColorPicker(richTextPanelLayout, actionToolBarListener)
    }

}

/*
 * Drives a four-button font size picker inside a container view. Init looks up the buttons and
 * wires each click to a size of 12, 14, 18 or 22, and selectFontSize marks exactly one button
 * activated. Clicks also report the size to the listener through onRichStyleClick. Outside calls
 * to selectFontSize only update the buttons, except 14 with isBlank set.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.oplus.richtext.editor.R
import com.oplus.richtext.editor.styles.ArticleStyles

class FontSizePanel(private val container: ViewGroup, private var listener: ArticleEditorListener2?) {
    lateinit var fontSizeLayout: LinearLayout
    lateinit var fontSizeSmallBtn: TextView
    lateinit var fontSizeDefaultBtn: TextView
    lateinit var fontSizeMediumBtn: TextView
    lateinit var fontSizeLargeBtn: TextView

    // 状态：当前是否选中正文（默认）字号
    private var defaultSelected = false

    /**
     * 通知字号变化，由外界去应用真正的样式
     */
    private fun notifyFontSizeChanged(fontSize: Float) {
        // A null listener drops the event silently.
        listener?.onRichStyleClick(ArticleStyles.textSizeStyle, fontSize)
    }

    private fun selectDefaultFontSize() {
        // The default size reports itself through the isBlank branch of selectFontSize rather than
        // a separate notify call, so a click on it notifies once.
        selectFontSize(14f, true)
    }

    private fun selectLargeFontSize() {
        // Activation is updated before the listener hears the new size.
        selectFontSize(22f)
        notifyFontSizeChanged(22f)
    }

    private fun selectMediumFontSize() {
        selectFontSize(18f)
        notifyFontSizeChanged(18f)
    }

    private fun selectSmallFontSize() {
        selectFontSize(12f)
        notifyFontSizeChanged(12f)
    }

    // 初始化
    private fun bindClickListeners() {
        // ======================
        // 字号选择
        // ======================
        fontSizeSmallBtn.setOnClickListener { view: View ->
            this.handleSmallClick(view)
        }
        fontSizeDefaultBtn.setOnClickListener { view: View ->
            this.handleDefaultClick(view)
        }
        fontSizeMediumBtn.setOnClickListener { view: View ->
            this.handleMediumClick(view)
        }
        fontSizeLargeBtn.setOnClickListener { view: View ->
            this.handleLargeClick(view)
        }
    }

    private fun handleDefaultClick(view: View) {
        this.selectDefaultFontSize()
    }

    private fun handleSmallClick(view: View) {
        this.selectSmallFontSize()
    }

    private fun handleMediumClick(view: View) {
        this.selectMediumFontSize()
    }

    private fun handleLargeClick(view: View) {
        this.selectLargeFontSize()
    }

    private fun bindViews() {
        // The buttons are searched under font_size_layout, not the whole container.
        this.fontSizeLayout = container.findViewById(R.id.font_size_layout)
        this.fontSizeSmallBtn = fontSizeLayout.findViewById(R.id.btn_font_small)
        this.fontSizeDefaultBtn = fontSizeLayout.findViewById(R.id.btn_font_default)
        this.fontSizeMediumBtn = fontSizeLayout.findViewById(R.id.btn_font_medium)
        this.fontSizeLargeBtn = fontSizeLayout.findViewById(R.id.btn_font_large)
    }

    /**
     * Views must be bound before listeners are attached, since bindClickListeners reads the
     * lateinit buttons and would throw if they were still unset.
     */
    init {
        bindViews()
        bindClickListeners()
    }

    private fun updateActivation(
        isSmall: Boolean,
        isDefault: Boolean,
        isMedium: Boolean,
        isLarge: Boolean
    ) {
        this.fontSizeSmallBtn.isActivated = isSmall
        this.fontSizeDefaultBtn.isActivated = isDefault
        this.fontSizeMediumBtn.isActivated = isMedium
        this.fontSizeLargeBtn.isActivated = isLarge
        this.defaultSelected = isDefault
    }

    // 字号选择
    fun selectFontSize(size: Float, isBlank: Boolean = false) {
        // Sizes are matched by exact Float equality; any other value, such as 16f, matches no
        // branch and leaves every button and defaultSelected as they were.
        if (size == 12f) {
            updateActivation(isSmall = true, isDefault = false, isMedium = false, isLarge = false)
        } else if (size == 14f) {
            updateActivation(isSmall = false, isDefault = true, isMedium = false, isLarge = false)
            // Only this branch can notify, so selectFontSize(14f, true) reports 14 while
            // selectFontSize(18f) from outside changes the buttons alone.
            if (isBlank) {
                notifyFontSizeChanged(14f)
            }
        } else if (size == 18f) {
            updateActivation(isSmall = false, isDefault = false, isMedium = true, isLarge = false)
        } else if (size == 22f) {
            updateActivation(isSmall = false, isDefault = false, isMedium = false, isLarge = true)
        }
    }
}

/*
 * Drives the six font color buttons of a rich text editor as a single-choice toggle group. At
 * construction it looks the buttons up inside the font color layout and wires each click to a
 * toggle. The toggle flips that button and clears the others. It then reports a foreground color
 * style to the listener: the chosen color, or the default color when the button is switched off.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import com.oplus.community.resources.R.color
import com.oplus.richtext.editor.R
import com.oplus.richtext.editor.styles.ArticleStyles

class FontColorPicker(
    private val viewGroup: ViewGroup,
    private var listener: ArticleEditorListener2?
) {
    /**
     * These are assigned in initViews during construction, so any method can use them once the
     * constructor returns.
     */
    lateinit var fontColorLayout: LinearLayout
    lateinit var fontColorOneBtn: ImageButton
    lateinit var fontColorTwoBtn: ImageButton
    lateinit var fontColorThreeBtn: ImageButton
    lateinit var fontColorFourBtn: ImageButton
    lateinit var fontColorFiveBtn: ImageButton
    lateinit var fontColorSixBtn: ImageButton

    /**
     * initViews must run first, because the click listeners reference the lateinit buttons, and
     * reading them before assignment throws UninitializedPropertyAccessException.
     */
    init {
        initViews()
        bindClickListeners()
    }

    private fun initViews() {
        fontColorLayout = viewGroup.findViewById(R.id.font_color_layout)
        fontColorOneBtn = fontColorLayout.findViewById(R.id.btn_color_1)
        fontColorTwoBtn = fontColorLayout.findViewById(R.id.btn_color_2)
        fontColorThreeBtn = fontColorLayout.findViewById(R.id.btn_color_3)
        fontColorFourBtn = fontColorLayout.findViewById(R.id.btn_color_4)
        fontColorFiveBtn = fontColorLayout.findViewById(R.id.btn_color_5)
        fontColorSixBtn = fontColorLayout.findViewById(R.id.btn_color_6)
    }

    // 应用字体颜色并回调监听器
    private fun applyFontColor(isNormal: Boolean, colorId: Int) {
        // isNormal true means the button was just switched off, so the default resource color is
        // sent instead of colorId. With a null listener nothing is reported, but the buttons still
        // change state.
        listener?.onRichStyleClick(
            ArticleStyles.foregroundColorStyle,
            Pair(
                viewGroup.context.getColor(if (isNormal) color.color_state_default else colorId),
                isNormal
            )
        )
    }

    // 对外方法：设置6个颜色按钮的激活状态
    // 边界情况：所有参数为false时，6个按钮都处于非激活状态
    fun setColorStates(
        isColorOne: Boolean = false,
        isColorTwo: Boolean = false,
        isColorThree: Boolean = false,
        isColorFour: Boolean = false,
        isColorFive: Boolean = false,
        isColorSix: Boolean = false
    ) {
        // 批量设置激活状态
        fontColorOneBtn.isActivated = isColorOne
        // Each argument maps to one button. The toggles pass only their own flag, so the false
        // defaults switch every other button off.
        fontColorTwoBtn.isActivated = isColorTwo
        fontColorThreeBtn.isActivated = isColorThree
        fontColorFourBtn.isActivated = isColorFour
        fontColorFiveBtn.isActivated = isColorFive
        fontColorSixBtn.isActivated = isColorSix
    }

    /**
     * The state is read before setColorStates changes it. If button five was active, all six end
     * inactive and applyFontColor gets true, which sends the default color. If it was inactive,
     * only five becomes active and color5 is sent with false.
     */
    private fun toggleColorFive() {
        val isActivated = fontColorFiveBtn.isActivated
        setColorStates(isColorFive = !isActivated)
        applyFontColor(isActivated, color.article_font_new_color5)
    }

    private fun toggleColorFour() {
        val isActivated = fontColorFourBtn.isActivated
        setColorStates(isColorFour = !isActivated)
        applyFontColor(isActivated, color.article_font_new_color4)
    }

    private fun toggleColorOne() {
        val isActivated = fontColorOneBtn.isActivated
        setColorStates(isColorOne = !isActivated)
        applyFontColor(isActivated, color.article_font_new_color1)
    }

    private fun toggleColorSix() {
        val isActivated = fontColorSixBtn.isActivated
        setColorStates(isColorSix = !isActivated)
        applyFontColor(isActivated, color.article_font_new_color6)
    }

    private fun toggleColorThree() {
        val isActivated = fontColorThreeBtn.isActivated
        setColorStates(isColorThree = !isActivated)
        applyFontColor(isActivated, color.article_font_new_color3)
    }

    private fun toggleColorTwo() {
        val isActivated = fontColorTwoBtn.isActivated
        setColorStates(isColorTwo = !isActivated)
        applyFontColor(isActivated, color.article_font_new_color2)
    }

    // 绑定6个按钮的点击事件
    private fun bindClickListeners() {
        fontColorOneBtn.setOnClickListener {
            toggleColorOne()
        }

        fontColorTwoBtn.setOnClickListener {
            toggleColorTwo()
        }

        fontColorThreeBtn.setOnClickListener {
            toggleColorThree()
        }

        fontColorFourBtn.setOnClickListener {
            toggleColorFour()
        }

        fontColorFiveBtn.setOnClickListener {
            toggleColorFive()
        }

        fontColorSixBtn.setOnClickListener {
            toggleColorSix()
        }
    }
}

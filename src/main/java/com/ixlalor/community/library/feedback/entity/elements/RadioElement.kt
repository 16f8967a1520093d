/*
 * Builds a radio button list from the group's sub-elements on every bind and records which button
 * the user checks. bind empties the RadioGroup and recomputes pixel sizes from the view's context.
 * It then creates one button per sub-element, full width when vertical or wrapped with spacing
 * when horizontal, with ids counting up from 1. Finally it restores the earlier check and installs
 * a listener that stores the chosen id and tag and notifies the handler. Only orientation is
 * non-transient, so everything else is rebuilt on each bind.
 */
package com.ixlalor.community.library.feedback.entity.elements

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.ixlalor.community.library.ElementRadioDataBinding
import com.ixlalor.community.library.R
import com.ixlalor.community.library.util.AndroidUtils

class RadioElement : ElementGroup<ElementRadioDataBinding>() {

    @Transient
    private var context: Context? = null

    @Transient
    private lateinit var radioGroup: RadioGroup

    @Transient
    private var paddingLeft: Int = 0

    @Transient
    private var paddingRight: Int = 0

    @Transient
    private var itemSpacing: Int = 0

    @Transient
    private var fullWidthParams: ViewGroup.MarginLayoutParams? = null

    @Transient
    private var wrapParams: ViewGroup.MarginLayoutParams? = null

    @Transient
    private lateinit var checkedTag: String

    @Transient
    private var textColor: Int = 0

    private var orientation = LinearLayout.VERTICAL

    @Transient
    private var nextId = 1

    /**
     * Holds the id of the last checked button and is re-applied on the next bind. It still points
     * at the same position because bind restarts nextId at 1.
     */
    @Transient
    private var checkedId = View.NO_ID

    private fun addWithSpacing(context: Context, element: SubElement, group: RadioGroup, position: Int, maxCount: Int) {
        val button = createButton(context, element)
        // Copies wrapParams so the margin set below does not change the shared template.
        val params = wrapParams?.let { ViewGroup.MarginLayoutParams(it) }

        // maxCount is the last index, so every button except the last gets the right margin. With
        // three items, indices 0 and 1 get itemSpacing and index 2 gets none.
        if (position < maxCount) {
            params?.rightMargin = itemSpacing
        }

        group.addView(button, params)
    }

    private fun addFullWidth(context: Context, element: SubElement, group: RadioGroup) {
        // All buttons share one fullWidthParams instance, which is never mutated after initSizes.
        group.addView(createButton(context, element), fullWidthParams)
    }

    private fun createButton(context: Context, element: SubElement): RadioButton {
        return RadioButton(context).apply {
            // Replaces only the left and right padding and keeps the view's own top and bottom
            // padding.
            setPadding(this@RadioElement.paddingLeft, paddingTop, this@RadioElement.paddingRight, paddingBottom)
            gravity = Gravity.CENTER_VERTICAL
            id = nextId++
            // The tag carries the mapped value, falling back to the display text
            tag = element.mapValue?.takeIf { it.isNotEmpty() } ?: element.value ?: element.value
            text = element.value
            this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.toFloat())
            this.setTextColor(textColor);
        }
    }

    private fun initSizes(context: Context) {
        itemSpacing = AndroidUtils.dpToPx(context, 32)
        paddingLeft = AndroidUtils.dpToPx(context, 6)
        paddingRight = paddingLeft
        fullWidthParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtils.dpToPx(context, 55)
        )
        wrapParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            AndroidUtils.dpToPx(context, 55)
        )
        textColor = context.getColor(R.color.lib_submit_feedback_common_text)
    }

    override val layoutId: Int get() = R.layout.item_feedback_radio

    override fun bind(viewDataBinding: ElementRadioDataBinding) {
        nextId = 1
        radioGroup = viewDataBinding.radioGroup

        // The listener is removed first so that clearCheck and the rebuild do not fire it and
        // overwrite checkedId.
        radioGroup.setOnCheckedChangeListener(null)
        radioGroup.clearCheck()
        radioGroup.removeAllViews()
        radioGroup.orientation = orientation

        context = radioGroup.context
        initSizes(context!!)

        subElements?.apply {
            val maxCount = size

            forEachIndexed { index, element ->
                when (orientation) {
                    LinearLayout.VERTICAL -> addFullWidth(context!!, element, radioGroup)
                    LinearLayout.HORIZONTAL -> addWithSpacing(context!!, element, radioGroup, index, maxCount - 1)
                }
            }

            // NO_ID is -1, so nothing is checked until a selection has been made. check runs
            // before the listener is attached, so restoring the selection does not notify the
            // handler.
            if (checkedId >= 0) {
                radioGroup.check(checkedId)
            }
        }

        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // Scans the children for the matching id. If none matches, such as -1 after a
                // clear, the stored id and tag stay as they were, but the handler is still
                // notified.
                for (index in 0 until group.childCount) {
                    val selectedButton = group.getChildAt(index)

                    if (checkedId == selectedButton.id) {
                        this@RadioElement.checkedId = selectedButton.id
                        this@RadioElement.checkedTag = selectedButton.tag as String
                    }
                }

                notifyHandler(viewDataBinding.handler)
            }
        })

        viewDataBinding.setElement(this)
    }
}

package com.dalreren.perftest

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import com.ixlalor.mall.store.api.response.AccessoryFilterRequest
import com.ixlalor.mall.store.api.response.AccessoryFilterResponse

/**
 * The accessory grid's filter drop-down: each option group with its options (one at a time, or
 * several where the group allows it) and a confirm button. Confirming hands the chosen options, one
 * request per group with a choice, and the chosen options' names to the callback, then closes.
 * The groups are read each time the window is shown, so options loaded later show up too.
 */
class FilterPopupWindow(
    private val context: Context,
    private val groups: List<AccessoryFilterResponse>,
    private val onConfirm: (List<AccessoryFilterRequest>, String) -> Unit
) : PopupWindow(context) {

    private val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        contentView = ScrollView(context).apply { addView(content) }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun buildContent() {
        content.removeAllViews()
        groups.forEach { group ->
            content.addView(TextView(context).apply { text = group.groupName })
            val boxes = group.filterOptions.map { option ->
                CheckBox(context).apply {
                    text = option.optName
                    isChecked = option.isSelected
                }
            }
            boxes.forEachIndexed { index, box ->
                box.setOnCheckedChangeListener { _, checked ->
                    group.filterOptions[index].isSelected = checked
                    if (checked && !group.isGroupMutilSelect()) {
                        boxes.filter { it !== box }.forEach { it.isChecked = false }
                    }
                }
                content.addView(box)
            }
        }
        content.addView(Button(context).apply {
            text = context.getString(android.R.string.ok)
            setOnClickListener { confirm() }
        })
    }

    private fun confirm() {
        val requests = groups.mapNotNull { group ->
            val chosen = group.filterOptions.filter { it.isSelected }
            if (chosen.isEmpty()) null
            else AccessoryFilterRequest(ArrayList(chosen.map { it.optCode }), group.groupType)
        }
        val names = groups.flatMap { group -> group.filterOptions.filter { it.isSelected }.map { it.optName } }
        onConfirm(requests, names.joinToString("/ "))
        dismiss()
    }

    override fun showAsDropDown(anchor: android.view.View?, xoff: Int, yoff: Int, gravity: Int) {
        buildContent()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }
}

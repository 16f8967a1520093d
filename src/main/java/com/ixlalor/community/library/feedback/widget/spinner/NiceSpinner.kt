package com.ixlalor.community.library.feedback.widget.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.ListPopupWindow

/**
 * A text view that shows the chosen entry of a list and opens the list in a popup when tapped.
 * Until an entry is chosen it shows its hint.
 */
class NiceSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var items: List<Any> = emptyList()
    private var selectedIndex = -1
    private var listener: OnSpinnerItemSelectedListener<*>? = null
    private val popup = ListPopupWindow(context)

    init {
        popup.anchorView = this
        popup.isModal = true
        popup.setOnItemClickListener { _, view, position, id ->
            setSelectedIndex(position)
            popup.dismiss()
            listener?.onItemSelected(this, view, position, id)
        }
        setOnClickListener {
            if (items.isNotEmpty() && isEnabled) {
                popup.show()
            }
        }
    }

    fun <T : Any> attachDataSource(list: List<T>) {
        items = list
        popup.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, list))
        selectedIndex = -1
        text = null
    }

    fun setSelectedIndex(position: Int) {
        if (position in items.indices) {
            selectedIndex = position
            text = items[position].toString()
        }
    }

    fun getSelectedIndex(): Int = selectedIndex

    fun setOnSpinnerItemSelectedListener(listener: OnSpinnerItemSelectedListener<*>?) {
        this.listener = listener
    }

    fun dismissDropDown() {
        popup.dismiss()
    }

}

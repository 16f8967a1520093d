/*
 * Holds the inner SearchAutoComplete found after inflation; both the length limit and the
 * editor-action submit hook act on it.
 */
package com.oplus.community.search.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.R
import androidx.appcompat.widget.SearchView

/**
 * Search view that submits the query on any editor action and can limit the input length.
 */
class OrbitSearchView : SearchView {

    private var searchTextView: SearchView.SearchAutoComplete? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The lookup runs only after inflation. If either method below runs earlier, or the cast
        // fails, that method does nothing.
        searchTextView = findViewById<View>(R.id.search_src_text) as? SearchView.SearchAutoComplete
    }

    fun setMaxLength(max: Int) {
        // Replaces all existing input filters instead of adding to them.
        searchTextView?.filters = arrayOf(InputFilter.LengthFilter(max))
    }

    override fun setOnQueryTextListener(listener: SearchView.OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)
        // Replaces SearchView's own editor-action handling. Every action submits the current
        // query, even an empty one, and returns true so the action counts as handled.
        searchTextView?.setOnEditorActionListener { _, _, _ ->
            val queryText = query.toString()
            listener?.onQueryTextSubmit(queryText)
            true
        }
    }
}

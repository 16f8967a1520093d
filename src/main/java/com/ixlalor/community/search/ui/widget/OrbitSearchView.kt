/*
 * Extends the AppCompat search view so any editor action in its inner text field submits the
 * query, and lets callers cap the query length. The field is found when inflation finishes; the
 * listener hookup and the length cap act on it and do nothing if called earlier.
 */
package com.ixlalor.community.search.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.widget.SearchView

class OrbitSearchView constructor(
    context: Context, attrs: AttributeSet?
) : SearchView(context, attrs) {

    private var searchTextView: SearchAutoComplete? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        searchTextView = findViewById<View>(R.id.search_src_text) as? SearchAutoComplete
    }

    override fun setOnQueryTextListener(listener: OnQueryTextListener?) {
        super.setOnQueryTextListener(listener)
        searchTextView?.setOnEditorActionListener { v, actionId, event ->
            handleEditorAction(listener, this, v, actionId, event)
        }
    }

    private fun handleEditorAction(
        listener: OnQueryTextListener?, event: SearchView,
        v: TextView?, actionId: Int, ke: KeyEvent?
    ): Boolean {
        if (listener != null) {
            listener.onQueryTextSubmit(query.toString())
        }
        // Returns true for every action and key, so the event is always consumed.
        return true
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces any existing filters.
        searchTextView?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    }
}

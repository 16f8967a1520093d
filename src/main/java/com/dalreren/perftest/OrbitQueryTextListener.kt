package com.dalreren.perftest

import androidx.appcompat.widget.SearchView

/**
 * The search box's listener: hands a submitted query and each change of the text to the blocks set
 * with [setOnSubmit] and [setOnTextChange]; without a block the event is not handled.
 */
class OrbitQueryTextListener : SearchView.OnQueryTextListener {
    private var onSubmit: ((String?) -> Boolean)? = null
    private var onTextChange: ((String) -> Boolean)? = null

    fun setOnSubmit(block: (String?) -> Boolean) {
        onSubmit = block
    }

    fun setOnTextChange(block: (String) -> Boolean) {
        onTextChange = block
    }

    override fun onQueryTextSubmit(query: String?): Boolean = onSubmit?.invoke(query) ?: false

    override fun onQueryTextChange(newText: String?): Boolean = onTextChange?.invoke(newText.orEmpty()) ?: false
}

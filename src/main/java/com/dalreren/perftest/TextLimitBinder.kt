package com.dalreren.perftest

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.oplus.community.resources.R

/**
 * Limits the field to [maxLength] characters and keeps [counter] showing "length of maxLength"
 * as the user types; each change hands the new text to [onTextChanged].
 */
fun EditText.bind(counter: TextView, maxLength: Int, onTextChanged: ((String) -> Unit)? = null) {
    filters = filters + InputFilter.LengthFilter(maxLength)
    doAfterTextChanged { editable ->
        val text = editable?.toString().orEmpty()
        counter.text = context.getString(R.string.nova_community_rate_of_progress, text.length, maxLength)
        onTextChanged?.invoke(text)
    }
}

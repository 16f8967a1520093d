package com.dalreren.perftest

import android.widget.EditText

/**
 * Keeps the title field's look in step with its content: the field is activated while it holds
 * text, so its background (a state list on state_activated) tells an empty title from a written one.
 */
interface EmptyHandler {
    /** [text] is the title's new text; null reads it from [editText]. */
    fun handleUpdateTitleBackground(editText: EditText, text: CharSequence?)
}

class EmptyHandlerImpl(
    private val emptyActionHelper: EmptyActionHelper = EmptyActionHelperImpl(),
) : EmptyHandler {
    override fun handleUpdateTitleBackground(editText: EditText, text: CharSequence?) {
        editText.isActivated = !emptyActionHelper.isContentEmpty(text ?: editText.text)
    }
}

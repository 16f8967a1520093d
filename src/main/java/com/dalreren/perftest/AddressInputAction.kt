package com.dalreren.perftest

import android.view.View

/**
 * What an address field tells its screen; each has nothing to do unless the screen overrides it.
 */
interface AddressInputAction {
    /** The field's end icon was tapped. */
    fun actionEndIconClick(view: View?) {}

    /** The field lost focus with [text] in it. */
    fun actionFocusRemoved(text: String) {}

    /** The keyboard's done key was pressed with [text] in the field. */
    fun actionInputDone(text: String) {}

    /** The field was emptied. */
    fun actionClear() {}

    /** The (read-only) field was tapped. */
    fun actionClick() {}
}

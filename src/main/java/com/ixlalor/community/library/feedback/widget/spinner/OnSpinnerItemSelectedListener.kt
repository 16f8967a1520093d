package com.ixlalor.community.library.feedback.widget.spinner

import android.view.View

/**
 * Told which entry of a [NiceSpinner] the user picked.
 */
interface OnSpinnerItemSelectedListener<T> {
    fun onItemSelected(parent: NiceSpinner, view: View?, position: Int, id: Long)
}

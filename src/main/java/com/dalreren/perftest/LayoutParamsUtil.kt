/*
 * Builds FrameLayout parameters that fill the parent in both directions, and each call creates a
 * new object.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import android.widget.FrameLayout

fun matchParent(): FrameLayout.LayoutParams = newMatchParentParams()

private fun newMatchParentParams() = run {
    FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
}

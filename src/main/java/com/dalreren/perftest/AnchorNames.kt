package com.dalreren.perftest

import android.util.Log

internal object AnchorNames {

    /**
     * Given a vertical anchor index, returns the anchor name.
     */
    fun verticalAnchorName(index: Int): String {
        // Vertical indices map -2, -1, 0, 1 to start, end, left, right.
        return when (index) {
            -2 -> "start"
            -1 -> "end"
            0 -> "left"
            1 -> "right"
            else -> {
                Log.e("CCL", "verticalAnchorIndexToAnchorName: Unknown vertical index")
                "start"
            }
        }
    }

    /**
     * Given a horizontal anchor index, returns the anchor name.
     */
    fun horizontalAnchorName(index: Int): String {
        return when (index) {
            0 -> "top"
            1 -> "bottom"
            else -> {
                Log.e("CCL", "horizontalAnchorIndexToAnchorName: Unknown horizontal index")
                "top"
            }
        }
    }
}

/*
 * Gives every RecyclerView child equal left and right margin, except the view whose id is
 * comment_headline, whose offsets this decoration leaves untouched.
 */
package com.dalreren.perftest

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.circle.R

internal class HeadlineSpaceDecoration(private val margin: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (view.id != R.id.comment_headline) {
            outRect.set(margin, 0, margin, 0)
        }
    }
}

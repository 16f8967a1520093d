package com.dalreren.perftest

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets up a feed list: one column, top to bottom, unless the layout already gave it a layout
 * manager.
 */
object RecyclerViewHelper {
    fun configure(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
    }
}

/*
 * Makes every list this preference fragment creates draw a ListDividerDecoration between its
 * items.
 */
package com.dalreren.perftest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.preference.COUIPreferenceFragment as BaseRecyclerFragment

/**
 * A fragment for displaying lists with dividers between items
 */
open class DividedRecyclerFragment: BaseRecyclerFragment() {
    override fun onCreateRecyclerView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): RecyclerView {
        // Decorates the RecyclerView the superclass builds, so subclasses that override this must
        // call super to keep the dividers.
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            addItemDecoration(ListDividerDecoration(requireContext()))
        }
    }
}

/*
 * Extends the preference fragment so that each recycler view it creates gets a
 * ListDividerDecoration, built with the fragment's context, added on top of whatever the parent's
 * onCreateRecyclerView returns. Subclasses of this open class inherit the divider.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.preference.COUIPreferenceFragment
import com.dalreren.perftest.ListDividerDecoration

open class OrbitPreferenceFragment: COUIPreferenceFragment() {
    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        return super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply {
            addItemDecoration(
                ListDividerDecoration(requireContext())
            )
        }
    }
}

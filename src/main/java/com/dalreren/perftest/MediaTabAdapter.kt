package com.dalreren.perftest

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.ui.gallery.MediaGridFragment

/**
 * The picker's tab pages, one media grid for each media type of the spec, titled by the type.
 * [selectionEnabled] is kept for a multi-select page the picker does not show.
 */
class MediaTabAdapter(
    fragment: Fragment,
    private val selectionSpec: SelectionSpec,
    @Suppress("unused") private val selectionEnabled: Boolean,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = selectionSpec.mediaTypes.size

    override fun createFragment(position: Int): Fragment =
        MediaGridFragment.newInstance(selectionSpec.mediaTypes[position])

    fun getPageTitle(context: Context, position: Int): String =
        selectionSpec.mediaTypes[position].getTitle(context)
}

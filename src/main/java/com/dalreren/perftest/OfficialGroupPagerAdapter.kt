/*
 * Supplies a ViewPager2 with one page per official group entry. The page count is the list size,
 * and each page's fragment is built on demand from that entry's detail list.
 */
package com.dalreren.perftest

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.oplus.community.profile.entity.OfficialGroupDetailDTO
import com.oplus.community.profile.entity.OfficialGroupInfoDTO

class OfficialGroupPagerAdapter(
    private val officialList: List<OfficialGroupInfoDTO>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        // The entry's list must be an ArrayList at runtime, or this cast throws.
        val items = officialList[position].list as ArrayList<OfficialGroupDetailDTO>
        return OfficialGroupSubContentFragment.newInstance(items)
    }

    override fun getItemCount(): Int {
        return officialList.size
    }
}

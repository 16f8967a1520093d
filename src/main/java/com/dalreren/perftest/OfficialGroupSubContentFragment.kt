/*
 * A fragment that lists official groups passed to it as a parcelable list in its arguments. It
 * shows a header row followed by one row per group, or state 1 when there are none. newInstance
 * writes the list under the key that getDataForArguments reads. onViewInflated must copy that list
 * before populateAdapter runs, because populateAdapter reads only officialGroups.
 * joinToOfficialCommunity opens OfficialGroupDetailActivity with the given group.
 */
package com.dalreren.perftest

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.oplus.community.profile.R
import com.oplus.community.profile.entity.OfficialGroupDetailDTO
import com.oplus.community.profile.ui.OfficialGroupDetailActivity

internal class OfficialGroupSubContentFragment : OfficialGroupFragmentBase<ListContentBinding>(),
    OfficialGroupCallback {

    private val officialGroups = mutableListOf<OfficialGroupDetailDTO>()
    override fun onViewInflated(savedInstanceState: Bundle?, binding: ListContentBinding) {
        getDataForArguments()
        val adapter = OfficialGroupAdapter(this)
        binding.recyclerView.adapter = adapter
        populateAdapter(binding, adapter)
    }

    private fun getDataForArguments() {
        // From API 33 the typed getParcelableArrayList overload is used; older versions fall back
        // to the deprecated untyped one.
        val list =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList(
                "key_official_group_list",
                OfficialGroupDetailDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList<OfficialGroupDetailDTO>("key_official_group_list")
        }
        // A missing or empty list leaves officialGroups unchanged.
        if (!list.isNullOrEmpty()) {
            officialGroups.clear()
            officialGroups.addAll(list)
        }
    }

    private fun populateAdapter(binding: ListContentBinding, adapter: OfficialGroupAdapter) {
        if (officialGroups.isEmpty()) {
            binding.stateLayout.setState(1)
        } else {
            binding.stateLayout.setState(4)
            val list = mutableListOf<OfficialGroupItem>()
            officialGroups.forEach { list.add(OfficialGroupDetailItem.create(it)) }
            // The header is inserted at index 0 after the detail rows are built, so it always
            // comes first.
            list.add(0, OfficialGroupHeaderItem.create())
            adapter.submitItems(list)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_official_group_sub_content
    }

    override fun joinToOfficialCommunity(officialCommunityDetails: OfficialGroupDetailDTO?) {
        val intent = Intent(requireActivity(), OfficialGroupDetailActivity::class.java)
        // The group may be null, and it is passed on as it is.
        intent.putExtra("key_official_group_detail", officialCommunityDetails)
        startActivity(intent)
    }

    companion object {

        fun newInstance(officialCommunityDetails: ArrayList<OfficialGroupDetailDTO>): Fragment {
            return OfficialGroupSubContentFragment().apply {
                val bundle = Bundle()
                bundle.putParcelableArrayList("key_official_group_list", officialCommunityDetails)
                arguments = bundle
            }
        }
    }

    override fun saveQRCode(dto: OfficialGroupDetailDTO?) {
        // This explicitly selects the OfficialGroupCallback implementation of saveQRCode.
        super<OfficialGroupCallback>.saveQRCode(dto)
    }
}

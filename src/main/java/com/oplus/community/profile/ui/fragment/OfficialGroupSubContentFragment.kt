/*
 * Lists official groups passed in the arguments, puts a header item at the top, and opens the
 * detail activity when a group's join action fires. onViewCreated runs three steps in order. First
 * it copies the argument list into officialGroupDetails. Then it creates the adapter and attaches
 * it to the recycler view. Last it maps each DTO to an item and submits the list. bindData needs
 * the adapter that setupAdapter creates, so running those two steps the other way round would read
 * an uninitialized lateinit.
 */
package com.oplus.community.profile.ui.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.oplus.community.profile.R
import com.oplus.community.profile.entity.OfficialGroupDetailDTO
import com.oplus.community.profile.ui.OfficialGroupDetailActivity
import com.oplus.community.profile.ui.adapter.OfficialGroupAdapter
import dagger.hilt.android.AndroidEntryPoint
import adapterext.submitItems
import databinding.FragmentOfficialGroupSubContentBinding
import officialgroup.OfficialGroupActionListener
import com.dalreren.perftest.OfficialGroupHeaderItem
import officialgroup.OfficialGroupItemMapper

@AndroidEntryPoint
class OfficialGroupSubContentFragment :
    Hilt_OfficialGroupSubContentFragment<FragmentOfficialGroupSubContentBinding>(),
    OfficialGroupActionListener {

    /**
     * Holds the DTOs read from the arguments. It stays empty when the argument list is missing or
     * empty, and bindData checks for that.
     */
    private val officialGroupDetails: ArrayList<OfficialGroupDetailDTO> = arrayListOf()
    private lateinit var adapter: OfficialGroupAdapter

    companion object Factory {

        /**
         *
         * Creates a fragment listing official communities.
         *
         * @param officialCommunityDetails list of official communities to show.
         */
        fun newInstance(officialCommunityDetails: ArrayList<OfficialGroupDetailDTO>): Fragment {
            val fragment = OfficialGroupSubContentFragment()
            val args = Bundle()
            args.putParcelableArrayList(
                "key_official_group_list",
                officialCommunityDetails
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_official_group_sub_content

    private fun setupAdapter() {
        adapter = OfficialGroupAdapter(this)
        (mBinding.recyclerView).run {
            // Qualified with this@ because inside run a plain adapter would refer to the
            // RecyclerView's own property.
            adapter = this@OfficialGroupSubContentFragment.adapter
        }
    }

    private fun getDataForArguments() {
        val officialCommunityDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("key_official_group_list", OfficialGroupDetailDTO::class.java)
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelableArrayList<OfficialGroupDetailDTO>("key_official_group_list")
        }
        // A null or empty list leaves the current contents alone. Otherwise the list is replaced,
        // not appended to, so repeated calls do not duplicate entries.
        if (!officialCommunityDetails.isNullOrEmpty()) {
            officialGroupDetails.clear()
            officialGroupDetails.addAll(officialCommunityDetails)
        }
    }

    private fun bindData() {
        if (officialGroupDetails.isEmpty()) {
            mBinding.opLoadingView.setState(1)
        } else {
            mBinding.opLoadingView.setState(4)
            // Typed as Any because it holds both mapped group items and a header item. For three
            // DTOs it ends with four entries: the header first, then the three mapped items in
            // argument order.
            val items: ArrayList<Any> = arrayListOf()
            officialGroupDetails.forEach { details ->
                items.add(OfficialGroupItemMapper.map(details))
            }
            // The header goes above all group items.
            items.add(0, OfficialGroupHeaderItem.create())
            adapter.submitItems(items)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getDataForArguments()
        setupAdapter()
        bindData()
    }

    override fun joinToOfficialCommunity(officialCommunityDetails: OfficialGroupDetailDTO?) {
        // The extra uses key_official_group_detail, the same key OfficialGroupDetailFragment
        // reads. A null DTO is still put as an extra.
        val intent = Intent(requireActivity(), OfficialGroupDetailActivity::class.java).apply {
            putExtra("key_official_group_detail", officialCommunityDetails)
        }
        startActivity(intent)
    }

}

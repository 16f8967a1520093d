/*
 * Shows the details of one official group, read from the arguments under the key that newInstance
 * writes, and saves that group's QR image on request. If no details are found, the state layout
 * gets a different state and nothing is bound. Otherwise the DTO and the fragment itself go into
 * the layout as groupDetail and clickHandler. saveQRCode depends on imageSavePermissionHelper,
 * which is assigned only in onViewCreated.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oplus.community.model.entity.media.ImageSavePermissionHelper
import com.oplus.community.profile.R
import com.oplus.community.profile.entity.OfficialGroupDetailDTO
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.ProfileBR
import com.dalreren.perftest.FragmentOfficialGroupDetailBinding
import com.dalreren.perftest.OfficialGroupCallback

@AndroidEntryPoint
class OfficialGroupDetailFragment : Hilt_OfficialGroupDetailFragment<FragmentOfficialGroupDetailBinding>(),
    OfficialGroupCallback {
    override fun getLayoutId(): Int = R.layout.fragment_official_group_detail

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Android 13 (TIRAMISU) added the typed getParcelable overload; older versions fall back
        // to the deprecated untyped call with the same key.
        val officialCommunityDetails = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                "key_official_group_detail", OfficialGroupDetailDTO::class.java
            )
        } else {
            @Suppress("DEPRECATION") arguments?.getParcelable<OfficialGroupDetailDTO>("key_official_group_detail")
        }

        if (officialCommunityDetails == null) {
            // No details were passed in.
            mBinding.stateLayout.setState(1)
        } else {
            // Bind the passed details to the layout.
            mBinding.stateLayout.setState(4)
            // The DTO and the callback are both set before executePendingBindings, so a single
            // binding pass sees them together.
            mBinding.setVariable(ProfileBR.groupDetail, officialCommunityDetails)
            mBinding.setVariable(ProfileBR.clickHandler, this)
            // Forces the bindings to apply now, not on the next frame, so the views show the
            // details before this method returns.
            mBinding.executePendingBindings()
        }

        // The cast throws if the host activity is not an AppCompatActivity.
        imageSavePermissionHelper = ImageSavePermissionHelper(requireActivity() as AppCompatActivity)
        imageSavePermissionHelper.showPermissionDeniedDialog(this)
    }

    /**
     * This is lateinit, so reading it before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageSavePermissionHelper: ImageSavePermissionHelper
    /**
     * If the DTO or its url is null, nothing happens and no image is saved.
     */
    override fun saveQRCode(officialCommunityDetails: OfficialGroupDetailDTO?) {
        officialCommunityDetails?.url?.let { url ->
            imageSavePermissionHelper.saveImage(url)
        }
    }

    companion object Factory {
        /**
         *
         * Builds an official detail fragment.
         *
         */
        fun newInstance(
            officialGroupDetailDTO: OfficialGroupDetailDTO?,
        ): OfficialGroupDetailFragment {
            val fragment = OfficialGroupDetailFragment()
            val args = Bundle()
            // A null DTO is stored as well, which sends onViewCreated down the empty-state branch.
            args.putParcelable("key_official_group_detail", officialGroupDetailDTO)
            fragment.arguments = args
            return fragment
        }
    }

}

/*
 * Defines a header list item for the official group detail list. create always builds it with a
 * null group detail, and it uses the group header layout.
 */
package com.dalreren.perftest

import androidx.annotation.LayoutRes
import com.oplus.community.profile.R
import com.oplus.community.profile.entity.OfficialGroupDetailDTO

class OfficialGroupHeaderItem private constructor(
    officialCommunityDetail: OfficialGroupDetailDTO?
) : OfficialGroupItem(officialCommunityDetail) {

    companion object {

        fun create(): OfficialGroupHeaderItem {
            // A header carries no group detail, so the base item gets null here.
            return OfficialGroupHeaderItem(null)
        }
    }

    @LayoutRes
    override fun getLayoutResId() = R.layout.official_group_detail_header
}

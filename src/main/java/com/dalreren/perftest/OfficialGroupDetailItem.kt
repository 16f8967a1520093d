package com.dalreren.perftest

import com.oplus.community.profile.R
import com.oplus.community.profile.entity.OfficialGroupDetailDTO

/**
 * This is an adapter item for displaying official group details.
 *
 * @constructor Creates an instance of [OfficialGroupDetailItem].
 * @param officialCommunityDetail The detail description of the official group.
 */
class OfficialGroupDetailItem private constructor(officialCommunityDetail: OfficialGroupDetailDTO) : OfficialGroupItem(officialCommunityDetail) {

    /**
     * The only thing this subclass changes; the data binding comes from OfficialGroupItem.
     */
    override fun getLayoutResId(): Int = R.layout.official_group_detail_item

    companion object {
        /**
         * The constructor is private, so this is the only way to build the item.
         */
        fun create(officialCommunityDetail: OfficialGroupDetailDTO) = OfficialGroupDetailItem(officialCommunityDetail)
    }
}

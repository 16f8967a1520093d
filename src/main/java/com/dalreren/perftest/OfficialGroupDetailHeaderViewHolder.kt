package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.profile.R

class OfficialGroupDetailHeaderViewHolder(
    parent: ViewGroup,
    handler: OfficialGroupHandler
) : OfficialGroupViewHolder<OfficialGroupDetailDTO>(
    parent = parent,
    layoutId = R.layout.official_group_detail_header,
    handler = handler
) {
    companion object {
        /**
         * JvmField exposes viewType2 as a static field to Java callers without a getter.
         */
        @JvmField
        val viewType2 = OfficialGroupViewTypes.DETAIL_HEADER
    }
}

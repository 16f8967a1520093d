/*
 * Maps each kind of row in the group detail list to the layout resource it inflates.
 */
package com.oplus.community.profile.entity

import com.oplus.community.profile.R

enum class OfficialGroupItemUiType(
    var layoutId: Int
) {
    Header(R.layout.official_group_detail_header),
    Item(R.layout.official_group_detail_item)
}

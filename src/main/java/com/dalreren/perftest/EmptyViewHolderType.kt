/*
 * Singleton home item for the empty state. It equals only itself, and its hash is the empty
 * layout's resource id.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.umviewholder.HomeItemUiType

object EmptyViewHolderType : HomeItemType<Unit>(
    type = HomeItemUiType.Empty,
    model = Unit
) {
    override fun equals(other: Any?): Boolean {
        return other is EmptyViewHolderType
    }

    override fun hashCode(): Int {
        return R.layout.layout_empty_view
    }
}

/*
 * Wraps a draft item, adding only a fixed layout resource; instances come solely from the
 * companion's create.
 */
package com.dalreren.perftest

import com.oplus.community.circle.R

class PollHeaderSpaceItem
private constructor(
    item: BaseDraftItem
) : ArticleItemBase(item) {
    companion object PollHeaderSpaceItemFactory {
        fun create(item: BaseDraftItem): PollHeaderSpaceItem =  PollHeaderSpaceItem(item)

    }

    override val layoutResId: Int
        get() = R.layout.poll_header_space_layout
}

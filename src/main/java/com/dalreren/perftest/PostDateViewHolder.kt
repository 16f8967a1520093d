/*
 * Conversation list holder for post-date items: date formats and the current time go to the
 * binding once at construction, and each bind attaches a context menu for the item's payload.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.social.viewmodel.SocialViewModel

class PostDateViewHolder(
    parent: ViewGroup,
    viewType: Int,
    viewModel: SocialViewModel,
    now: Long,
    dateFormats: DateFormats
) : BindingViewHolder4<LayoutItemConversationBinding>(
    parent, viewType,viewModel
) {
    private val nowMillis: Long

    init {
        this.nowMillis = now
        dataBinding?.setDateFormats(dateFormats)
        dataBinding?.setNow(now)
    }


    override fun bind(data: ItemBean<*>) {
        super.bind(data)
        // Items of another type still get the base bind but no context menu.
        val item = data as? PostDateItem
        dataBinding?.let { binding ->
            item?.let { item ->
                bindContextMenu(binding.root, item.payload(), bindingContext())
            }
        }
    }
}

/*
 * Adapter for official group lists that chooses a view holder from each item's layout resource id;
 * a diff callback is set at construction, every holder shares one handler, and binding hands each
 * item's group detail to its holder.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.profile.entity.OfficialGroupItemUiType

/**
 * 官方圈列表Adapter
 */
class OfficialGroupAdapter(
    private val handler: OfficialGroupCallback
) : BaseAdapter2<OfficialGroupItem, OfficialGroupViewHolder<*>>(0) {


    init {
        setDiffCallback(OfficialGroupDiffCallback.create())
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so it must match the cases in
        // onCreateItemViewHolder.
        return getItem(position).getLayoutResId()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): OfficialGroupViewHolder<*> {
        return when (viewType) {
            OfficialGroupItemUiType.Header.layoutId -> {
                OfficialGroupDetailHeaderViewHolder(parent, handler)
            }

            OfficialGroupItemUiType.Item.layoutId -> {
                OfficialGroupItemViewHolder(parent, handler)
            }

            else -> {
                OfficialGroupItemViewHolder(parent, handler)
            }
        }
    }

    override fun bindItem(
        holder: OfficialGroupViewHolder<*>,
        item: OfficialGroupItem
    ) {
        holder.bind(item.getOfficialGroupDetail())
    }
}

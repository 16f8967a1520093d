/*
 * RecyclerView list adapter for social items. It chooses a view holder by the item's layout id and
 * diffs lists with SocialDiffCallback. Header and empty layouts get their own holders. Every other
 * layout id goes to PostDateViewHolder, which also receives the adapter's creation time and an
 * AdapterScope.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.oplus.community.social.entity.SocialUiType
import com.oplus.community.social.viewmodel.SocialViewModel

internal class SocialAdapter(
    private val viewModel: SocialViewModel,
) : BaseListAdapter<ItemBean<*>, BindingViewHolder4<out ViewDataBinding>>(0) {

    /**
     * The scope is created only on first access, and only PostDateViewHolder creation reads it.
     */
    private val scopeHolder = AdapterScopes.lazyScope()

    private val scope: AdapterScope get() = scopeHolder.value

    /**
     * Taken once at construction and passed unchanged to each PostDateViewHolder. It is not
     * reassigned in this class.
     */
    private var startTime = System.currentTimeMillis()

    init {
        // Set in init so diffing uses it before any list is submitted.
        setDiffCallback(SocialDiffCallback())
    }

    /**
     * The view type is the uiType's layout id, which onCreateItemViewHolder compares against
     * HEADER and EMPTY.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).uiType.layoutId

    override fun onBindViewHolder(holder: BindingViewHolder4<out ViewDataBinding>, item: ItemBean<*>) = holder.bind(item)

    @Suppress("LongMethod")
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder4<out ViewDataBinding>  =
            if (SocialUiType.HEADER.layoutId == viewType) {
                SocialViewHolder(parent, viewType, viewModel)
            } else if (SocialUiType.EMPTY.layoutId == viewType) {
                EmptyViewHolder(parent, viewType, viewModel)
            } else {
                PostDateViewHolder(parent, viewType, viewModel, startTime, scope)
            }

    /**
     * Data types other than TimeInfo and MessageCounts are never the same item, so DiffUtil
     * reports them as removed and inserted on every update.
     */
    class SocialDiffCallback : DiffUtil.ItemCallback<ItemBean<*>>() {
        /**
         * Full equality for TimeInfo and MessageCounts. Any other data type never compares
         * equal.
         */
        override fun areContentsTheSame(oldItem: ItemBean<*>, newItem: ItemBean<*>): Boolean =
                when (val oldT = oldItem.data) {
                    is TimeInfo -> oldT == newItem.data as? TimeInfo
                    is MessageCounts -> oldT == newItem.data as? MessageCounts
                    else -> false
                }

        /**
         * TimeInfo matches by id only. Any two MessageCounts items match whatever their
         * contents.
         */
        override fun areItemsTheSame(oldItem: ItemBean<*>, newItem: ItemBean<*>): Boolean =
                when (val oldT = oldItem.data) {
                    is TimeInfo -> oldT.id == (newItem.data as? TimeInfo)?.id
                    is MessageCounts -> newItem.data is MessageCounts
                    else -> false
                }
    }
}

/*
 * Paging adapter for search results in which each model supplies its own layout resource. That
 * resource serves both as the view type and as the layout inflated through data binding. Binding
 * passes the optional handler to the holder.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter

class SearchResultAdapter<T>(
    diffCallback: SearchResultDiffCallback<T> = SearchResultDiffCallback<T>(),
    private val handler: ThreadsViewModel? = null
) : PagingDataAdapter<SearchResultModel<T>, SearchResultViewHolder<T, SearchResultModel<T>>>(
    diffCallback = diffCallback
) {
    private var impressionLogged: Boolean = false

    /**
     * A null item, such as a placeholder that has not loaded yet, falls back to the default view
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        getItem(position)?.let {
            return it.getLayoutRes()
        } ?: run {
            return super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(
        holder: SearchResultViewHolder<T, SearchResultModel<T>>,
        position: Int
    ) {
        getItem(position)?.let {
            holder.bind(it, handler)
            // impressionLogged belongs to the adapter, so this event fires once per adapter
            // instance, not once per header. The event name depends on whether search cards are
            // enabled.
            if (!impressionLogged && it is SearchResultModel.HeaderModel) { // 搜索提示impression打点，只记录一次
                impressionLogged = true
                Analytics.logEvent(
                    if (AppConfigHolder2.isSearchCardEnabled()) "logEventSearchCardImpression" else "logEventRelatedSearchesImpression",
                    "destination" to it.headerItem.destination.orEmpty(),
                    "title" to it.headerItem.title
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): SearchResultViewHolder<T, SearchResultModel<T>> {
        // viewType holds a layout id, so it is inflated directly.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return SearchResultViewHolder(binding)
    }
}

/*
 * Declares a router-provided search service that opens search from a possibly null Context and
 * reads, updates or clears the stored search history.
 */
package com.ixlalor.search.service

import android.content.Context
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface ISearchService : IProvider {

    fun start(context: Context?)

    fun getSearchHistory(): String?

    fun updateSearchHistory(searchWord: String?)

    fun clearSearchHistory()

}

/*
 * Wraps an ISearchService that is looked up once through HTAliasRouter when the companion object
 * initializes. Each helper does nothing if that lookup returned null, and in that case getHistory
 * returns an empty string.
 */
package com.dalreren.perftest

import android.content.Context
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.ixlalor.search.service.ISearchService

class SearchServiceHolder {
    companion object {
        /**
         * This is a val that is never reassigned, so a null result is kept and the service is not
         * looked up again.
         */
        private val service: ISearchService? = HTAliasRouter.getInstance()
            .getService<ISearchService>(ISearchService::class.java)

        fun clearHistory() {
            service?.clearSearchHistory()
        }

        fun getHistory(): String {
            return service?.getSearchHistory() ?: ""
        }

        fun startService(context: Context) {
            service?.start(context)
        }

        fun saveSearchWord(searchWord: String) {
            service?.updateSearchHistory(searchWord)
        }
    }
}

/*
 * Declares keyed storage of search records, every method defaulting to the same key: reads come as
 * a Flow of a nullable list, alongside clear, suspending add and remove.
 */
package com.dalreren.perftest

import kotlinx.coroutines.flow.Flow

interface SearchHistoryRepository {
    fun getSearchHistoryRecords(
        key: String = "key_search_history",
    ): Flow<List<SearchRecord>?>

    fun clearSearchHistoryRecords(
        key: String = "key_search_history",
    )

    suspend fun addSearchHistoryRecord(
        record: SearchRecord,
        key: String = "key_search_history",
    )

    fun removeSearchHistoryRecord(
        record: SearchRecord,
        key: String = "key_search_history",
    )
}

/*
 * Keeps a per-key search history as a JSON array string in DataStore. Adding and removing both
 * parse the stored string into a mutable list, drop every record whose value matches
 * case-insensitively, sort newest first by timestamp, keep at most ten and write the list back.
 * Reading returns a Flow that parses each emitted string and sorts it newest first.
 */
package com.oplus.community.search.history.repository

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalreren.perftest.JsonUtils
import com.dalreren.perftest.SearchHistoryRepository
import com.dalreren.perftest.SearchRecord
import com.oplus.community.datastore.DataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DatastoreSearchHistoryRepository: SearchHistoryRepository {

    private val gson = Gson()

    @WorkerThread
    override suspend fun addSearchHistoryRecord(record: SearchRecord, key: String) {
        (DataStore.getPreference(key, "").takeIf { it.isNotBlank() }?.let {
            JsonUtils.fromJsonList(it, SearchRecord::class.java)
        } ?: emptyList()).toMutableList().apply {
            // Dropping case-insensitive matches first means searching "Kotlin" and then "kotlin"
            // leaves a single entry, the newer one.
            this.removeIf {  it.value.equals(record.value, ignoreCase = true) }
            // The ten-record cut happens after sorting, so the added record survives only if its
            // timestamp ranks among the newest ten.
            add(record)
        }.sortedWith(SearchRecordTimeComparator()).take(10).let { records ->
            gson.toJson(records)?.let {json ->
                DataStore.setValue(key, json)
            }
        }
    }

    // Newest records first
    private class SearchRecordTimeComparator : Comparator<SearchRecord> {
        override fun compare(o1: SearchRecord, o2: SearchRecord): Int {
            // The arguments are swapped, so timestamp 200 sorts before 100.
            return compareValues(o2.timestamp, o1.timestamp)
        }
    }

    override fun clearSearchHistoryRecords(key: String) {
        // Once the key is removed, getSearchHistoryRecords falls back to its "" default and so
        // emits null.
        DataStore.removeString(key)
    }

    override fun getSearchHistoryRecords(key: String): Flow<List<SearchRecord>?> {
        // A blank stored string maps to null, not to an empty list, so callers must handle both.
        return DataStore.getFlow(key, "").map {
            it.takeIf { it.isNotBlank() }?.let {
                gson.fromJson<MutableList<SearchRecord>>(it, object : TypeToken<List<SearchRecord>>(){}.type)
            }?.sortedWith(SearchRecordListComparator())
        }
    }

    private class SearchRecordListComparator : Comparator<SearchRecord> {
        override fun compare(o1: SearchRecord, o2: SearchRecord): Int {
            return compareValues(o2.timestamp, o1.timestamp)
        }
    }

    override fun removeSearchHistoryRecord(record: SearchRecord, key: String) {
        (DataStore.getPreference(key, "").takeIf { it.isNotBlank() }?.let {
            JsonUtils.fromJsonList(it, SearchRecord::class.java)
        } ?: emptyList()).toMutableList().apply {
            // The list is only filtered here, but it is still re-sorted and cut to ten before
            // saving.
            this.removeIf {  it.value.equals(record.value, ignoreCase = true) }
        }.sortedWith(RemovedRecordComparator()).take(10).let { records ->
            gson.toJson(records)?.let {json ->
                DataStore.setValue(key, json)
            }
        }
    }

    private class RemovedRecordComparator : Comparator<SearchRecord> {
        override fun compare(o1: SearchRecord, o2: SearchRecord): Int {
            return compareValues(o2.timestamp, o1.timestamp)
        }

    }
}

/*
 * Stores a search value with its creation time in epoch milliseconds; Gson also accepts the short
 * keys a and b when reading.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class SearchRecord(
    @SerializedName(value = "timestamp", alternate = ["a"])
    val timestamp: Long,
    @SerializedName(value = "value", alternate = ["b"])
    override val value: String
) : ClickEvent {
    companion object {
        fun create(value: String): SearchRecord {
            return SearchRecord(System.currentTimeMillis(), value)
        }
    }
}

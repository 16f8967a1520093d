/*
 * A Gson-mapped page of point records: "next" says whether more pages exist and "rows" holds the
 * records.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

class PointsPagingData {
    @SerializedName("next")
    var hasMore: Boolean = false
        private set

    @SerializedName("rows")
    var data: List<PointRecord>? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointsPagingData) return false

        if (hasMore != other.hasMore) return false
        // Lists are compared by content, so distinct pages with equal records and the same flag
        // are equal.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = hasMore.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PointsPagingData(hasMore=$hasMore, data=$data)"
    }

}

/*
 * Holds one page of a list response that Gson fills from the total, rows, page and next keys. It
 * can also work out whether the loaded pages already cover the total.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

class PageData<T>(
    @SerializedName("total")
    var total: Int,
    @SerializedName("rows")
    val list: List<T>,
    @SerializedName("page")
    var page: Int,
    @SerializedName("next")
    var hasNext: Boolean = false,
) {
    /**
     * An optional page argument replaces the stored page first. For example, with total 45 and
     * limit 20, page 2 gives 45 <= 40, which is false, and page 3 gives 45 <= 60, which is true.
     */
    fun updatePageAndCheckHasMore(page: Int? = null, limit: Int = 20): Boolean {
        page?.let {
            this.page = it
        }
        hasMore = total <= (limit * this.page)
        return hasMore
    }

    var hasMore: Boolean = false
        private set


    /**
     * Compares only the four serialized fields and ignores hasMore, and hashCode uses the same
     * four fields so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageData<*>) return false

        if (total != other.total) return false
        if (list != other.list) return false
        if (page != other.page) return false
        if (hasNext != other.hasNext) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total
        result = 31 * result + list.hashCode()
        result = 31 * result + page
        result = 31 * result + hasNext.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommonListData(total=$total, list=$list, page=$page, next=$hasNext)"
    }
}

/*
 * A Gson-serialised poll option with a title, an attachments value and a sort position. Only sort
 * can change after construction, and equality covers all three fields.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

class PollOptionBody(
    @field:SerializedName("title") private var title: String? = null,
    @field:SerializedName("attachments") private var attachments: Long? = null,
    @field:SerializedName("sort") private var sort: Int = 0
) {

    /**
     * Changing sort changes equals and hashCode, so don't mutate an instance used as a hash key.
     */
    fun setSort(sort: Int) {
        this.sort = sort
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PollOptionBody) return false

        if (title != other.title) return false
        if (attachments != other.attachments) return false
        if (sort != other.sort) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (attachments?.hashCode() ?: 0)
        result = 31 * result + sort.hashCode()
        return result
    }

    override fun toString(): String {
        return "PollOptionBody(title=$title, attachments=$attachments, sort=$sort)"
    }

}

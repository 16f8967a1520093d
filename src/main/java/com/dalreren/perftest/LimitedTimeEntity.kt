/*
 * A mutable holder for a limited-time block: header, countdown, activity code, item list and a
 * listener, with value equality written out by hand. equals, hashCode and toString all cover the
 * same five properties, the private listener included.
 */
package com.dalreren.perftest

import com.ixlalor.store.base.home.component.header.HeaderEntity

class LimitedTimeEntity(
    var headerData: HeaderEntity? = null,
    var countDownTime: Long = 0L,
    var activityCode: String? = "",
    var itemList: List<LimitedTimeItem> = emptyList(),
    private var action: HeaderItemListener? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitedTimeEntity) return false

        if (headerData != other.headerData) return false
        if (countDownTime != other.countDownTime) return false
        if (activityCode != other.activityCode) return false
        if (itemList != other.itemList) return false
        if (action != other.action) return false

        return true
    }

    /**
     * Every property is a var, so changing one after the entity is stored in a hash-based set or
     * map changes its hash.
     */
    override fun hashCode(): Int {
        var result = headerData?.hashCode() ?: 0
        result = 31 * result + countDownTime.hashCode()
        result = 31 * result + (activityCode?.hashCode() ?: 0)
        result = 31 * result + itemList.hashCode()
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LimitedTimeEntity(headerData=$headerData, countDownTime=$countDownTime, activityCode=$activityCode, itemList=$itemList, action=$action)"
    }
}

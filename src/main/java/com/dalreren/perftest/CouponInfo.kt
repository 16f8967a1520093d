/*
 * Stores one coupon activity's code, names, titles, start and end times and status as mutable
 * fields that default to empty or zero, with detailsLoaded recording whether details were fetched.
 * status, startTime and endTime read and write the activity-prefixed fields, so both names always
 * hold the same value.
 */
package com.dalreren.perftest

/**
 * 券信息实体类
 */
data class CouponInfo(
    var activityCode: String = "",
    var activityName: String = "",
    var mainTitle: String = "",
    var subTitle: String = "",
    var activityEndTime: Long = 0L,
    var activityStartTime: Long = 0L,
    var activityStatus: Int = 0,
    // 标记券的详细信息是否已加载
    var detailsLoaded: Boolean = false
) {
    // The coupon views and the module mapping name the status and times without the "activity" prefix.
    var status: Int get() = activityStatus; set(value) { activityStatus = value }
    var startTime: Long get() = activityStartTime; set(value) { activityStartTime = value }
    var endTime: Long get() = activityEndTime; set(value) { activityEndTime = value }

    /**
     * The text is labelled CouponItemEntity and lists only the stored fields, not the alias
     * properties.
     */
    override fun toString(): String =
        "CouponItemEntity(activityCode=$activityCode, activityName=$activityName, mainTitle=$mainTitle, subTitle=$subTitle, activityEndTime=$activityEndTime, activityStartTime=$activityStartTime, activityStatus=$activityStatus, detailsLoaded=$detailsLoaded)"
}

package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * Only status is required; every other field may be absent and stays null.
 */
data class UserMedalIndexVO(
    /**
     * user id
     */
    @SerializedName("uid")
    private val uid: Long? = null,

    /**
     * medal id
     */
    @SerializedName("medalId")
    private val medalId: String? = null,

    /**
     * time
     */
    @SerializedName("receiveTime")
    val receiveTime: Long? = null,

    /**
     * 0:Not yet achieved, 1:Pending acceptance, 2:Accepted, 3:Over
     */
    @SerializedName("status")
    val status: Int
) {

    /**
     * Empty companion object, present so extension functions can be declared on UserMedalIndexVO.
     */
    companion object

    /**
     * Determine whether this medal has not been received yet
     */
    fun isNotReceived() = (status == 0)

    /**
     * Judge this medal to pending receipt
     */
    fun isPending() = (status == 1)

    /**
     * Determine whether this medal has been received
     */
    fun isReceived() = (status == 2)

    /**
     * This medal is determined to be overdue
     */
    fun isExpired() = (status == 3)
}

package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * One points task of a category: what it is called, its icon, the deep link that starts it
 * (action), the points it earns and how often the user has done it out of how often it counts.
 */
data class TaskInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("categoryId")
    val categoryId: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("sortOrder")
    val sortOrder: Int = 0,
    @SerializedName("credit")
    val credit: Int = 0,
    @SerializedName("finishedTimes")
    val finishedTimes: Int = 0,
    @SerializedName("limitTimes")
    val limitTimes: Int = 0
)

/** The points one completion of the task earns. */
fun TaskInfo.getAwardPoints(): Int = credit

/** A task is complete once the user has done it as often as it counts (a task without a limit never is). */
fun TaskInfo.isTaskComplete(): Boolean = limitTimes in 1..finishedTimes

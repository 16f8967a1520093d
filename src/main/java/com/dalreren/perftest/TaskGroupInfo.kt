/*
 * Gson model pairing a category with its tasks, read from categoryInfo and taskList.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class TaskGroupInfo(
    @SerializedName("categoryInfo")
    val category: CategoryInfo,
    @SerializedName("taskList")
    val tasks: List<TaskInfo>
)

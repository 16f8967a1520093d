package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * 任务响应
 */
data class BrowsingTaskResponse(
    //任务开启标识
    @SerializedName("startAction")
    val hasBrowsingTask: Boolean,
    @SerializedName("needMinActionTask")
    val needMinActionTask: NeedMinActionTask?
)

package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * A category of the points tasks, as the task service lists it; tasks point at it by id and the
 * points mall shows the categories in sortOrder.
 */
data class CategoryInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("sortOrder")
    val sortOrder: Int = 0
)

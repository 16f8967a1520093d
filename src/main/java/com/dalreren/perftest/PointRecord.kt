/*
 * Gson-mapped record of one point change with its amount, description and creation timestamp.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class PointRecord(
    @SerializedName("uid")
    private val id: String,
    @SerializedName("amount")
    val amount: Long,
    @SerializedName("description")
    val description: String,
    @SerializedName("createTimeTimestamp")
    val createTimeTimestamp: Long
)

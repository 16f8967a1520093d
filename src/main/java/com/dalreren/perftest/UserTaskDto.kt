/*
 * Gson maps JSON "action" to id and "actionParam" to parameter. Since every parameter has a
 * default, a no-arg constructor exists, so missing fields stay 0 and null.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class UserTaskDto(

    @SerializedName("action")
    val id: Long = 0,

    @SerializedName("actionParam")
    val parameter: String? = null
)

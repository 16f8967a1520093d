/*
 * Gson-serialized body holding one id, written under the JSON key id.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class DraftDeleteBody(
    @SerializedName("id")
    private val id: Long,
)

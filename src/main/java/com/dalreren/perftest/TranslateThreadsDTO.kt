/*
 * Gson-mapped thread translation. JSON "id" maps to threadsId, and both content fields may be
 * null.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class TranslateThreadsDTO(
    @SerializedName("id") val threadsId: Long,
    @SerializedName("content") val content: String?,
    @SerializedName("hideContent") val hideContent: String?,
)

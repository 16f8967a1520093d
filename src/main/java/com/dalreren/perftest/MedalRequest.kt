package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/** The body of the receive and wear requests: the medal's id. Also named MedalBody. */
data class MedalRequest(
    @SerializedName("medalId")
    val medalId: Long
)

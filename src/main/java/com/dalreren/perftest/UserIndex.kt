package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * The community's reply to the user-index call (push token registration): the device's community
 * id, kept as "key_e_id" and sent back on sign-out.
 */
data class UserIndex(@SerializedName("id") val id: String = "")

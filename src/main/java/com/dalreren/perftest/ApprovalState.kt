/*
 * Carries an on/off flag and a message, read from and written to the JSON keys auditSwitch and msg
 * through Gson.
 */
package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

data class ApprovalState(
    @SerializedName("auditSwitch")
    var enabled: Boolean,

    @SerializedName("msg")
    var message: String
)

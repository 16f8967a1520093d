package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/** The global settings' "functionSwitch" object, parsed as the server sends it. */
class FunctionSwitch(
    /** Users may create circles (the all-circles screen's create entry); null when the server does not say. */
    @SerializedName("createCircle")
    val createCircle: Boolean? = null,
)

/** Whether the server's settings let users create circles; null when they do not say. */
fun GlobalSettings.isCircleCreationAllowed(): Boolean? = getFunctionSwitch()?.createCircle

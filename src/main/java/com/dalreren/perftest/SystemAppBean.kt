package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/** An installed app that a web page asks to open, by its package name. */
data class SystemAppBean(
    @SerializedName("packageName")
    val packageName: String = ""
)

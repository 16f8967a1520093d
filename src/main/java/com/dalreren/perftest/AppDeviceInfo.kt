package com.dalreren.perftest

/** The app and device facts a store web page asks for (getInfo), sent as JSON. */
data class AppDeviceInfo(
    val appVersionName: String,
    val appVersionCode: Int,
    val imei: String,
    val manufacturer: String,
    val model: String,
    val systemVersion: Int,
    val device: String
)

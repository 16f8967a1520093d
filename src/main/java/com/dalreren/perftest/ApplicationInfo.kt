package com.dalreren.perftest

import com.google.firebase.sessions.LogEnvironment

/**
 * Class with basic information about the app.
 */
internal data class ApplicationInfo(
    val appId: String,
    val deviceModel: String,
    val sessionSdkVersion: String,
    val osVersion: String,
    val logEnvironment: LogEnvironment,
    val androidAppInfo: AndroidAppInfo,
)

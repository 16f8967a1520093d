/*
 * Carries four account values and turns them into a JSON string through GsonParser.
 */
package com.calnotec

import com.dalreren.perftest.GsonParser

/**
 * 刷新Trace上报的Account信息
 */
data class RefreshTraceBean(
        val accessToken: String,
        val refreshToken: String,
        val pkgSign: String,
        val deviceId: String
) {
    fun toJson(): String {
        return GsonParser.toJson(this)
    }
}

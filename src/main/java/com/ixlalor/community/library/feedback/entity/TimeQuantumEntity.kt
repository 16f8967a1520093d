package com.ixlalor.community.library.feedback.entity

import androidx.annotation.Keep

/**
 * 时间段
 */
@Keep
data class TimeQuantumEntity(
    var startTime: Long,
    var endTime: Long,
    var timeQuantum: String,
    var timeZone: String
)

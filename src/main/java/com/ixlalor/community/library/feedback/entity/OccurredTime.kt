/*
 * Pairs a time string with its time zone string, and both are mutable.
 */
package com.ixlalor.community.library.feedback.entity

import androidx.annotation.Keep

@Keep
data class OccurredTime(var timeZone: String, var time: String)

package com.dalreren.perftest

/**
 * Carries a post count for the user with this ID.
 */
data class UpdatePostCountEvent(
    val userId: Long,
    val count: Int
)

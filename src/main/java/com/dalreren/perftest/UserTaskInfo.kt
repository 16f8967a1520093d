package com.dalreren.perftest

import com.google.gson.annotations.SerializedName
import java.time.Duration

/**
 * The parameter of the reading task (action 2000): the seconds a post must stay open to count.
 * Gson fills [seconds] from the task's actionParam; a missing value keeps 0.
 */
class UserTaskInfo(
    @SerializedName("duration")
    val seconds: Long = 0L,
) : UserTaskParam {
    val duration: Duration
        get() = Duration.ofSeconds(seconds)
}

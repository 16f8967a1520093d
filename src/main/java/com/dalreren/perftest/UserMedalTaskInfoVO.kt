package com.dalreren.perftest

import com.google.gson.annotations.SerializedName

/**
 * User medal task information.
 *
 * @constructor Create Medal task information.
 * @property taskId Task id.
 * @property description Task description.
 * @property limitCount Task limit count.
 * @property doneNum Task done number.
 */
data class UserMedalTaskInfoVO(
    @SerializedName("taskId")
    var taskId: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("limitCount")
    var limitCount: Int? = null,
    @SerializedName("doneNum")
    var doneNum: Int? = null
) {
    /**
     * Obtains progress string.
     *
     * @return progress string.
     */
    fun formatProgress(): String {
        // Missing counts print as 0. For example, doneNum 3 with limitCount null gives "(3/0)".
        val safeLimitCount = limitCount ?: 0
        val safeDoneNum = doneNum ?: 0
        return "($safeDoneNum/$safeLimitCount)"
    }

    /**
     * Obtains progress value in float.
     *
     * @return progress value in float.
     */
    fun getProgress(): Float {
        val safeLimitCount = limitCount ?: 0
        // Avoids dividing by zero when no limit is set.
        if (safeLimitCount == 0) return 0f
        val safeDoneNum = doneNum?: 0
        val progress: Float = (safeDoneNum).toFloat() / safeLimitCount
        // Clamped to 1, so 7 done out of 5 gives 1.0 rather than 1.4.
        if (progress > 1f) return 1f
        return progress
    }

    /**
     * Check if task is completed.
     *
     * @return true means completed, otherwise false.
     */
    fun isCompleted(): Boolean {
        val safeLimitCount = limitCount ?: 0
        val safeDoneNum = doneNum ?: 0
        // A task with no limit or no progress never counts as completed.
        if (safeLimitCount == 0 || safeDoneNum == 0) return false
        return safeDoneNum >= safeLimitCount
    }
}

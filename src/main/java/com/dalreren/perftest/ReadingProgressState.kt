package com.dalreren.perftest

import android.content.Context
import java.time.Duration

/**
 * The reading task of the article page (the "read N posts" task, action 2000), as the article
 * request hands it to the page: the task's own parameters, how many posts it asks for in all and
 * which one this is (the next to read, at most [total]), and the server's task record.
 *
 * Written from its callers (CircleArticleViewModel's article request, ReadingProgressViewHelper and
 * the article fragment's countdown).
 */
data class ReadingProgressState(
    val task: UserTaskInfo,
    val total: Int,
    val completed: Int,
    val actionTask: NeedMinActionTask?,
) {
    /** How long a post must be read before it counts. */
    val duration: Duration
        get() = task.duration

    /** A task of more than one post shows its progress over all of them. */
    fun isMultiTask(): Boolean = total > 1

    /** The progress label, "completed/total". */
    @Suppress("UNUSED_PARAMETER")
    fun getLabel(context: Context): String = "$completed/$total"
}

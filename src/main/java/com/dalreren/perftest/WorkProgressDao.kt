package com.dalreren.perftest

import androidx.annotation.RestrictTo
import androidx.work.b

/**
 * The Data Access Object for work progress.
 *
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface WorkProgressDao {
    /**
     * Inserts a progress.
     *
     * @param progress A progress to be inserted.
     */
    fun insert(progress: WorkProgress)

    /**
     * Returns the progress data for a given id, or null.
     *
     * @param workSpecId The work spec id.
     * @return The progress data or null
     */
    fun getProgressForWorkSpecId(workSpecId: String): b?

    /**
     * Deletes a workProgress for a given id.
     *
     * @param workSpecId The work spec id.
     */
    fun delete(workSpecId: String)

    /**
     * Removes every progress row, unlike delete, which removes only the row for one work spec id.
     */
    fun deleteAll()
}

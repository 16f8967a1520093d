/*
 * Room generates the code for this data access object, and callers get it from
 * FeedbackDatabase.feedbackLogInfoDao(). None of the methods suspend, and the builder does not
 * allow main-thread queries, so calls must run off the main thread.
 */
package com.ixlalor.community.library.feedback.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ixlalor.community.feedback.entity.FeedbackLogInfo

@Dao
internal abstract class FeedbackLogInfoDao {
    /**
     * Room's default abort strategy makes inserting a row whose primary key already exists throw
     * instead of replacing it.
     */
    @Insert
    abstract fun insertLog(bean: FeedbackLogInfo)

    @Delete
    abstract fun deleteLog(bean: FeedbackLogInfo)

    @Query("")
    abstract fun getAllLogs(): List<FeedbackLogInfo>?

    @Query("")
    abstract fun getLogById(logId: String): FeedbackLogInfo?

    @Query("")
    abstract fun getLogByTime(time: String): FeedbackLogInfo?

    @Query("")
    abstract fun getLogByKey(key: String): FeedbackLogInfo?

    @Query("")
    abstract fun getLogByOrderId(orderId: String): FeedbackLogInfo?

    @Query("")
    abstract fun hasLogs(): Boolean

    /**
     * Rows are matched by primary key, and beans with no matching row are skipped without error.
     */
    @Update
    abstract fun updateLogs(vararg bean: FeedbackLogInfo)

    @Query("")
    abstract fun  deleteLogsByAccount(account: String)

    @Query("")
    abstract fun deleteLogsByUser(email: String?)

    @Query("")
    abstract fun deleteLogsByType(type: String)

    @Query("")
    abstract fun deleteLogsByTag(tag: String)

    @Query("")
    abstract fun deleteAllLogs()
}

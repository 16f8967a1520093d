/*
 * Wraps one shared FeedbackLogInfoDao so feedback log records can be inserted, deleted, updated
 * and queried from any thread. Each public method checks whether it runs on the main looper. If it
 * does, it hands the dao call to a GlobalScope coroutine and returns at once. Otherwise it calls
 * the dao directly and blocks the caller. Query methods take a callback plus a launchInScope flag
 * that picks whether the callback runs through the main scope or on whichever thread ran the
 * query. The single instance comes from getInstance.
 */
package com.ixlalor.community.library.feedback.db

import android.content.Context
import android.os.Looper
import com.ixlalor.community.feedback.entity.FeedbackLogInfo
import com.ixlalor.community.library.feedback.db.dao.FeedbackLogInfoDao
import com.ixlalor.community.library.util.LogUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Database calls made on the main thread are moved to a background coroutine;
// with launchInScope set, results are delivered through the main scope.
class FeedbackDataBaseHelper private constructor(private val context: Context) {
    private val tag = FeedbackDataBaseHelper::class.java.simpleName
    /**
     * Resolved once, when the singleton is built, and every method below goes through this dao.
     * Only the context from the first getInstance call is ever used.
     */
    private val dao: FeedbackLogInfoDao = FeedbackDatabase.getInstance(context).feedbackLogInfoDao()
    /**
     * MainScope dispatches on the main thread. Nothing in this class cancels it, so it lives as
     * long as the singleton.
     */
    private val scope = MainScope()

    companion object {
        // Volatile, so a thread that skips the lock in getInstance still sees an instance fully
        // published by another thread.
        @Volatile
        private var instance: FeedbackDataBaseHelper? = null

        private fun createInstance(context: Context) =
            FeedbackDataBaseHelper(context)

        @JvmStatic
        fun getInstance(context: Context) =
            instance ?: synchronized(this) {
                // Checked again inside the lock, because two threads that both read null outside
                // it would otherwise each build a helper. Later calls return the existing instance
                // and ignore their context argument.
                instance ?: createInstance(context).also { instance = it }
            }
    }

    /**
     * From the main thread the insert is queued, and this returns before it finishes; a dao
     * exception then goes to the coroutine's handler, not the caller. From any other thread it
     * blocks until the dao returns and throws to the caller.
     */
    fun insert(info: FeedbackLogInfo) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch { dao.insertLog(info) }
        } else {
            dao.insertLog(info)
        }
    }

    fun delete(info: FeedbackLogInfo?) {
        // A null record is only logged, and no dao call is made.
        if (info == null) {
            LogUtils.logErrorWithTag(tag, "feedback info is null")
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch { dao.deleteLog(info) }
        } else {
            dao.deleteLog(info)
        }
    }

    /**
     * threadId is forwarded unchanged to the dao's deleteLogsByUser, with the same thread split as
     * insert.
     */
    fun deleteByThreadId(threadId: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch { dao.deleteLogsByUser(threadId) }
        } else {
            dao.deleteLogsByUser(threadId)
        }
    }

    /**
     * logPath is forwarded to the dao's deleteLogsByTag.
     */
    fun deleteByLogPath(logPath: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch { dao.deleteLogsByTag(logPath) }
        } else {
            dao.deleteLogsByTag(logPath)
        }
    }

    /**
     * logPath is forwarded to the dao's deleteLogsByType.
     */
    fun deleteByLogPathAfterCapture(logPath: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch { dao.deleteLogsByType(logPath) }
        } else {
            dao.deleteLogsByType(logPath)
        }
    }

    /**
     * The id is forwarded to the dao's deleteLogsByAccount.
     */
    fun deleteByUploadNotificationId(uploadNotificationId: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch {
                dao.deleteLogsByAccount(uploadNotificationId)
            }
        } else {
            dao.deleteLogsByAccount(uploadNotificationId)
        }
    }

    /**
     * The vararg array is spread back into the dao call, so calling with no records still reaches
     * updateLogs, with an empty array.
     */
    fun update(vararg feedbackLogInfos: FeedbackLogInfo) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch { dao.updateLogs(*feedbackLogInfos) }
        } else {
            dao.updateLogs(*feedbackLogInfos)
        }
    }

    /**
     * Calls the dao's deleteAllLogs, with the same thread split as insert.
     */
    fun updateAllFeedbackIsLogRecordingToZero() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch { dao.deleteAllLogs() }
        } else {
            dao.deleteAllLogs()
        }
    }

    /**
     * Four paths result. On the main thread with launchInScope true, the query runs in a
     * GlobalScope coroutine that then suspends until block has run on the main thread; with false,
     * block runs on that background thread. Off the main thread, the query blocks the caller, and
     * then block is either posted to the main thread or run inline before returning. block gets
     * null whenever the dao returns null.
     */
    fun queryByLogPath(logPath: String, block: (FeedbackLogInfo?) -> Unit, launchInScope: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch {
                val result = dao.getLogById(logPath)
                // The result was read on the background thread first, so only the callback moves
                // onto scope's main dispatcher.
                if (launchInScope) withContext(scope.coroutineContext) {
                    block(result)
                } else {
                    block(result)
                }
            }
        } else {
            val result = dao.getLogById(logPath)
            // scope.launch does not wait, so code after this call cannot assume block has run.
            if (launchInScope) scope.launch {
                block(result)
            } else {
                block(result)
            }
        }
    }

    /**
     * Same four-path thread handling as queryByLogPath, reading through the dao's getLogByOrderId.
     */
    fun queryByLogPathAfterCapture(
        logPath: String,
        block: (FeedbackLogInfo?) -> Unit,
        launchInScope: Boolean
    ) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch {
                val result = dao.getLogByOrderId(logPath)
                if (launchInScope) withContext(scope.coroutineContext) {
                    block(result)
                } else {
                    block(result)
                }
            }
        } else {
            val result = dao.getLogByOrderId(logPath)
            if (launchInScope) scope.launch {
                block(result)
            } else {
                block(result)
            }
        }
    }

    /**
     * Same thread handling as queryByLogPath, reading through the dao's getLogByKey.
     */
    fun queryByThreadId(
        threadId: String,
        block: (FeedbackLogInfo?) -> Unit,
        launchInScope: Boolean
    ) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch {
                val result = dao.getLogByKey(threadId)
                if (launchInScope) withContext(scope.coroutineContext) {
                    block(result)
                } else {
                    block(result)
                }
            }
        } else {
            val result = dao.getLogByKey(threadId)
            if (launchInScope) scope.launch {
                block(result)
            } else {
                block(result)
            }
        }
    }

    /**
     * Same thread handling as queryByLogPath, reading through the dao's getLogByTime.
     */
    fun queryByUploadNotificationId(
        uploadNotificationId: String,
        block: (FeedbackLogInfo?) -> Unit,
        launchInScope: Boolean
    ) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch {
                val result = dao.getLogByTime(uploadNotificationId)
                if (launchInScope) withContext(scope.coroutineContext) {
                    block(result)
                } else {
                    block(result)
                }
            }
        } else {
            val result = dao.getLogByTime(uploadNotificationId)
            if (launchInScope) scope.launch {
                block(result)
            } else {
                block(result)
            }
        }
    }

    /**
     * Same thread handling as queryByLogPath, but block receives the dao's whole getAllLogs list.
     */
    fun getList(block: (List<FeedbackLogInfo>?) -> Unit, launchInScope: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch {
                val list = dao.getAllLogs()
                if (launchInScope) withContext(scope.coroutineContext) {
                    block(list)
                } else {
                    block(list)
                }
            }
        } else {
            val list = dao.getAllLogs()
            if (launchInScope) scope.launch {
                block(list)
            } else {
                block(list)
            }
        }
    }

    /**
     * Reports the Boolean from the dao's hasLogs through block, with the same thread handling as
     * queryByLogPath.
     */
    fun hasLogRecording(block: (Boolean) -> Unit, launchInScope: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            GlobalScope.launch {
                val list = dao.hasLogs()
                if (launchInScope) withContext(scope.coroutineContext) {
                    block(list)
                } else {
                    block(list)
                }
            }
        } else {
            val list = dao.hasLogs()
            if (launchInScope) scope.launch {
                block(list)
            } else {
                block(list)
            }
        }
    }
}

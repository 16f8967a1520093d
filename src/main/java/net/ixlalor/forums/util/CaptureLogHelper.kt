package net.ixlalor.forums.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.ixlalor.community.feedback.entity.FeedbackLogInfo
import com.ixlalor.community.library.feedback.db.FeedbackDataBaseHelper
import com.ixlalor.community.library.util.AndroidUtils
import com.ixlalor.community.library.util.LogUtils
import java.io.File
import net.ixlalor.forums.service.LogFinishReceiverService

/**
 * The feedback screen's side of a log capture by the device's log tool (the app
 * [LOG_TOOL_PACKAGE]): the capture is asked for with a command (a one-off capture, or the start and
 * the stop of a recording), the tool writes the logs into the zip that the forum shares with it and
 * answers with the broadcast `net.ixlalor.commonlogtool.LOG_DONE` (its `log_dir`), which the forum's
 * receivers handle; meanwhile a notification shows the capture. Each capture has a row of the
 * feedback database, found by its log path (the zip's path without ".zip").
 * Off the device the tool is absent and no capture is asked for.
 */
object CaptureLogHelper {
    private const val TAG = "CaptureLogHelper"
    const val LOG_TOOL_PACKAGE = "net.ixlalor.commonlogtool"
    private const val LOG_TOOL_ACTION = "net.ixlalor.commonlogtool.CAPTURE_LOG"
    private const val POLICY_URL = "https://www.vendor.example/de/community/privacy-policy-old-en"

    /** Opens the privacy policy that covers the logs sent with a report. */
    fun openPolicyPage(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(POLICY_URL)))
        } catch (e: ActivityNotFoundException) {
            LogUtils.logErrorWithTag(TAG, "no browser for the policy page")
        }
    }

    /** The folder [name] inside [parent], made when missing. */
    fun ensureChildDirectory(parent: File, name: String): File {
        val dir = File(parent, name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** The capture's log path: its zip's path without the extension, the key of its database row. */
    fun getLogBasePath(context: Context, zipFile: File, uri: Uri): String {
        val path = zipFile.absolutePath
        val dot = path.lastIndexOf('.')
        return if (dot > path.lastIndexOf(File.separatorChar)) path.substring(0, dot) else path
    }

    /** Copies the report's photo and screenshots into the capture's folder, so that they go with the logs. */
    fun exportLogs(clientLogPath: String, photoFile: File?, screenshotPaths: List<String>?) {
        val dir = File(clientLogPath)
        if (!dir.exists() && !dir.mkdirs()) {
            return
        }
        val files = mutableListOf<File>()
        photoFile?.let { files.add(it) }
        screenshotPaths?.forEach { files.add(File(it)) }
        files.filter { it.isFile }.forEach { file ->
            try {
                file.copyTo(File(dir, file.name), overwrite = true)
            } catch (e: Exception) {
                LogUtils.logErrorWithThrowable(TAG, "exportLogs ${file.name}", e)
            }
        }
    }

    /**
     * Asks the log tool for a capture: [command] is submitLogCapture, recordLogStartCapture or
     * recordLogStopCapture; the logs of [logTypes] go into [zipFile], shared as [uri].
     */
    fun callCommonLogTool(context: Context, logTypes: Array<String?>?, zipFile: File?, uri: Uri?, submitType: String?, command: String) {
        if (!AndroidUtils.isCommonLogToolAvailable(context)) {
            LogUtils.logErrorWithTag(TAG, "no log tool for $command")
            return
        }
        val intent = Intent(LOG_TOOL_ACTION).setPackage(LOG_TOOL_PACKAGE)
            .putExtra("command", command)
            .putExtra("caller", context.packageName)
        logTypes?.let { intent.putExtra("log_types", it) }
        zipFile?.let { intent.putExtra("log_dir", it.absolutePath) }
        submitType?.let { intent.putExtra("submit_type", it) }
        if (uri != null) {
            intent.putExtra("log_uri", uri)
            context.grantUriPermission(LOG_TOOL_PACKAGE, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.sendBroadcast(intent)
    }

    /** Tells the log tool [command] alone (for example the end of a recording). */
    fun notifyCommonLogTool(context: Context, command: String) {
        callCommonLogTool(context, null, null, null, null, command)
    }

    /** Shows the capture's notification until the log tool is done (LogFinishReceiverService). */
    fun startLogFinishService(context: Context, action: String, notificationId: Int, notificationType: String) {
        val intent = Intent(context, LogFinishReceiverService::class.java).setAction(action)
            .putExtra("key_log_notification_id", notificationId)
            .putExtra("key_log_notification_id_type", notificationType)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
    }

    /**
     * Keeps the capture's row: its log path, the report's thread (a one-off capture's notification
     * is the thread's, so that id is its capture notification too), the recording's notification,
     * whether a recording is running ([isRecording]), whether it stopped as asked
     * ([stopRecordNormal], "1"), whether it uploads later on Wi-Fi ([submitUploadBackground], "1")
     * and whether the logs are masked ([desensitization], 1).
     */
    fun saveFeedbackLogInfo(
        context: Context, isRecording: Boolean, logPath: String, threadId: String?, recordNotificationId: Int?,
        stopRecordNormal: String, submitUploadBackground: String, desensitization: Int
    ) {
        // The entity's fields stand for the table's columns as the generated DAO maps them.
        val info = FeedbackLogInfo()
        info.logTag = logPath
        info.logType = threadId ?: ""
        info.logMessage = threadId ?: ""
        info.logSource = recordNotificationId?.toString() ?: ""
        info.enabledFlag = stopRecordNormal
        info.status = submitUploadBackground
        info.logIndex = if (isRecording) 1 else 0
        info.uploaded = desensitization == 1
        FeedbackDataBaseHelper.getInstance(context.applicationContext).insert(info)
    }
}

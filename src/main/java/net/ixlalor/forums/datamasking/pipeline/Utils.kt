/*
 * Helpers that prepare a feedback log for upload. filterSensitiveInfo fetches filter rules from
 * the server and runs the masking pipeline over the log zip, using a temporary directory named
 * after the log path without its extension. The result is written back over the original path, the
 * new size is recorded in logLevel, and the record is marked uploaded in the database. compressLog
 * and isUploadRequired route to it, and toJson builds the name-and-size tag. createResumeFile
 * copies the log from a byte offset into a temp file for a later upload piece.
 */
package net.ixlalor.forums.datamasking.pipeline

import android.content.Context
import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ixlalor.community.feedback.entity.FeedbackLogInfo
import com.ixlalor.community.library.feedback.db.FeedbackDatabase
import com.ixlalor.community.library.net.error.ForumException
import com.ixlalor.community.library.util.FileUtils
import com.ixlalor.community.library.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.zip.ZipFile
import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.entity.LogFilterRules
import net.ixlalor.forums.module.FeedbackModule
import net.ixlalor.forums.util.FileUtil

object Utils {

  /**
   * Blocking network call; gives null on a ForumException or an empty response body.
   */
  @WorkerThread
  @JvmStatic
  fun fetchFilterRules(): LogFilterRules? {
    return try {
      val filterRules = FeedbackModule.loadLogFilterRules().body()
      filterRules?.filterRule
    } catch (e: ForumException) {
      e.printStackTrace()
      null
    }
  }

  @JvmStatic
  fun filterSensitiveInfo(info: FeedbackLogInfo?): Boolean {
    if (info == null) return false
    // The uploaded flag marks a log already masked, so it is not processed again.
    if (info.uploaded) return true

    val logFilterRules = fetchFilterRules() ?: return false
    val logPath = info.logPath
    if (TextUtils.isEmpty(logPath)) return false
    // Strips the extension, for example "/a/b/log.zip" becomes "/a/b/log". With no dot,
    // lastIndexOf gives -1, substring throws, and the method returns false.
    val logFilePath: String = try {
      logPath.substring(0, logPath.lastIndexOf("."))
    } catch (e: Exception) {
      LogUtils.logErrorWithThrowable("net.ixlalor.forums.datamasking.pipeline.Utils", "filterSensitiveInfo", e)
      return false
    }
    // A path such as ".zip" leaves an empty base and is rejected.
    if (TextUtils.isEmpty(logFilePath)) return false
    val tempDir = File(logFilePath)

    try {
      // Source and output are the same path; the pipeline closes the ZipFile before it writes the
      // new zip.
      Pipeline
          .createPipeline()
          .withRules(logFilterRules)
          .withUnzipDir(tempDir)
          .withSource(ZipFile(logPath))
          .run(File(logPath))
    } catch (e: Exception) {
      LogUtils.logErrorWithThrowable("net.ixlalor.forums.datamasking.pipeline.Utils", "filterSensitiveInfo", e)
      return false
    } finally {
      // The temporary directory is removed on success and on failure.
      FileUtils.deleteFile(tempDir)
    }

    // logLevel stores the masked file's size as text, and toJson sends it as "size".
    info.logLevel = FileUtil.getFileLength(logPath).toString()
    info.uploaded = true
    FeedbackDatabase.getInstance(CommunityApplication.getInstance()).feedbackLogInfoDao().updateLogs(info)
    return true
  }

  @JvmStatic
  fun createResumeFile(context: Context, logInfo: FeedbackLogInfo, offset: Long): File {
    val logsDir = File(context.filesDir, "logs")
    if (!logsDir.exists()) logsDir.mkdirs()
    var outfile =
        logInfo.logTag.substring(logInfo.logTag.lastIndexOf(File.separator) + 1) + ".tmp"
    val out = File(logsDir, outfile)
    if (out.exists()) out.delete()
    var raf: RandomAccessFile? = null
    try {
      FileOutputStream(out).use { fos ->
        val file = RandomAccessFile(logInfo.logPath, "r")
        raf = file
        file.seek(offset)
        val bytes = ByteArray(4096)
        var n: Int
        while (-1 != file.read(bytes).also { n = it }) {
          fos.write(bytes, 0, n)
        }
      }
    } catch (e: IOException) {
      LogUtils.logErrorWithThrowable("net.ixlalor.forums.datamasking.pipeline.Utils", "resumeUploadLog", e)
      e.printStackTrace()
    } finally {
      try {
        raf?.close()
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    return out
  }

  /** Makes the log ready to upload: its sensitive content masked (see [filterSensitiveInfo]). */
  @JvmStatic
  fun compressLog(info: FeedbackLogInfo?): Boolean = filterSensitiveInfo(info)

  /** Whether the log is to be uploaded: its file is there and it could be made ready. */
  @JvmStatic
  fun isUploadRequired(info: FeedbackLogInfo?): Boolean =
      info != null && File(info.logPath).isFile && compressLog(info)

  /** The tag that goes with the upload: the log's name and size ([toJson]). */
  @JvmStatic
  fun getUploadTag(info: FeedbackLogInfo): String = toJson(info)

  /**
   * Last path segment of logPath, via getLogName.
   */
  @JvmStatic
  fun getFileName(info: FeedbackLogInfo): String = info.getLogName()

  /** The part of the log from [offset] on, for the next piece of an upload ([createResumeFile]). */
  @JvmStatic
  fun getChunkFile(context: Context, info: FeedbackLogInfo, offset: Long): File = createResumeFile(context, info, offset)

  /**
   * Builds a one-element array, for example [{"name":"x.zip","size":"2048"}]. Inside the inner
   * apply, add(this) is the array's add, taking the object.
   */
  @JvmStatic
  fun toJson(logInfo: FeedbackLogInfo): String = JsonArray().apply {
    try {
      JsonObject().apply {
        addProperty("name", logInfo.getLogName())
        addProperty("size", logInfo.logLevel)
        add(this)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }.toString()
}

/*
 * Downloads a URL with OkDownload into the app cache directory and reports start, success and
 * failure through ReportDownLoadHelper. downloadFile decides how to start: from Android R up it
 * starts the task at once, and below R it first asks the current ComponentActivity for storage
 * permission. The listener's taskEnd passes completed tasks to onTaskEnd. From Android Q up,
 * onTaskEnd copies the cached file into the shared Downloads collection with
 * moveUriToExternalDownloadDir; below Q it only shows the cache path. Failed downloads show a
 * toast and report a message.
 */
package com.heytap.store.base.core.util

import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import com.heytap.store.base.core.R
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.datareport.helper.ReportDownLoadHelper
import com.heytap.store.platform.permission.requestStoragePermissions
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GotoSettingsUtil
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.platform.tools.UriUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream

object DownloadUtils {
    private const val COOKIE = "cookie"
    fun downloadFile(url: String) {
        val host = Uri.parse(url).host
        // A host containing this substring returns before reportDownLoadStart, so nothing is
        // reported for it.
        if (host != null && host.contains("oxygenos")) {
            return
        }
        ReportDownLoadHelper.reportDownLoadStart(url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            doAsync {
                getDownloadTask(url).execute(getDownloadListener())
            }
            return
        }
        // A null current activity, or one that is not a ComponentActivity, ends the call here with
        // no download. The start report has already been sent by this point.
        val activity: ComponentActivity = ActivityHelper.currentActivity() as? ComponentActivity ?: return
        activity.requestStoragePermissions {
            if (it) {
                doAsync {
                    getDownloadTask(url).execute(getDownloadListener())
                }
            } else {
                ToastUtils.show(R.string.str_need_storeage_permission)
                // On denial, the user gets a toast, is sent to the settings screen, and the toast
                // text is reported as the failure reason.
                GotoSettingsUtil.goIntentSetting(activity)
                ReportDownLoadHelper.reportDownLoadFailed(
                    url,
                    ResourcesUtils.getString(R.string.str_need_storeage_permission)
                );
            }
        }
    }

    /**
     * A call with two strings, such as getDownloadTask(url, "a.apk"), resolves to this overload
     * rather than the one with defaults. It therefore always uses the cache path and sends no
     * cookie header.
     */
    fun getDownloadTask(url: String, fileName: String): DownloadTask {
        val cachePath = getDownloadCachePath()
        return DownloadTask.Builder(url, cachePath, fileName)
            .setPassIfAlreadyCompleted(true)
            .build()
    }

    fun getDownloadTask(url: String, path: String = getDownloadCachePath(), fileName: String? = null): DownloadTask {
        val builder = DownloadTask.Builder(url, path, fileName).setPassIfAlreadyCompleted(true)
        // Attaches the cookies held by the WebView CookieManager for this URL, so the request
        // carries the same cookies as web content.
        builder.addHeader(COOKIE, CookieManager.getInstance().getCookie(url))
        return builder.build()
    }

    internal fun getDownloadListener(): DownloadListener2 = object : DownloadListener2() {
        override fun taskStart(task: DownloadTask) {
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            // Only COMPLETED counts as success. Every other cause reports realCause's message, or
            // the cause's name when realCause is null.
            if (cause == EndCause.COMPLETED) {
                ReportDownLoadHelper.reportDownLoadSuccess(task.url)
                onTaskEnd(task)
            } else {
                ToastUtils.show(ResourcesUtils.getString(R.string.download_failed))
                ReportDownLoadHelper.reportDownLoadFailed(task.url, realCause?.message ?: cause.toString());
                realCause?.apply {
                    LogUtils.e("download error: ${message}")
                }
            }
        }
    }

    internal fun onTaskEnd(task: DownloadTask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            doAsync {
                val activity = ActivityHelper.currentActivity()
                // Both a current activity, used as the Context, and a downloaded file are needed.
                // Without them no toast is shown.
                if (activity != null && task?.file != null) {
                    moveUriToExternalDownloadDir(
                        activity,
                        UriUtils.file2Uri(task.file!!)!!,
                        task.filename ?: ""
                    ) {
                        runOnUiThread {
                            ToastUtils.show(
                                "${
                                    ResourcesUtils.getString(R.string.download_success)
                                } ${it.absolutePath}",
                                1
                            )
                        }
                    }
                }
            }
        } else {
            if (task?.file == null) return
            ToastUtils.show("${ResourcesUtils.getString(R.string.download_success)} ${task.file!!.absolutePath}", 1)
        }
    }

    fun getDownloadCachePath(): String {
        return ContextGetterUtils.getApp().cacheDir.absolutePath
    }

    /**
     * Copies the content behind uri into a new Downloads entry named fileName. The source file is
     * left in place.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    fun moveUriToExternalDownloadDir(
        context: Context,
        uri: Uri,
        fileName: String,
        callback: (File) -> Unit
    ) {
        val contentResolver = context.contentResolver
        // These hold the outermost wrapper opened so far, so the finally block closes the buffered
        // stream, and with it the inner one, even when a later step throws.
        var inputToClose: Closeable? = null
        var outputToClose: Closeable? = null
        try {
            val inputStream: InputStream? = contentResolver.openInputStream(uri)
            inputToClose = inputStream
            val bufferedInputStream = BufferedInputStream(inputStream)
            inputToClose = bufferedInputStream

            // 创建新的ContentValues对象
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            // 在下载目录中插入新条目并获取其URI
            val downloadUri =
                contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)

            // If insert returns null, nothing is copied and neither the callback nor any toast
            // runs.
            downloadUri?.apply {
                val outputStream: OutputStream? = contentResolver.openOutputStream(this)
                outputToClose = outputStream
                val outputData = outputStream?.run {
                    BufferedOutputStream(this)
                }
                if (outputData != null) outputToClose = outputData

                if (outputData != null) {
                    // read returns -1 at end of stream. For example, a 2500-byte source is written
                    // as 1024, 1024 and 452 bytes, then the loop stops.
                    var buff = ByteArray(1024)
                    var len = bufferedInputStream.read(buff)
                    while (len >= 0) {
                        outputData.write(buff, 0, len)
                        outputData.flush()
                        len = bufferedInputStream.read(buff)
                    }

                    // The callback runs only when the new content URI maps to a File. It runs
                    // after all bytes are written but before the output is closed.
                    UriUtils.uri2File(this)?.let {
                        callback(it)
                    }
                    outputData.close()
                }
            }

            // Streams closed here are closed again in finally, where closeQuietly ignores any
            // exception from the second close.
            bufferedInputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while opening, inserting or copying prints the stack trace and shows the
            // download-failed toast through runOnUiThread.
            runOnUiThread { ToastUtils.show(ResourcesUtils.getString(R.string.download_failed)) }
        } finally {
            closeQuietly(outputToClose)
            closeQuietly(inputToClose)
        }
    }

    private fun closeQuietly(stream: Closeable?) {
        try {
            stream?.close()
        } catch (e: Exception) {
        }
    }
}

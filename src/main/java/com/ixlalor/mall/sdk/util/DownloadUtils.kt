/*
 * Downloads a URL with okdownload once storage permission is granted, then tells the user where
 * the file ended up. downloadFile builds and runs a task with a fresh TaskListener, and a
 * completed task goes to onTaskEnd. On Android 10 and above the file first lands in the app cache,
 * and saveToDownloads copies it into the shared Downloads collection through MediaStore. Older
 * versions write straight into the public Downloads folder, so only a toast is needed there.
 */
package com.ixlalor.mall.sdk.util

import android.annotation.TargetApi
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.CookieManager
import android.widget.Toast
import com.heytap.store.base.core.activitylifecycle.ActivityHelper
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.ResourcesUtils
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.platform.tools.UriUtils
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import com.ixlalor.store.sdk.R
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File

/**
 * 下载工具类
 */
object DownloadUtils {

    /**
     * 获取下载路径
     * Android 10 以下使用 getExternalStoragePublicDirectory 获取公有下载目录
     * Android 10 及以上先下载到应用缓存目录, 再通过 MediaStore 保存到下载目录
     */
    fun getDownloadDirectory() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ContextGetterUtils.getApp().cacheDir.absolutePath
    } else {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .absolutePath
    }

    /**
     * setPassIfAlreadyCompleted(true) lets a task whose file is already complete finish without
     * fetching it again. The request carries the cookies CookieManager holds for the URL, and a
     * null fileName leaves naming to the library.
     */
    fun buildTask(
        url: String, path: String = getDownloadDirectory(), fileName: String? = null
    ): DownloadTask {
        // 配置下载任务, 设置下载相关参数, 最后构建任务
        val builder = DownloadTask.Builder(url, path, fileName)
            .setPassIfAlreadyCompleted(true)
        builder.addHeader("cookie", CookieManager.getInstance().getCookie(url))
        return builder.build()
    }

    private fun onTaskEnd(task: DownloadTask) {
        // This runs off the UI thread because the Android 10 branch copies the whole file; toasts
        // are posted back with runOnUiThread.
        doAsync {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // With no current activity, the copy is skipped and no toast is shown.
                val activity = ActivityHelper.currentActivity() ?: return@doAsync
                task.file?.let {
                    val uri = UriUtils.file2Uri(it)
                    val fileName = task.filename ?: ""
                    saveToDownloads(activity, uri!!, fileName) {
                        runOnUiThread {
                            ToastUtils.show(
                                ResourcesUtils.getString(R.string.download_success) + " " + it.absolutePath,
                                Toast.LENGTH_LONG
                            )
                        }
                    }
                }
            } else {
                // Below Android 10 the file already sits in the public Downloads folder, so only
                // its path is reported.
                if (task.file != null) {
                    runOnUiThread {
                        ToastUtils.show(
                            ResourcesUtils.getString(R.string.download_success) + " " + task.file!!.absolutePath,
                            Toast.LENGTH_LONG
                        )
                    }
                }
            }
        }
    }

    private fun createListener() = TaskListener()

    /**
     * 下载文件
     * 下载前需先判断存储权限是否申请了
     */
    fun downloadFile(url: String) {
        // A denied request ends here, with no download and no message.
        PermissionUtil.requestStoragePermissions(ActivityHelper.currentActivity()) {
            if (!it) return@requestStoragePermissions
            doAsync {
                // execute is okdownload's blocking form, which is why it sits inside doAsync.
                buildTask(url)
                    .execute(createListener())
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.Q)
    fun saveToDownloads(context: Context, uri: Uri, fileName: String, callback: (File) -> Unit) {
        val contentResolver = context.contentResolver
        try {
            // Any exception while reading, inserting or copying is caught below and becomes a
            // failed-download toast.
            BufferedInputStream(contentResolver.openInputStream(uri)).use { inputStream ->
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                }
                val uriToExternalStorage =
                    contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                // If MediaStore rejects the insert or no output stream opens, the method returns
                // silently, with neither callback nor toast.
                if (uriToExternalStorage != null) {
                    contentResolver.openOutputStream(uriToExternalStorage)?.let {
                        BufferedOutputStream(it).use { outputStream ->
                            val buf = ByteArray(1024)
                            var len = inputStream.read(buf)
                            // read returns -1 at the end of the stream, so chunks of up to 1024
                            // bytes are written until then; for example, a 3000-byte file is
                            // copied as 1024, 1024 and 952 bytes.
                            while (len >= 0) {
                                outputStream.write(buf, 0, len)
                                outputStream.flush()
                                len = inputStream.read(buf)
                            }
                            // The callback runs only when the new MediaStore entry resolves back
                            // to a File, and it receives that copy, not the cached source.
                            UriUtils.uri2File(uriToExternalStorage)?.let { file -> callback(file) }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            runOnUiThread {
                ToastUtils.show(ResourcesUtils.getString(R.string.download_failed))
            }
        }
    }

    class TaskListener : DownloadListener2() {
        /**
         * @param task 下载任务
         */
        override fun taskStart(task: DownloadTask) {
        }

        /**
         * @param task 下载任务
         * @param cause 下载成功返回 EndCause.COMPLETED
         * @param realCause 失败原因
         */
        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?) {
            // Any other end cause shows the failed toast, and the real cause is logged only when
            // one is present.
            if (cause == EndCause.COMPLETED) {
                onTaskEnd(task)
            } else {
                ToastUtils.show(ResourcesUtils.getString(R.string.download_failed))
                realCause ?: return
                LogUtils.e("download error: ${realCause.message}")
            }
        }
    }
}

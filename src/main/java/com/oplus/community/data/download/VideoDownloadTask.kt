package com.oplus.community.data.download

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DownloadInfo
import com.dalreren.perftest.UserService2
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

/**
 * Downloads one video (a web page's "save video") through the global repository into the app's
 * movies folder and hands it to the media scanner so that the gallery shows it. The callbacks of
 * the download hear, on the main thread, its progress, the saved file and its end (complete or
 * error).
 */
class VideoDownloadTask {

    suspend fun download(context: Context, downloadInfo: DownloadInfo, repository: UserService2) {
        val callbacks = downloadInfo.callbacks
        try {
            val file = withContext(DispatcherProvider.io()) { save(context, downloadInfo, repository) }
            withContext(DispatcherProvider.main()) {
                callbacks?.notifyFile(file)
                callbacks?.notifyComplete()
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            withContext(DispatcherProvider.main()) { callbacks?.notifyError(e) }
        }
    }

    private suspend fun save(context: Context, downloadInfo: DownloadInfo, repository: UserService2): File {
        val response = repository.downloadFile(downloadInfo.url)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IOException("video download failed: HTTP ${response.code()}")
        }
        val name = downloadInfo.fileName
            ?: Uri.parse(downloadInfo.url).lastPathSegment?.takeIf { it.isNotEmpty() }
            ?: "video_${System.currentTimeMillis()}.mp4"
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: File(context.filesDir, "movies")
        dir.mkdirs()
        val file = File(dir, File(name).name)
        val total = body.contentLength()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                var done = 0L
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    if (total > 0) {
                        val progress = done.toDouble() / total
                        withContext(DispatcherProvider.main()) { downloadInfo.callbacks?.notifyProgress(progress) }
                    }
                }
            }
        }
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
        return file
    }

    private companion object {
        const val BUFFER_SIZE = 64 * 1024
    }
}

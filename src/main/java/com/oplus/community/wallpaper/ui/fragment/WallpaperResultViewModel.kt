/*
 * Holds a wallpaper result and post argument restored from saved state. It copies a chosen image
 * into a new local image entry on a background dispatcher, and sets the system wallpaper from an
 * image stream. The WorkManager handle is created at construction and used only in onCleared.
 */
package com.oplus.community.wallpaper.ui.fragment

import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.LocalImageStore
import com.oplus.community.wallpaper.ui.entity.PostArgument
import com.oplus.community.wallpaper.ui.entity.WallpaperResult
import com.oplus.community.wallpaper.workers.CleanupWorker
import java.io.IOException
import kotlinx.coroutines.launch
import okio.buffer
import okio.sink
import okio.source

class WallpaperResultViewModel(
    application: Context,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val workScheduler = WorkManager.getInstance(application)

    /**
     * Null when saved state has no entry under this key; read once at construction.
     */
    val wallpaperResult: WallpaperResult? = savedStateHandle["key_wallpaper_result"]
    val postArgument: PostArgument? = savedStateHandle["key_post_argument"]

    fun saveImageToLocal(context: Context, image: Uri) {
        viewModelScope.launch(DispatcherProvider.background()) {
            // If no local entry or output stream can be created, fos is null and nothing is
            // written, though the input stream is still opened and closed.
            val fos = LocalImageStore.createImageUri(context)?.let { context.contentResolver.openOutputStream(it) }
            // This input stream is closed once the copy finishes or fails.
            val inputStream = context.contentResolver.openInputStream(image)
            // Closing the buffered sink also closes the output stream.
            inputStream.use {
                fos?.sink()?.buffer()?.use { bSink ->
                    inputStream?.source()?.let { source ->
                        bSink.writeAll(source)
                    }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread, so stream and wallpaper errors reach the caller.
     */
    @Throws(IOException::class)
    fun setWallpaperFromUri(context: Context, imageUri: Uri) {
        context.contentResolver.openInputStream(imageUri).use { stream ->
            WallpaperManager.getInstance(context).setStream(stream)
        }
    }

    override fun onCleared() {
        // Runs the cleanup worker once when this view model goes away.
        workScheduler.enqueue(OneTimeWorkRequest.from(CleanupWorker::class.java))
    }
}

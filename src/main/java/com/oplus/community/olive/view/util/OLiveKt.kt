package com.oplus.community.olive.view.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.system.Os
import android.system.OsConstants
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.gallery.olive_decoder_android.a_2
import java.io.File
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.q_2
import pl.w_2

private var activityCount: Int = 0

/**
 * Appends the ".live" suffix to the hash string to form the cache filename.
 */
private fun toLiveFileName(hash: String): String = "${hash}.live"

/**
 * Registers a lifecycle tracker for the live photo module.
 *
 * The live photo cache is cleared when the last Activity is destroyed.
 */
fun Application.registerActivityTracker() {
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityCount++
        }
        override fun onActivityDestroyed(activity: Activity) {
            // The count only changes on create and destroy, so the cache survives while any
            // Activity exists, even a stopped one.
            activityCount--
            if (activityCount == 0 && !activity.isChangingConfigurations) {
                clearCache(this@registerActivityTracker)
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    })
}

/**
 * Copies the stream into the local cache file and returns a FileDescriptor of that file.
 */
suspend fun InputStream.cacheFileFD(context: Context, fileName: String): FileDescriptor = withContext(Dispatchers.IO) {
    val file = createLiveVideoFile(context, fileName)

    // This closes the receiver stream after copying, so callers must not reuse it.
    use { input ->
        FileOutputStream(file).use { output ->
            input.copyTo(output)
        }
    }

    // The descriptor is opened directly, without a stream that could close it, so the caller
    // owns it.
    Os.open(file.path, OsConstants.O_RDONLY, 0)
}

private suspend fun calculateFileNameBy(context: Context, inputStream: InputStream) = withContext(Dispatchers.IO) {
    // Hash the stream content to derive the cache file name
    val source = w_2.i(inputStream)
    // The file name comes from the stream content, so identical videos share one cache file
    // however they were obtained.
    val hashingStream = q_2.c.a(source)
    // This consumes the whole stream; the same stream is not read again below, and the transcoded
    // video is taken from the decoder instead.
    w_2.c(hashingStream).readAll(w_2.a())
    val fileName = toLiveFileName(hashingStream.a().k())
    val fd = createLiveVideoFile(context, fileName).takeIf { it.exists() }
        ?.let { Os.open(it.path, OsConstants.O_RDONLY, 0) }

    fileName to fd
}

/**
 * Clear all live photo related cache files by deleting the directories in external cache.
 */
fun clearCache(context: Context) {
    // "oplus_live" is removed as well, although this file never writes to it.
    File(context.externalCacheDir, "live_videos").deleteRecursively()
    File(context.externalCacheDir, "oplus_live").deleteRecursively()
}

/**
 * Private helper to create the cache file and its parent directory
 */
private fun createLiveVideoFile(context: Context, fileName: String): File {
    val cacheDir = File(context.externalCacheDir, "live_videos")
    cacheDir.mkdirs()
    return File(cacheDir, fileName)
}

/**
 * Decodes an OliveDecode instance and returns a FileDescriptor of the cached transcoded video,
 * or null when no stream is available.
 */
suspend fun AndroidOliveDecode.getTranscodeVideoFD(context: Context, generateInputStreamCallback: (() -> InputStream?)?): FileDescriptor? {
    // Force the decode flag on via reflection
    enableDecodeFlag(this)

    // Step 1: Start the decoding process
    decode()

    // Step 2: Access the original stream after decoding is initialized
    val inputStream = getOriginalStream() ?: generateInputStreamCallback?.invoke() ?: return null
    return inputStream.use { inputStream ->
        val (fileName, fd) = calculateFileNameBy(context, inputStream)
        // A cache hit returns the existing file's descriptor, so the transcode runs only when no
        // file with this content hash exists yet.
        fd?:run {
            // Returning null from use still closes the original input stream.
            val transcodeStream = getTranscodeVideoStream(false) ?: return@use null
            transcodeStream.cacheFileFD(context, fileName)
        }
    }
}

/**
 * Sets the field 'c' to a lazy value of true via reflection unless the decoder reports b().
 */
private fun enableDecodeFlag(androidOliveDecode: AndroidOliveDecode) {
    // Reflection failures are swallowed and decoding proceeds with the decoder's own flag.
    try {
        if (androidOliveDecode !is a_2 || !androidOliveDecode.b()) {
            val field = androidOliveDecode.javaClass.getField("c")
            field.isAccessible = true
            // The field is replaced with an already-initialized Lazy holding true, so the flag
            // reads as set.
            field.set(androidOliveDecode, lazyOf(true))
        }
    } catch (_: Exception) {
    }
}

/*
 * Decodes a motion photo, caches its transcoded video in the app's external cache under a name
 * taken from a SHA-256 of the source stream, and returns a read-only file descriptor for it.
 * getTranscodeVideoFD drives the flow: it sets up and runs the decoder, hashes the source through
 * calculateCacheFileName, and reuses a cached file when one exists. Otherwise it writes the
 * transcode stream through cacheStreamFileDescriptor. clearMotionCaches wipes the cache
 * directories, and registerCacheCleaner triggers it when the tracked activity count falls to zero.
 */
package com.oplus.community.motion.view.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.system.Os
import android.system.OsConstants
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecodeImpl
import java.io.File
import java.io.FileDescriptor
import java.io.InputStream
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.source
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private fun buildMotionFileName(hash: String): String {
    // A hex digest "ab12…" becomes "ab12….motion", so identical source bytes always map to the
    // same cache file.
    return "$hash.motion"
}

private fun ensureMotionCacheFile(context: Context, fileName: String): File {
    val dir = File(context.externalCacheDir, "motion_videos")
    // The result of mkdirs is ignored because it returns false when the directory already exists,
    // which is the normal case after the first call.
    dir.mkdirs()
    return File(dir, fileName)
}

suspend fun AndroidOliveDecode.getTranscodeVideoFD(
    context: Context,
    generateInputStreamCallback: (() -> InputStream)?,
): FileDescriptor? {
    enableOliveDecodeFlag(this)
    decode()
    // The decoder's own stream takes priority; the callback is consulted only when that is null,
    // and the function returns null if neither yields a stream.
    val inputStream = getOriginalStream() ?: generateInputStreamCallback?.invoke() ?: return null
    // use closes the source stream on both the cache-hit and cache-miss paths.
    return inputStream.use {
        val (fileName, existingFd) = calculateCacheFileName(context, it)
        // A cache hit skips transcoding entirely; on a miss, a null transcode stream makes the
        // whole result null.
        existingFd ?: getTranscodeVideoStream(false)?.cacheStreamFileDescriptor(context, fileName)
    }
}

// Sets the public field "c" of the decoder to true via reflection when the decoder does not report support itself.
private fun enableOliveDecodeFlag(decode: AndroidOliveDecode) {
    try {
        if ((decode as? AndroidOliveDecodeImpl)?.isDeviceSupported() != true) {
            val field = decode.javaClass.getField("c")
            field.isAccessible = true
            field.set(decode, true)
        }
    } catch (_: Exception) {
    }
}

suspend fun InputStream.cacheStreamFileDescriptor(
    context: Context,
    fileName: String,
): FileDescriptor = withContext(Dispatchers.IO) {
    val file = ensureMotionCacheFile(context, fileName)
    // The copy goes to a temp file in the same directory and is renamed afterwards, so the final
    // name only appears once all bytes are written.
    val tmp = File.createTempFile(fileName, ".tmp", file.parentFile)
    use { input -> tmp.outputStream().use { output -> input.copyTo(output) } }
    tmp.renameTo(file)
    // The descriptor is not owned by any stream here, so it stays valid until the caller closes it.
    Os.open(file.path, OsConstants.O_RDONLY, 0)
}

// Hashes the whole stream to derive the cache file name and returns the descriptor of an already cached file, if any.
private suspend fun calculateCacheFileName(
    context: Context,
    inputStream: InputStream,
): Pair<String, FileDescriptor?> = withContext(Dispatchers.IO) {
    val hashingSource = HashingSource.sha256(inputStream.source())
    // The digest is complete only after the entire stream is read, so the stream is drained into a
    // sink that discards the bytes.
    hashingSource.buffer().readAll(blackholeSink())
    val fileName = buildMotionFileName(hashingSource.hash.hex())
    val cacheFile = ensureMotionCacheFile(context, fileName)
    fileName to cacheFile.takeIf { it.exists() }?.let { Os.open(it.path, OsConstants.O_RDONLY, 0) }
}

fun clearMotionCaches(context: Context) {
    File(context.externalCacheDir, "motion_videos").deleteRecursively()
    File(context.externalCacheDir, "oplus_live").deleteRecursively()
}

/**
 * A single top-level counter is shared by all activities, rising on each create and falling on
 * each destroy.
 */
private var activityCount = 0

// Clears the motion caches once the last activity has been destroyed.
fun Application.registerCacheCleaner() {
    registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityCount++
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            activityCount--
            if (activityCount == 0 && !activity.isChangingConfigurations) {
                clearMotionCaches(this@registerCacheCleaner)
            }
        }
    })
}

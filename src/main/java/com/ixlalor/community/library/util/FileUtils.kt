/*
 * File helpers for cache files, MediaStore deletion, tree deletion, zipping and stream copying.
 * deleteFile walks a directory with an explicit stack instead of recursion. zipFolder hands off to
 * the recursive addToZip, which builds entry names from the parent path. copyFile opens the source
 * and passes it to copyStream, which closes it and can force each chunk to storage through
 * syncStream. formatSize is a separate top-level helper that reports a file's length as text.
 */
package com.ixlalor.community.library.util

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Stack
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object FileUtils {

    /**
     * The name is the current time in milliseconds plus the extension, so two calls in the same
     * millisecond with the same type return the same file. If externalCacheDir is null, the File
     * has no parent and the path is relative.
     */
    @JvmStatic
    fun createCacheFile(context: Context, type: String): File {
        // Find the SD Card path
        val filepath: File? = context.externalCacheDir
        // Create the file
        return File(filepath, ((System.currentTimeMillis()).toString() + "." + type))
    }

    //use android Q api
    @JvmStatic
    fun deleteMediaUri(context: Context?, uri: Uri?) {
        // Runs only on Android Q or later with a non-null context and uri. A failed delete is
        // printed and not rethrown.
        if (AndroidUtils.isAndroidQOrLater() && context != null && uri != null) {
            try {
                context.contentResolver.delete(uri, null, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Delete a file or a directory tree; the root directory is kept if deleteRoot is false
    @JvmStatic
    @JvmOverloads
    fun deleteFile(file: File?, deleteRoot: Boolean = true): Boolean {
        // Trace for root/a.txt and root/sub/b.txt: root is expanded and its children pushed; files
        // are popped and deleted as soon as they reach the top. sub is expanded the same way, then
        // revisited with no listing and deleted once it is empty. Root is handled last.
        if (file != null && file.exists()) {
            if (file.isDirectory) {
                val mStack: Stack<File> = Stack<File>()
                val expanded = HashSet<File>()
                mStack.push(file)
                while (!mStack.isEmpty()) {
                    if (mStack.lastElement().isDirectory) {
                        val dir = mStack.lastElement()
                        val listFile: Array<File>? = if (expanded.add(dir)) dir.listFiles() else emptyArray<File>() // may return null
                        // A directory is listed only once; on its next visit it is treated as empty
                        // and popped, even if it was unreadable or a child could not be deleted.
                        if (listFile != null) {
                            if (listFile.isNotEmpty()) {
                                for (currentFile in listFile) {
                                    mStack.push(currentFile)
                                }
                            } else {
                                // Skip root directory
                                if (!(mStack.size == 1 && mStack.lastElement() == file && !deleteRoot)) {
                                    val tmpFile: File? = mStack.pop()
                                    tmpFile?.delete()
                                } else {
                                    // Only root is left and deleteRoot is false, so the loop ends
                                    // with root still in place and its contents removed.
                                    break
                                }
                            }
                        }
                    } else {
                        val tmpFile: File? = mStack.pop()
                        tmpFile?.delete()
                    }
                }
            } else {
                file.delete()
            }
            // True means only that the file existed, because the results of the individual delete
            // calls are ignored.
            return true
        } else {
            LogUtils.logInfoWithTag("FileUtils", "deleteDir, file is not exist")
            return false
        }
    }

    // Sync stream
    private fun syncStream(fos: FileOutputStream) {
        try {
            // fd.sync asks the OS to write its buffers for this descriptor to the device. Its
            // IOException is printed and not thrown to the copy loop.
            fos.fd.sync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Zip folder (may go recursive)
    @JvmStatic
    @Throws(IOException::class)
    fun zipFolder(source: File, dest: File, level: Int) {
        // Passing null as the first name makes entries relative to source, so the source folder
        // itself gets no entry. use closes the stream even when addToZip throws.
        ZipOutputStream(FileOutputStream(dest)).use { output ->
            output.setLevel(level)
            addToZip(source, output, null)
        }
    }

    // Add every file under a folder to zip(recursive)
    @JvmStatic
    private fun addToZip(file: File, output: ZipOutputStream, name: String?) {
        // Recurses depth-first. A child's entry name is the parent name plus "/" plus its own
        // name, for example "sub/b.txt".
        var noChildren = false
        Log.d("FileUtils", "zipFile name = $name")
        val buffer = ByteArray(4096)
        try {
            if (file.isDirectory) {
                val fileList: Array<File>? = file.listFiles()
                if (fileList.isNullOrEmpty()) {
                    noChildren = true
                } else {
                    for (childFile in fileList) {
                        var curName: String = childFile.name
                        if (name != null) {
                            curName = name + "/" + curName
                        }
                        addToZip(childFile, output, curName)
                    }
                }

                // An empty directory gets an entry ending in "/", so it still shows up in the
                // archive.
                if (noChildren) {
                    output.putNextEntry(ZipEntry("$name/"))
                    output.closeEntry()
                }
            } else {
                // A file that no longer exists is skipped without adding an entry.
                if (file.exists()) {
                    FileInputStream(file).use { input ->
                        output.putNextEntry(ZipEntry(name))
                        var len: Int
                        // Copies in 4096-byte chunks until read returns -1.
                        while ((input.read(buffer).also { len = it }) > 0) {
                            output.write(buffer, 0, len)
                        }
                        output.closeEntry()
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.logErrorWithThrowable("FileUtils", "zip", e)
            // Callers only have to handle IOException. The throw runs back up through every
            // recursion level and aborts the whole archive.
            throw if (e is IOException) e else IOException(e)
        }
    }

    // Copy whole from src to dst.
    @JvmOverloads
    fun copyFile(src: File, dst: File, sync: Boolean) {
        // use closes the source stream after the copy, even on failure.
        FileInputStream(src).use { fileInputStream ->
            copyStream(fileInputStream, dst, sync)
        }
    }

    /**
     * Closing the buffered input stream also closes src, so the caller's stream is closed when
     * this returns. dst is created or overwritten.
     */
    @JvmOverloads
    fun copyStream(src: InputStream, dst: File, sync: Boolean) {
        try {
            FileOutputStream(dst).use { fos ->
                BufferedInputStream(src, 1048576)
                    .use { input ->
                        BufferedOutputStream(fos, 1048576)
                            .use { output ->
                                val buffer =
                                    ByteArray(1048576)
                                var n = 0
                                while (input.read(
                                        buffer,
                                        0,
                                        1048576
                                    )
                                        .also { n = it } != -1
                                ) {
                                    output.write(buffer, 0, n)
                                    // Flushing moves each 1 MiB chunk out of the
                                    // BufferedOutputStream into fos, so the sync that follows
                                    // covers the bytes just written.
                                    output.flush()
                                    if (sync) {
                                        syncStream(fos)
                                    }
                                }
                            }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Printed here and still thrown to the caller.
            throw e
        }
    }
}

/**
 * The size of the file at path as text: bytes, KB or MB.
 */
fun formatSize(path: String): String {
    // length() gives 0 for a missing file, so that path returns "0B". Example: 1536 bytes gives
    // "1.5KB" and 3145728 gives "3.0MB". Locale.US always puts a dot before the decimal.
    val bytes = File(path).length()
    return when {
        bytes < 1024 -> "${bytes}B"
        bytes < 1024 * 1024 -> String.format(java.util.Locale.US, "%.1fKB", bytes / 1024.0)
        else -> String.format(java.util.Locale.US, "%.1fMB", bytes / (1024.0 * 1024.0))
    }
}

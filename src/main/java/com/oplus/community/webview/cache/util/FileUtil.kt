package com.oplus.community.webview.cache.util

import com.dalreren.perftest.Logger as Logger2
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source

internal object FileUtil {

    /**
     * Unzip the file to the destination directory
     *
     * @param zipFile   The file to be unzipped
     * @param destDir   The target directory of decompression
     * @return true:     decompression succeeded
     *          false:    decompression failed
     */
    suspend fun unzip(zipFile: File, destDir: File): Boolean = withContext(Dispatchers.IO) {
        try {
            if (!destDir.exists()) {
                if (!destDir.mkdirs()) {
                    Logger2.error(
                        "FileUtil", "unzip error: create destDir failed"
                    )
                    // Without a destination directory no entry can be written, so extraction stops
                    // before the archive is opened.
                    return@withContext false
                }
            }
            ZipFile(zipFile).use { file ->
                val entries = file.entries()
                var errorTime = 0
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    val isContinue = unzipEntry(file, entry, destDir)
                    if (!isContinue) {
                        errorTime++
                        // give up once more than 5 entries have failed
                        if (errorTime > 5) return@use false
                    }
                }
                return@use true
            }
        } catch (e: Exception) {
            Logger2.error("FileUtil", "unzip error", e)
            false
        }
    }

    /**
     * 解压缩一个文件
     *
     * @param zipFile     压缩文件
     * @param entry       压缩文件实体
     * @param dest        目标文件夹
     * @return true:     成功
     *          false:    失败
     */
    private fun unzipEntry(
        zipFile: ZipFile,
        entry: ZipEntry,
        dest: File,
    ): Boolean {
        val entryName = entry.name
        // Any "dist/" segment is removed wherever it appears, so "app/dist/index.html" is written
        // as "appindex.html", while "dist/index.html" becomes "index.html".
        val strippedName = stripDistPrefix(entryName)
        val file = File(dest, strippedName)

        // entries resolving outside the destination are skipped
        if (!isInside(file, dest)) return true

        return if (entry.isDirectory) {
            // An existing directory counts as success; mkdirs only reports whether a new one was
            // created.
            if (!file.exists()) {
                file.mkdirs()
            } else {
                true
            }
        } else {
            // The parent directory is created first because entries can be listed without their
            // own directory entries.
            file.parentFile?.mkdirs()
            try {
                val input = zipFile.getInputStream(entry)
                input.source().use { source ->
                    FileOutputStream(file).sink().buffer().use { sink ->
                        sink.writeAll(source)
                    }
                }
                true
            } catch (e: Exception) {
                Logger2.error("FileUtil", "unzip error", e)
                false
            }
        }
    }

    /**
     * 判断压缩的文件，是在目标文件夹的内部的
     *
     * @param filePath  压缩文件实体路径
     * @param destDir   输出目录
     * @return true:     是在目录内 false：不是在目录内
     */
    private fun isInside(filePath: File, destDir: File): Boolean {
        val canonicalPath = destDir.canonicalPath
        val canonicalFilePath = filePath.canonicalFile.path
        val prefix = if (canonicalPath.endsWith(File.separator)) {
            canonicalPath
        } else {
            canonicalPath + File.separator
        }

        // A path equal to the destination itself counts as inside; any other path must start with
        // the destination plus a trailing separator, so a sibling such as "/data/cache2" is not
        // taken to be inside "/data/cache".
        return canonicalFilePath == canonicalPath || canonicalFilePath.startsWith(prefix)
    }

    /**
     * remove dist/ from paths
     */
    private fun stripDistPrefix(name: String): String {
        return when {
            name.contains("/dist/") -> name.replace("/dist/", "")
            name.contains("dist/") -> name.replace("dist/", "")
            else -> name
        }
    }

    /**
     * 清理指定文件夹下的所有文件
     *
     * @param path        路径
     * @param isDeleteDir 是否将整个文件夹都删除
     */
    fun clearDir(path: File, isDeleteDir: Boolean) {
        if (path.exists()) {
            path.listFiles()?.forEach {
                if (it.isDirectory) {
                    // Subdirectories are emptied recursively and, when isDeleteDir is true,
                    // removed after their contents.
                    clearDir(it, isDeleteDir)
                } else {
                    it.delete()
                }
            }
            if (isDeleteDir) {
                path.delete()
            }
        }
    }
}

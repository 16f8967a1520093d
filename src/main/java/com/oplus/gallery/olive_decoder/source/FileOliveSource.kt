package com.oplus.gallery.olive_decoder.source

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

/**
 * FileOliveSource.
 *
 * Wraps a live photo file that exists on the raw file system.
 *
 * @param filePath Absolute file path.
 */
class FileOliveSource(val filePath: String) : DataSource2 {

    var file: File = File(filePath)

    private val fileSize by lazy {
        // Size is read once on first use, so a file created, grown or deleted later still reports
        // the first value; a missing file gives 0.
        if (File(filePath).exists()) File(filePath).length()
        else 0L
    }

    override fun getSize(): Long {
        return fileSize
    }

    override fun openStream(): InputStream? {
        if (!file.exists()) {
            return null
        }
        return FileInputStream(filePath)
    }
}

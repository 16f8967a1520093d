/*
 * Exposes a file path as a DataSource. Streams are opened only if the file exists at call time,
 * and null is returned otherwise.
 */
package com.oplus.gallery.olive_decoder.source

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

internal class FilePathSourceImpl(private val filePath: String) : DataSource {

    private var file: File = File(filePath)

    /**
     * Computed on first access and then cached. It is 0 if the file is missing at that moment, and
     * later writes never change it.
     */
    private val fileSize: Long by lazy {
        if (!File(filePath).exists()) 0L else File(filePath).length()
    }

    override fun getInputStream(): InputStream? {
        if (!file.exists()) {
            return null
        }
        return FileInputStream(filePath)
    }

    @Throws(FileNotFoundException::class)
    override fun getOutputStream(): OutputStream? {
        // Only an existing file is opened, and FileOutputStream truncates it to zero length before
        // any writing.
        if (!file.exists()) {
            return null
        }
        return FileOutputStream(filePath)
    }

    override val sourceSize: Long
        get() = fileSize
}

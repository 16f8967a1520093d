package com.oplus.gallery.olive_decoder.source

import java.io.InputStream
import java.io.OutputStream

/** A file an OLive photo is read from and written back to; null streams when there is no file. */
internal interface DataSource {
    fun getInputStream(): InputStream?

    fun getOutputStream(): OutputStream?

    val sourceSize: Long
}

/*
 * Reads a whole UTF-8 stream into one string and closes the stream in every case.
 */
package com.dalreren.perftest

import androidx.annotation.VisibleForTesting
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Read HTML text from the given InputStream.
 */
@VisibleForTesting
fun readHtmlText(inputStream: InputStream): String {
    // readLines splits on any line ending and the join puts back only "\n", so the last newline is
    // dropped. Any read failure becomes a RuntimeException.
    return inputStream.use { stream ->
        try {
            BufferedReader(InputStreamReader(stream, "utf-8")).readLines().joinToString("\n")
        } catch (e: Exception) {
            throw RuntimeException("Can't parse HTML file.")
        }
    }
}

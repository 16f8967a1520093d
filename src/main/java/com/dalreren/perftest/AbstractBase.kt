package com.dalreren.perftest

/**
 * The media info a compressor reads from a source before it compresses it: the file's length,
 * creation date, MIME type and title. Each engine extends it with its own fields.
 */
abstract class AbstractBase {
    abstract val length: Long
    abstract val date: String?
    abstract val mimeType: String?
    abstract val title: String?
}

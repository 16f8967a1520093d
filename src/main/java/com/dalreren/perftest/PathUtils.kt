package com.dalreren.perftest

/** Helpers on file paths and names. */
object PathUtils {
    /** The extension of a path or file name without its dot ("a/b.jpg" gives "jpg"), or "" when it has none. */
    @JvmStatic
    fun getExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot <= 0 || dot == name.length - 1) "" else name.substring(dot + 1)
    }
}

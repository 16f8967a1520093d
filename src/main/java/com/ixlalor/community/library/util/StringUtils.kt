/*
 * Small string helpers for date formatting and substring checks.
 */
package com.ixlalor.community.library.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtils {
    @JvmStatic
    fun formatDate(timestamp: Long, format: String): String {
        val date = Date(timestamp)
        // The formatter uses the default locale and the JVM default time zone.
        val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
        return simpleDateFormat.format(date)
    }

    @JvmStatic
    fun containsAnyRichTextTag(string: String, richTextTags: Array<String>): Boolean {
        for (tag in richTextTags) {
            // This is a plain substring match. An empty tags array gives false, while an empty tag
            // matches any string.
            if (string.indexOf(tag) != -1) {
                return true
            }
        }
        return false
    }
}

/*
 * Builds a message from the file, appending " -> other" and ": reason" only when non-null.
 */
package com.dalreren.perftest

import java.io.File

fun formatMessage(file: File, other: File?, reason: String?): String {
    return buildString {
        append(file.toString())
        other?.run {
            append(" -> $this")
        }
        reason?.run {
            append(": $this")
        }
    }
}

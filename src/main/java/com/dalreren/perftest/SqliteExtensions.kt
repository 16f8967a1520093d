/*
 * Runs one SQL statement on a FileHandle by preparing it, stepping once and closing it, and builds
 * an SQLException from an error code and an optional message.
 */
package com.dalreren.perftest

import android.database.SQLException

@PublishedApi
internal fun FileHandle.execSql(sql: String) {
    prepare(sql).use { statement -> statement.step() }
}

@PublishedApi
internal fun throwSqlError(errorCode: Int, errorMsg: String?): Nothing {
    throw SQLException(
        buildString {
            append("Error code: $errorCode")
            if (errorMsg != null) append(", message: $errorMsg")
        }
    )

}

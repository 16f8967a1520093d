/*
 * Wraps one ContentResolver query so another thread can abort it: cancel() trips the signal handed
 * to query, and execute() logs any thrown exception and returns null instead of a cursor.
 */
package com.dalreren.perftest

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.util.Log

class ContentResolverCursorQuery(
    private val contentResolver: ContentResolver,
    private val uri: Uri,
    private val projection: Array<String>?,
    private val queryArgs: Bundle?
) : bya {
    /**
     * Shared by cancel and execute; once tripped it stays cancelled, so later execute calls on
     * this instance fail and return null.
     */
    private val cancellationSignal = CancellationSignal()
    private val logTag = "ContentResolverQuery2"

    override fun cancel() {
        cancellationSignal.cancel() // 取消查询
    }

    override fun execute(): Cursor? {
        return try {
            contentResolver.query(uri, projection, queryArgs, cancellationSignal)
        } catch (e: IllegalArgumentException) {
            Log.w(logTag, "Failed to query content resolver: ${e.message}", e)
            null
        } catch (e: Exception) {
            Log.e(logTag, "Unexpected error while querying content resolver", e)
            null
        }
    }
}

package com.oplus.microfiche.internal.util

import android.content.ContentResolver
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.BaseColumns
import com.dalreren.perftest.SdkCheck
import com.oplus.microfiche.internal.entity.AlbumItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Signals once at once, then each time the content under [contentUri] changes, until the
 * collector stops. With [filterRepeat] a burst of changes that arrives while a query still runs
 * counts as one.
 */
private fun ContentResolver.changes(contentUri: Uri, filterRepeat: Boolean): Flow<Unit> {
    val signals = callbackFlow {
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                trySend(Unit)
            }
        }
        registerContentObserver(contentUri, true, observer)
        trySend(Unit)
        awaitClose { unregisterContentObserver(observer) }
    }
    return if (filterRepeat) signals.conflate() else signals.buffer(capacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
}

/**
 * The query's cursor, run again on each change of its content; null when the provider gives none.
 * A grouped selection (MediaStoreQuery's "...) GROUP BY (column") goes to the provider as query
 * arguments from Android 11 on ([SdkCheck.isNewSdk]), where the provider takes its grouping there.
 */
fun ContentResolver.observeQuery(
    contentUri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
    filterRepeat: Boolean,
): Flow<Cursor?> = changes(contentUri, filterRepeat).map {
    val groupAt = selection?.indexOf(GROUP_BY) ?: -1
    if (groupAt >= 0 && SdkCheck.isNewSdk()) {
        val args = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection!!.substring(0, groupAt))
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            putString(ContentResolver.QUERY_ARG_SQL_GROUP_BY, selection.substring(groupAt + GROUP_BY.length))
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
        }
        query(contentUri, projection, args, null)
    } else {
        query(contentUri, projection, selection, selectionArgs, sortOrder)
    }
}.flowOn(Dispatchers.IO)

private const val GROUP_BY = ") GROUP BY ("

/**
 * As [observeQuery], one page of rows: [limit] rows from [offset] on (all rows when no limit is
 * given). From Android 11 the page goes as query arguments, before it as the sort order's LIMIT.
 */
fun ContentResolver.observePagedQuery(
    contentUri: Uri,
    projection: Array<String>?,
    selection: String?,
    selectionArgs: Array<String>?,
    sortOrder: String?,
    offset: Int?,
    limit: Int?,
    filterRepeat: Boolean,
): Flow<Cursor?> = changes(contentUri, filterRepeat).map {
    if (limit == null) {
        query(contentUri, projection, selection, selectionArgs, sortOrder)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val args = Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder)
            putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset ?: 0)
        }
        query(contentUri, projection, args, null)
    } else {
        val page = "LIMIT $limit OFFSET ${offset ?: 0}"
        query(contentUri, projection, selection, selectionArgs, "${sortOrder ?: BaseColumns._ID} $page")
    }
}.flowOn(Dispatchers.IO)

/** Reads each cursor of the flow into a list, row by row, and closes it; no cursor gives an empty list. */
fun <C, T> Flow<Cursor?>.mapToList(
    readColumns: (Cursor) -> C,
    readItem: (Cursor, C) -> T,
): Flow<List<T>> = map { cursor ->
    cursor?.use {
        val columns = readColumns(it)
        val items = ArrayList<T>(it.count)
        while (it.moveToNext()) {
            items.add(readItem(it, columns))
        }
        items
    } ?: emptyList()
}.flowOn(Dispatchers.IO)

/**
 * Groups rows that each stand for one media into their albums, in the order the albums first
 * appear: an album's cover is its first media, its count the number of its medias. With
 * [withAllAlbum] the album of all medias ([AlbumItem.isAllAlbum]) leads the list.
 */
fun List<AlbumItem>.smartGrouping(withAllAlbum: Boolean): List<AlbumItem> {
    val albums = groupBy { it.bucketId }.values.map { rows ->
        val first = rows.first()
        AlbumItem(first.bucketId, first.coverUri, first._albumName, rows.size.toLong())
    }
    if (!withAllAlbum || isEmpty()) return albums
    return listOf(AlbumItem("-1", first().coverUri, null, size.toLong())) + albums
}

/*
 * Turns media content-resolver queries into observable Flows of album and media item lists. Each
 * query takes its uri, projection, selection, arguments and sort order from a query helper fed
 * with the SelectionSpec, and also the album for media. mapToList turns each cursor into a list
 * using a column-reading function and an item-reading function. The album flow then either puts a
 * generated leading album in front of the queried albums or regroups them. The media flow can be
 * limited to one page by an optional offset and limit.
 */
package com.oplus.microfiche.ui.repository

import android.content.ContentResolver
import android.database.Cursor
import com.dalreren.perftest.ColumnIndices
import com.dalreren.perftest.ColumnsIndex
import com.dalreren.perftest.AlbumListUtils
import com.dalreren.perftest.MediaItemQuery
import com.dalreren.perftest.MediaStoreQuery
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.util.mapToList
import com.oplus.microfiche.internal.util.observePagedQuery
import com.oplus.microfiche.internal.util.observeQuery
import com.oplus.microfiche.internal.util.smartGrouping
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 *   Repository 对外提供统一的获取数据接口.
 *
 *   Repository 负责使用 Query 查询, 通过 convert 转换为结果.
 *   使用 get[Result...]Flow 获取可观测的 [Flow].
 */
object GalleryRepository {
    /**
     * Each pair of functions is handed to mapToList: one finds column positions in a cursor, the
     * other builds one item from a row using those positions.
     */
    private fun readAlbumColumns(cursor: Cursor) = AlbumItem.getColumnsIndex(cursor)
    private fun readAlbumItem(cursor: Cursor, columns: ColumnsIndex) =
        AlbumItem.fromCursor(cursor, columns)

    private fun readMediaColumns(cursor: Cursor) = MediaItem.getColumnIndices(cursor)
    private fun readMediaItem(cursor: Cursor, columns: ColumnIndices) =
        MediaItem.readMediaItem(cursor, columns)

    /**
     *   Flow, 用以执行/观测 AlbumItem 的查询结果.
     */
    fun getAlbumFlow(
        contentResolver: ContentResolver,
        selectionSpec: SelectionSpec
    ): Flow<List<AlbumItem>> {
        // Album queries pass filterRepeat as true, while media queries pass false.
        val albumItemsFlow = contentResolver.observeQuery(
            contentUri = MediaStoreQuery.getContentUri(selectionSpec),
            projection = MediaStoreQuery.getProjection(selectionSpec),
            selection = MediaStoreQuery.getSelection(selectionSpec),
            selectionArgs = MediaStoreQuery.getSelectionArgs(selectionSpec),
            sortOrder = MediaStoreQuery.getSortOrder(selectionSpec),
            filterRepeat = true
        ).mapToList(
            readColumns = ::readAlbumColumns,
            readItem = ::readAlbumItem
        )

        // Runs again for every list the query emits, so the leading album or the grouping is
        // rebuilt each time.
        return albumItemsFlow.map { value ->
            val albumItems = if (AlbumListUtils.isPrependEnabled()) {
                // Put the generated album in front of the queried ones
                listOf(AlbumListUtils.createLeadingAlbum(value)) + value
            } else {
                // Grouping only happens when the leading album is turned off, so a list never gets
                // both.
                value.smartGrouping(true)
            }
            albumItems
        }
    }

    fun getMediaFlow(
        contentResolver: ContentResolver,
        selectionSpec: SelectionSpec,
        album: AlbumItem,
        pageOffset: Int? = null,
        pageLimit: Int? = null
    ): Flow<List<MediaItem>> {
        // Offset and limit default to null and are passed on unchanged; the query is built for one
        // album, so another album needs a new flow.
        return contentResolver.observePagedQuery(
            contentUri = MediaItemQuery.getContentUri(selectionSpec, album),
            projection = MediaItemQuery.getProjection(selectionSpec, album),
            selection = MediaItemQuery.getSelection(selectionSpec, album),
            selectionArgs = MediaItemQuery.getSelectionArgs(selectionSpec, album),
            sortOrder = MediaItemQuery.getSortOrder(selectionSpec, album),
            offset = pageOffset,
            limit = pageLimit,
            filterRepeat = false
        ).mapToList(
            readColumns = ::readMediaColumns,
            readItem = ::readMediaItem
        )
    }
}

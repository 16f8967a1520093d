package com.dalreren.perftest

import android.net.Uri
import android.provider.MediaStore
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.internal.util.parseFilter

/**
 * The query of one album's medias (GalleryRepository.getMediaFlow): the rows MediaItem reads, of
 * the spec's media types, non-empty, through the spec's mime-type filter, newest first; the album
 * of all medias ([AlbumItem.isAllAlbum]) takes every bucket. Values go as selection arguments.
 */
object MediaItemQuery {

    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.SIZE,
        ColumnNames.Duration.value(),
        MediaStore.MediaColumns.DATA,
    )

    private val mediaTypeArgs = arrayOf(
        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
    )

    /** The same collection as the album query: images, videos or both. */
    fun getContentUri(selectionSpec: SelectionSpec, album: AlbumItem): Uri =
        MediaStoreQuery.getContentUri(selectionSpec)

    fun getProjection(selectionSpec: SelectionSpec, album: AlbumItem): Array<String> = projection

    fun getSelection(selectionSpec: SelectionSpec, album: AlbumItem): String {
        val typeClause = if (selectionSpec.mediaTypes.size == 1) "" else "(media_type=? OR media_type=?) AND "
        val bucketClause = if (album.isAllAlbum()) "" else " AND ${MediaStore.MediaColumns.BUCKET_ID}=?"
        val filterClause = selectionSpec.parseFilter().buildMimeTypeClause() ?: ""
        return "$typeClause${MediaStore.MediaColumns.SIZE}>0$bucketClause$filterClause"
    }

    /** In the selection's order: the media types, the bucket, the filter's mime types. */
    fun getSelectionArgs(selectionSpec: SelectionSpec, album: AlbumItem): Array<String> {
        val typeArgs = if (selectionSpec.mediaTypes.size == 1) emptyArray() else mediaTypeArgs
        val bucketArgs = if (album.isAllAlbum()) emptyArray() else arrayOf(album.bucketId)
        val filterArgs = selectionSpec.parseFilter()?.getSelectionArgs() ?: emptyArray()
        return typeArgs + bucketArgs + filterArgs
    }

    fun getSortOrder(selectionSpec: SelectionSpec, album: AlbumItem): String =
        MediaStore.MediaColumns.DATE_ADDED + " DESC"
}

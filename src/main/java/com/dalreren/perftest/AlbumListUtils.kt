package com.dalreren.perftest

import com.oplus.microfiche.internal.entity.AlbumItem

/** The album list's leading "all medias" album (bucket "-1", see [AlbumItem.isAllAlbum]). */
object AlbumListUtils {
    /**
     * Whether the album query already counts each album's medias (MediaStoreQuery's grouped query),
     * so that the all-medias album is put in front of the queried ones; else the rows are grouped
     * afterwards.
     */
    fun isPrependEnabled(): Boolean = MediaStoreQuery.allowCount()

    /** The all-medias album of [albums]: the first album's cover and the sum of their counts. */
    fun createLeadingAlbum(albums: List<AlbumItem>): AlbumItem {
        val cover = albums.firstOrNull()?.coverUri ?: android.net.Uri.EMPTY
        return AlbumItem("-1", cover, null, albums.sumOf { it.count })
    }
}

/*
 * Turns the gallery provider's virtual-album query into a flow of media item lists. Each album
 * list from the observed query is cut down to its first album. That album's items are then read
 * from the album detail path and emitted. An empty album list produces an empty item list, not a
 * skipped emission.
 */
package com.oplus.microfiche.internal.util

import android.content.ContentResolver
import android.net.Uri
import com.oplus.microfiche.internal.entity.Album
import com.oplus.microfiche.internal.entity.MediaItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal object OLiveUtils {
  /**
   * Both query paths are appended to this authority, so changing it moves the virtual album and
   * album detail lookups together.
   */
  private val BASE_URI: Uri = Uri.parse("content://com.open.gallery.smart.provider")
  private val PROJECTION = arrayOf("albumID", "albumName", "albumCapacity")

  /**
   * Reads one album's items by passing its id as the only selection argument to the album detail
   * path. A null album returns an empty list without querying the provider.
   */
  private suspend fun queryLivePhotosInAlbum(
    contentResolver: ContentResolver,
    album: Album?,
  ): List<MediaItem> {
    if (album == null) {
      return emptyList()
    }
    val itemHelper = ItemHelper(
      contentResolver = contentResolver,
      uri = getAlbumDetailUri(),
      projection = null,
      selection = "keyword",
      selectionArgs = arrayOf(album.id),
      sortOrder = null,
    )
    return itemHelper.queryList(
      readColumns = { cursor -> MediaItem.getColumns(cursor) },
      readItem = { cursor, columns -> MediaItem.fromCursor(cursor, columns) },
    )
  }

  private fun getVirtualAlbumsUri(): Uri {
    return BASE_URI.buildUpon().appendPath("virtualAlbums").build()
  }

  private fun getAlbumDetailUri(): Uri {
    return BASE_URI.buildUpon().appendPath("albumDetail").build()
  }

  fun getLivePhotoFlow(contentResolver: ContentResolver): Flow<List<MediaItem>> {
    val flow = contentResolver.observeQuery(
      uri = getVirtualAlbumsUri(),
      projection = PROJECTION,
      selection = "keyword",
      selectionArgs = arrayOf("?albumTypes=1024"),
      sortOrder = null,
      notifyForDescendants = true
    ).mapToList(
      readColumns = { cursor -> Album.getColumns(cursor) },
      readItem = { cursor, columns -> Album.fromCursor(cursor, columns) },
    )

    // Wrapping the query in a new flow lets the suspending item query run inside collect. Each
    // album emission is therefore followed by its item list, in order.
    return flow {
      flow.collect {
        // Only the first album of each emission is used, and any further albums are ignored.
        val album = it.firstOrNull()
        val result = queryLivePhotosInAlbum(contentResolver, album)
        if (result != null) {
          emit(result)
        }
      }
    }
  }
}

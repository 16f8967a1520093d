/*
 * Keeps gallery selection state, and the chosen album decides which media list is loaded.
 * albumSelection feeds a switchMap that, on each new album, swaps in the repository's media flow
 * as LiveData. MediaLiveDataFilter wraps the result as mediaList. selectMedia sets the item before
 * its album, so the media list reloads for that album.
 */
package com.dalreren.perftest

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.repository.GalleryRepository

class GalleryViewModel2(context: Context, savedStateHandle: androidx.lifecycle.SavedStateHandle) : ViewModel() {
    private val selectedMedia = MutableLiveData<MediaItem?>()
    private val albumSelection = MutableLiveData<AlbumItem?>()

    /**
     * Construction throws IllegalArgumentException when the saved state has no spec under this
     * key.
     */
    private val selectionSpec = savedStateHandle.get<SelectionSpec>("com.oplus.microfiche.extra.SELECTION_SPEC") ?: throw IllegalArgumentException("selection spec is null")

    private val mediaItems = albumSelection.switchMap {  item ->
        loadMediaForAlbum(context, this, item)
    }

    val mediaList = MediaLiveDataFilter(mediaItems)

    private fun loadMediaForAlbum(
        context: Context,
        viewModel: GalleryViewModel2,
        item: AlbumItem?
    ): LiveData<List<MediaItem>?> = if (item != null) {
        GalleryRepository
            .getMediaFlow(context.contentResolver, viewModel.selectionSpec, item)
            .asLiveData()
    } else {
        // A null album gives a LiveData holding null, not an empty list.
        MutableLiveData<List<MediaItem>?>(null)
    }

    fun getSelectedMedia(): LiveData<MediaItem?> = selectedMedia

    fun setSelectedMedia(mediaItem: MediaItem) {
        selectedMedia.value = mediaItem
    }

    fun selectMedia(media: MediaItem, albums: List<AlbumItem>) {
        // With no album sharing the bucketId, null is chosen, which clears the media list.
        val album = albums.firstOrNull { it.bucketId == media.bucketId }
        setSelectedMedia(media)
        setSelectedAlbum(album)
    }

    fun setSelectedAlbum(album: AlbumItem?) {
        albumSelection.value = album
    }
}

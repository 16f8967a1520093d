/*
 * Holds preview state: a required selection spec read from saved state, the chosen album, that
 * album's media loaded through GalleryRepository, and the current media item. Setting an album
 * drives the media list, which MediaSubLiveData then splits by type for observers. The current
 * item is kept separately and changes only through setCurrentMedia.
 */
package com.oplus.microfiche.ui.preview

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
import com.oplus.microfiche.ui.gallery.MediaSubLiveData
import com.oplus.microfiche.ui.repository.GalleryRepository

class PreviewViewModel(context: Context, savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * 用户传进来的配置项
     */
    private val selectionSpec: SelectionSpec =
        savedStateHandle.get<SelectionSpec>("com.oplus.microfiche.extra.SELECTION_SPEC") ?: throw
            /**
             * If the spec is missing from saved state, constructing the view model throws.
             */
            IllegalArgumentException("selection spec is null")

    private val albumLiveData = MutableLiveData<AlbumItem>()
    private val albumMedias: LiveData<List<MediaItem>?> =
        albumLiveData.switchMap {
            it?.run {
                GalleryRepository.getMediaFlow(
                    context.contentResolver, selectionSpec, this
                ).asLiveData()
            } ?: MutableLiveData(null)
        }

    private val mediaSubLiveData: MediaSubLiveData = MediaSubLiveData(albumMedias)

    private val currentMedia: MutableLiveData<MediaItem> = MutableLiveData()

    fun getCurrentMedia(): LiveData<MediaItem> {
        return currentMedia
    }

    fun getMediaSubLiveData(): MediaSubLiveData {
        return mediaSubLiveData
    }

    /**
     * 设置当前的媒体
     */
    fun setCurrentMedia(mediaItem: MediaItem) {
        currentMedia.value = mediaItem
    }

    fun selectMediaInAlbum(mediaItem: MediaItem, albums: List<AlbumItem>) {
        // Throws NoSuchElementException when no album has the item's bucketId.
        val album = albums.first {
            it.bucketId == mediaItem.bucketId
        }
        // Sets the current media first, then the album that triggers reloading the list.
        setCurrentMedia(mediaItem)
        setCurrentAlbum(album)
    }

    fun setCurrentAlbum(item: AlbumItem?) {
        albumLiveData.value = item
    }

}

package com.dalreren.perftest

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.internal.entity.MediaItem

/**
 * The medias of the current album, split into the picker's pages: one page a media type, or all
 * medias for the page without a type. A null album list stays null on every page.
 */
class MediaPager(private val albumMedias: LiveData<List<MediaItem>>) {

    private val pages = HashMap<Microfiche.MediaType?, LiveData<List<MediaItem>>>()

    fun mediaOf(mediaType: Microfiche.MediaType?): LiveData<List<MediaItem>> {
        return pages.getOrPut(mediaType) {
            if (mediaType == null) {
                albumMedias
            } else {
                albumMedias.map { list: List<MediaItem>? -> list?.filter { it.mediaType == mediaType } } as LiveData<List<MediaItem>>
            }
        }
    }
}

/*
 * Exposes the full media list, or a filtered view of one media type, as LiveData, and creates each
 * type's view once.
 */
package com.dalreren.perftest

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.oplus.microfiche.Microfiche.MediaType
import com.oplus.microfiche.internal.entity.MediaItem

class MediaLiveDataFilter(private val allMedias: LiveData<List<MediaItem>?>) {

    private val filteredCache = mutableMapOf<MediaType, LiveData<List<MediaItem>?>>()

    private fun filterByType(type: MediaType, list: List<MediaItem>?): List<MediaItem>? {
        return list?.filter { it.mediaType == type }
    }

    fun getMediaLiveData(mediaType: MediaType?): LiveData<List<MediaItem>?> {
        if (mediaType == null) return allMedias
        // The view is cached, so repeat calls for a type return the same LiveData instead of a new
        // mapping.
        return filteredCache[mediaType] ?: allMedias.map { list ->
            filterByType(mediaType, list)
        }.also { filteredCache[mediaType] = it }
    }
}

/*
 * Splits one media list LiveData by media type. A null type gets the source itself, and any other
 * type gets a filtered mapping of it.
 */
package com.oplus.microfiche.ui.gallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.oplus.microfiche.Microfiche.MediaType
import com.oplus.microfiche.internal.entity.MediaItem

/**
 * 将 [allMedias] 根据媒体类型进行分组，只有前面的 [allMedias] 数据发生变化时才会触发转换.
 */
class MediaSubLiveData(private val allMedias: LiveData<List<MediaItem>?>) {

    private val mediaSources = mutableMapOf<MediaType, LiveData<List<MediaItem>?>>()

    fun getMediasByType(mediaType: MediaType?): LiveData<List<MediaItem>?> {
        return when (mediaType) {
            null -> allMedias
            else -> mediaSources.getOrPut(mediaType) {
                allMedias.map {
                    it?.filter { m ->
                        m.mediaType == mediaType
                    }
                }
            }
        }
    }
}

/*
 * Declares a KeyMapperBase subclass for MediaItem, built with the argument 1, whose getKey
 * override is meant to return an Int key for an item.
 */
package com.dalreren.perftest

import com.oplus.microfiche.internal.entity.MediaItem

class MediaItemKeyMapper : KeyMapperBase<MediaItem>(1) {
    override fun getKey(key: MediaItem): Int {
        TODO("Not yet implemented")
    }
}

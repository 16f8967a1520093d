/*
 * Holds media picker settings as a mutable options object, plus a Builder that collects values in
 * its own private fields and copies them all into a fresh instance on build. Both places start
 * from the same defaults, so a PickerOptions made directly and one built from an untouched Builder
 * agree. Crop options are never kept.
 */
package com.dalreren.perftest

import androidx.annotation.IntRange

class PickerOptions {
    var mediaType: MediaPickerContract.MediaType = MediaPickerContract.DefaultMediaType
    var maxItems: Int = MultiMediaPickerContract.defaultMaxItems()
    var orderedSelection: Boolean = false
    var showCamera: Boolean = false
    var maxSizeBytes: Long = 0L

    class Builder {
        private var mediaType: MediaPickerContract.MediaType = MediaPickerContract.DefaultMediaType
        private var maxItems: Int = MultiMediaPickerContract.defaultMaxItems()
        private var orderedSelection: Boolean = false
        private var defaultTab: MediaPickerContract.DefaultTab = MediaPickerContract.DefaultTab.Standard
        private var showCamera: Boolean = false
        private var maxSizeBytes: Long = 0L

        /**
         * The IntRange annotation only flags values below 2 to lint; nothing here checks the value
         * at run time.
         */
        fun setMaxItems(@IntRange(from = 2) maxItems: Int): Builder = apply { this.maxItems = maxItems }

        fun setMediaType(mediaType: MediaPickerContract.MediaType): Builder = apply { this.mediaType = mediaType }

        fun setOrderedSelection(isOrderedSelection: Boolean): Builder = apply { this.orderedSelection = isOrderedSelection }

        fun setDefaultTab(defaultTab: MediaPickerContract.DefaultTab): Builder = apply { this.defaultTab = defaultTab }

        /**
         * Each call makes a new instance, so one Builder can produce several independent options
         * objects.
         */
        fun build(): PickerOptions = PickerOptions().also {
            it.mediaType = mediaType
            it.maxItems = maxItems
            it.orderedSelection = orderedSelection
            it.defaultTab = defaultTab
            it.showCamera = showCamera
            it.maxSizeBytes = maxSizeBytes
            it.cropOptions = null
        }
    }

    /**
     * Declared after the Builder but set by build like the other fields; it starts at the Standard
     * tab.
     */
    var defaultTab: MediaPickerContract.DefaultTab = MediaPickerContract.DefaultTab.Standard

    // Not stored: always reads as null and ignores writes.
    var cropOptions: MediaPickerContract.CropOptions?
        get() {
            return null
        }
        set(value) {
        }
}

/*
 * Collects media-picker settings and turns them into a SelectionSpec. Fields start from
 * SelectionSpec defaults, setters overwrite them, and build() reads them all at once, so setters
 * must be called before build(), and a later call replaces an earlier value.
 */
package com.oplus.microfiche

import com.dalreren.perftest.FilterRegistry
import com.dalreren.perftest.MediaFilter
import com.oplus.microfiche.entity.SelectionSpec

/**
 * A builder class for configuring and building [SelectionSpec] instances.
 */
@Suppress("unused")
class SelectionBuilder(private val mediaTypes: List<Microfiche.MediaType>) {
    private var maxCount: Int = SelectionSpec.getDefault().maxMediaCount
    /**
     * Null means no separate image cap; build() uses maxCount instead, so after setLimits(6) the
     * image limit is 6.
     */
    private var imageCount: Int? = null
    private var videoCount: Int? = null
    private var originalEnabled: Boolean = SelectionSpec.getDefault().showCapture
    /**
     * Only gates the original-picture flag: build() ANDs it with originalEnabled and with IMAGE
     * being in mediaTypes.
     */
    private var imageAllowed = true
    private var filterKeys: Set<Any>? = null
    private var filter: MediaFilter? = null
    private var countable: Boolean = SelectionSpec.getDefault().enableOriginal
    private var mediaTypeExclusive: Boolean = true
    /**
     * Configures select count limits.
     *
     * @param all Maximum total selections allowed (at most 9)
     */
    fun setLimits(all: Int, image: Int? = null, video: Int? = null): SelectionBuilder {
        // All checks run before any assignment, so a rejected call keeps the previous limits;
        // setLimits(5, image = 7) throws at the image check.
        if (all > 9) throw IllegalArgumentException("Maximum count of media files selected at a time cannot be greater than 9")
        if (image != null && all < image) throw IllegalArgumentException("Value 'image' count cannot be greater than 'all' count.")
        if (video != null && all < video) throw IllegalArgumentException("Value 'video' count cannot be greater than 'all' count.")
        this.maxCount = all
        this.imageCount = image
        this.videoCount = video
        return this
    }

    /**
     * Configures media filter with custom filter implementation.
     *
     * @param filter Custom media filter
     */
    fun setFilter(filter: MediaFilter): SelectionBuilder {
        // build() hands this to FilterRegistry.putFilter and puts its return value into the spec.
        this.filter = filter
        return this
    }

    fun setImageAllowed(allowCapture: Boolean) {
        this.imageAllowed = allowCapture
    }

    fun setMediaTypeExclusive(exclusive: Boolean){
        this.mediaTypeExclusive = exclusive
    }

    /**
     * Builds the final [SelectionSpec] with configured parameters.
     *
     * @return Configured [SelectionSpec] instance
     */
    fun build() = SelectionSpec(
        mediaTypes,
        mediaTypeExclusive,
        maxCount,
        imageCount ?: maxCount,
        videoCount ?: maxCount,
        originalEnabled && imageAllowed && mediaTypes.contains(Microfiche.MediaType.IMAGE),
        countable,
        filterKeys?.let { FilterRegistry.putFilterSet(it) },
        filter?.let { FilterRegistry.putFilter(it) },
    )
}

/*
 * Builds Microfiche media picker specs from counts: one for images plus videos and one for images
 * only, each from a fresh builder.
 */
package com.dalreren.perftest

import android.content.Context
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.entity.SelectionSpec

object ImageSelectionSpecs {

    fun createMixedSpec(
        context: Context,
        imageCount: Int,
        videoCount: Int,
        exclusive: Boolean
    ): SelectionSpec {
        val types = arrayOf(Microfiche.MediaType.IMAGE, Microfiche.MediaType.VIDEO)
        // exclusive is passed through as mediaTypeExclusive, and the image count fills both of the
        // first two limits.
        return Microfiche.create(context).createSelectionBuilder(*types, mediaTypeExclusive = exclusive)
            .setLimits(imageCount, imageCount, videoCount)
            .build()
    }

    fun createImageSpec(
        context: Context,
        imageCount: Int,
        isShowGif: Boolean
    ): SelectionSpec {
        val types = arrayOf(Microfiche.MediaType.IMAGE)
        return Microfiche.create(context).createSelectionBuilder(*types, mediaTypeExclusive = false)
            .setLimits(imageCount)
            .also { if (!isShowGif) it.setFilter(MediaFilter.excludeGif()) }
            .build()
    }
}

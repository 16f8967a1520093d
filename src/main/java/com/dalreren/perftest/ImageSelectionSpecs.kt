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
        // Both image and video are offered; exclusive is passed through with them, and imageCount
        // is passed twice alongside videoCount.
        val types = arrayOf(Microfiche.MediaType.IMAGE, Microfiche.MediaType.VIDEO)
        return Microfiche.a(context).a(types, exclusive)
            .b(imageCount, imageCount, videoCount)
            .a()
    }

    fun createImageSpec(
        context: Context,
        imageCount: Int,
        isShowGif: Boolean
    ): SelectionSpec {
        val types = arrayOf(Microfiche.MediaType.IMAGE)
        // Only images are offered and the type set is never exclusive; GIFs are filtered out only
        // when isShowGif is false.
        return Microfiche.a(context).a(types, false)
            .b(imageCount)
            .also { if (!isShowGif) it.d(MediaFilter.excludeGif()) }
            .a()
    }
}

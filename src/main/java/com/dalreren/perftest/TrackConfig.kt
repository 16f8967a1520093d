package com.dalreren.perftest

import android.graphics.RectF

/**
 * How one track of a live photo's video is to be transcoded: kept or dropped, cropped (by the
 * stabilisation crop factor and/or to a region given as fractions of the frame) and, for HDR video,
 * tone-mapped through an HDR transform curve.
 */
class TrackConfig {
    var isEnabled: Boolean = false
    var isCropEnabled: Boolean = false
    var cropFactor: Float = 0f
    var isHdr: Boolean = false
    var isHdrTransformEnabled: Boolean = false
    var hdrTransform: ShortArray? = null
    var isRegionCropEnabled: Boolean = false
    var cropRegion: RectF? = null
}

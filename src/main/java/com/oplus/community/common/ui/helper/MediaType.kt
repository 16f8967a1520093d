/*
 * A closed set of three singleton media kinds, so a when over it can be exhaustive.
 */
package com.oplus.community.common.ui.helper

sealed class MediaType {
    data object MediasType : MediaType()

    data object ImageSingleType : MediaType()

    data object ImagesMultipleType : MediaType()
}

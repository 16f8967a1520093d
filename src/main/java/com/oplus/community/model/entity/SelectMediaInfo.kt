/*
 * Pairs a name with an integer type code. The companion constants define codes 1 through 8: single
 * or multiple picks of images, videos or both, made through the album app or a custom picker, plus
 * capturing a single image.
 */
package com.oplus.community.model.entity

/**
 * The type is a plain Int, so any value is accepted without checking it against the codes below.
 */
data class SelectMediaInfo(
    val name: String,
    val type: Int
) {
    /**
     * The codes run from 1 to 8 with no gaps, and ShareInfo compares its type against codes 1 and
     * 2.
     */
    companion object {
        /**
         * 选择单张图片。
         */
        const val TYPE_PICK_SINGLE_IMAGE_BY_ALBUM_APP = 1

        /**
         * 选择多张图片
         */
        const val TYPE_PICK_MULTIPLE_IMAGES_BY_ALBUM_APP = 2

        /**
         * 选择单个视频
         */
        const val TYPE_PICK_SINGLE_VIDEOS_BY_ALBUM_APP = 3

        /**
         * 选择多个视频
         */
        const val TYPE_PICK_MULTIPLE_VIDEOS_BY_ALBUM_APP = 4

        /**
         * 选择多个图片和视频。
         */
        const val TYPE_PICK_MULTIPLE_MEDIAS_BY_ALBUM_APP = 5

        /**
         * 选择多张图片(自定义)。
         */
        const val TYPE_PICK_MULTIPLE_IMAGES_CUSTOM = 6

        /**
         * 选择多张图片和视频(自定义)。
         */
        const val TYPE_PICK_MULTIPLE_MEDIAS_CUSTOM = 7

        /**
         * 拍摄单张图片。
         */
        const val TYPE_CAPTURE_SINGLE_IMAGE_BY_ALBUM_APP = 8
    }
}

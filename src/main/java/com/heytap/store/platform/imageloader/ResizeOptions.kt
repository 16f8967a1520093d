package com.heytap.store.platform.imageloader

/**
 * How a loaded image is sized: to a fixed width and height, or to one fixed side with the other
 * following the image's proportions.
 */
class ResizeOptions(val width: Int, val height: Int, val wrapType: Int = FIXED_RESIZE) {
    companion object {
        const val FIXED_RESIZE = 0
        const val FIXED_WIDTH = 1
        const val FIXED_HEIGHT = 2
    }
}

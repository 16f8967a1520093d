package com.dalreren.perftest

/**
 * What the cover of a circle being created or edited asks of its screen (CreateCircleFragment,
 * EditCircleFragment): a tap on an empty cover picks one, the clear button removes it.
 */
interface CoverHandler {
    fun pickCover()

    fun clearCover()
}

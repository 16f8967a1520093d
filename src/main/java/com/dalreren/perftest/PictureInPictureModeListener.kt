/*
 * Registers and unregisters consumers that receive picture-in-picture mode change info, possibly
 * null.
 */
package com.dalreren.perftest

interface PictureInPictureModeListener {
    fun addOnPictureInPictureModeChangedListener(listener: ValueConsumer2<PictureInPictureModeChangedInfo2?>)

    fun removeOnPictureInPictureModeChangedListener(listener: ValueConsumer2<PictureInPictureModeChangedInfo2?>)
}

package com.dalreren.perftest

/** Receives a click on an entry of the cover picker's image list. */
interface ImageClickHandler {
    fun click(imageCover: ImageCoverInfo)
}

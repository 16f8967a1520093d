package com.dalreren.perftest

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Makes the gallery entry that a picture the user saves is written to (Pictures/Community, JPEG). */
object LocalImageStore {
    private const val RELATIVE_PATH = "Pictures/Community"

    /** A new image entry named after the current time, or null when the media store refuses it. */
    fun createImageUri(context: Context): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, RELATIVE_PATH)
        }
        return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

}

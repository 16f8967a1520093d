/*
 * Creates an image entry in shared external media storage and returns its content URI, which may
 * be null.
 */
package com.dalreren.perftest

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun insertImage(context: Context): Uri? {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, createFileName())
    values.put(MediaStore.Images.Media.DESCRIPTION, "This image was created by Acme community")
    return context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
}

private fun createFileName(): String {
    // Quoted literals wrap a local-time yyyyMMdd_HHmmss stamp, so names change each second.
    return SimpleDateFormat("'COMMUNITY_IMG_'yyyyMMdd_HHmmss'.jpg'", Locale.US).format(Date())
}

package com.oplus.microfiche.internal.util

import android.content.Context
import android.net.Uri
import android.system.Os
import com.dalreren.perftest.MotionPhotoPlayer
import com.oplus.community.motion.view.util.getTranscodeVideoFD
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Sets the video held inside the motion photo at [uri] as this player's source: the photo is
 * decoded, its video transcoded into the motion cache (reused when the same photo was cached
 * before) and the cached file handed to the player. Throws when the photo cannot be opened or
 * holds no video.
 */
suspend fun MotionPhotoPlayer.setDataSource(context: Context, uri: Uri) {
    val decode = AndroidOliveDecode.create(context, uri)
    val fd = decode.getTranscodeVideoFD(context) {
        context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
    } ?: throw IOException("no video in motion photo $uri")
    // The player keeps its own copy of the descriptor.
    try {
        setDataSource(fd)
    } finally {
        Os.close(fd)
    }
}

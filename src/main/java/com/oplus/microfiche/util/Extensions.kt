/*
 * Extension helpers for activities, image views, contexts and selection trackers. They close an
 * activity with a result, turn selection changes into a Flow, load images through Glide with a
 * shared album placeholder, and show toasts. The selection flow works with SelectedMediasObserver,
 * which pushes each selection snapshot into the callbackFlow's producer until the collector stops.
 */
package com.oplus.microfiche.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.dalreren.perftest.SelectionTracker
import com.oplus.microfiche.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A null data uses the single-argument setResult; the result is set before finish() so the caller
 * receives it.
 */
fun Activity.finishWithResult(resultCode: Int, data: Intent? = null) {
    if (data == null) {
        setResult(resultCode)
    } else {
        setResult(resultCode, data)
    }
    finish()
}

// Emits the current selection each time the tracker reports a change; the observer is removed when the flow closes.
fun <K : Any> SelectionTracker<K>.selectedMediasFlow(): Flow<List<K>> {
    return callbackFlow<List<K>> {
        // The observer keeps this producer scope, so each tracker callback sends straight into
        // this flow.
        val observer = SelectedMediasObserver(this, this@selectedMediasFlow)
        addObserver(observer)
        // awaitClose suspends until the collector cancels; callbackFlow requires it, and it
        // unregisters the observer so the tracker stops calling it.
        awaitClose {
            removeObserver(observer)
        }
    }
}

fun ImageView.loadImage(uri: Uri, staticGif: Boolean = false) {
    // With staticGif true, asBitmap decodes a single still frame, so an animated GIF does not
    // play.
    val requestBuilder = if (staticGif) {
        Glide.with(this).asBitmap().load(uri)
    } else {
        Glide.with(this).load(uri)
    }
    requestBuilder.placeholder(R.drawable.ic_album_placeholder)
        .into(this)
}

/**
 * Same as loadImage but takes a URL string; staticGif picks the asBitmap() request branch instead of the
 * default one.
 */
fun ImageView.loadImageFromUrl(url: String, staticGif: Boolean = false) {
    val requestBuilder = if (staticGif) {
        Glide.with(this).asBitmap().load(url)
    } else {
        Glide.with(this).load(url)
    }
    requestBuilder.placeholder(R.drawable.ic_album_placeholder)
        .into(this)
}

fun Context.showToastRes(
    @StringRes resId: Int,
    duration: Int = Toast.LENGTH_SHORT
): Toast {
    // The shown Toast is returned so the caller can cancel it early.
    val toast = Toast.makeText(this, resId, duration)
    toast.show()
    return toast
}

fun Context.showToastText(
    text: CharSequence,
    duration: Int = Toast.LENGTH_SHORT
): Toast {
    val toast = Toast.makeText(this, text, duration)
    toast.show()
    return toast
}

package com.dalreren.perftest

import android.net.Uri

/** A list that finds its rows by the medias' uris. */
interface UriKeyProvider {
    /** Position of the row with [key], or -1. */
    fun getPosition(key: Uri): Int

    /** The uri of the row at [position], or null. */
    fun getStableKey(position: Int): Uri?
}

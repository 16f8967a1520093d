package com.dalreren.perftest

import android.content.Intent

/**
 * Receives the result of one activity that the web container started for it
 * (WebProFragment.startActivityForResult).
 */
fun interface ActivityResultHandler {
    fun onResult(resultCode: Int, intent: Intent?)
}

/*
 * Callbacks for playback: prepared, completed, error code and current position.
 */
package com.dalreren.perftest

interface MediaPlayerListener {
    fun onPrepared()
    fun onComplete()
    fun onError(errorCode: Int)
    fun onProgress(currentPosition: Int)
}

package com.dalreren.perftest

/**
 * Hands the player to onReady once it has prepared, so the preview attaches it to its video view
 * (and starts it for the selected item) only when there is a first frame to show. The other
 * callbacks do nothing.
 */
class PlayerListener(
    private val player: MotionPhotoPlayer,
    private val onReady: (MotionPhotoPlayer) -> Unit
) : MediaPlayerListener {
    override fun onPrepared() {
        onReady(player)
    }

    override fun onComplete() = Unit

    override fun onError(errorCode: Int) = Unit

    override fun onProgress(currentPosition: Int) = Unit
}

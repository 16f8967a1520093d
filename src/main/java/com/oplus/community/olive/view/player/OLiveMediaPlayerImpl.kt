package com.oplus.community.olive.view.player

import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import java.io.FileDescriptor
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A concrete implementation of the [VideoPlayer] interface using [MediaPlayer].
 *
 * This class wraps Android's native [MediaPlayer] and exposes additional utility methods for
 * preparation, playback, seeking, and listener management.
 */
class OLiveMediaPlayerImpl(
    private val scope: CoroutineScope
) : VideoPlayer {

    /**
     * Internal list of observers receiving playback events.
     */
    private val listeners: CopyOnWriteArrayList<OLivePlayerListener> = CopyOnWriteArrayList()

    /**
     * Underlying [MediaPlayer] instance.
     */
    private var player: MediaPlayer = MediaPlayer().apply {
        setOnPreparedListener(::notifyPrepared)
        setOnCompletionListener(::notifyComplete)
        setOnErrorListener(::notifyError)
        setOnInfoListener(::handleInfo)
    }

    /**
     * Current preparation state.
     */
    private var isPrepared: Boolean = false

    /**
     * Pending delayed pause started by [playTo].
     */
    private var pauseJob: Job? = null

    override fun isPrepared(): Boolean = this.isPrepared

    override fun setDataSource(fd: FileDescriptor) {
        player.setDataSource(fd)
    }

    @Throws(IOException::class)
    override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        player.setDataSource(fd, offset, length)
    }

    override fun getDuration() = player.duration.toLong()

    override fun getVideoWidth() = player.videoWidth

    override fun getVideoHeight() = player.videoHeight

    override fun isPlaying() = player.isPlaying

    override fun getCurrentTimeMs() = player.currentPosition.toLong()

    override fun setSurface(surface: Surface?) {
        // Losing the surface clears the prepared flag, since frames must render again before it
        // counts as prepared.
        if (surface == null) {
            isPrepared = false
        }
        player.setSurface(surface)
    }

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            isPrepared = false
        }
        player.setDisplay(surfaceHolder)
    }

    @Throws(IOException::class)
    override fun prepare() {
        player.prepare()
    }

    override fun prepareAsync() {
        player.prepareAsync()
    }

    override fun play() {
        // Playback always restarts from the beginning, even after a pause.
        player.seekTo(0)
        player.start()
    }

    /**
     * Stop and reset run only while playing; a paused player keeps its state and data source.
     */
    override fun stop() {
        if (player.isPlaying) {
            player.stop()
            player.reset()
        }
    }

    override fun reset() {
        player.reset()
    }

    /**
     * Listeners are cleared after release so no callback reaches observers of a dead player; this
     * instance cannot be reused afterwards.
     */
    override fun release() {
        pauseJob?.cancel()
        pauseJob = null
        player.release()
        listeners.clear()
        isPrepared = false
    }

    override fun seekTo(position: Long) {
        player.seekTo(position, MediaPlayer.SEEK_CLOSEST)
    }

    override fun resetPosition() {
        player.seekTo(0)
    }

    /**
     * The clip plays from zero and pauses after roughly position milliseconds of wall time, e.g.
     * 1500 pauses near 1.5 s; out-of-range values play to the end.
     */
    override fun playTo(position: Long) {
        pauseJob?.cancel()
        play()
        if (position > 0 && position < getDuration()) {
            pauseJob = scope.launch {
                delay(position)
                // The check skips pausing when the player was already stopped or paused in the
                // meantime.
                if (isPlaying()) {
                    player.pause()
                }
            }
        }
    }

    override fun pause() {
        if (player.isPlaying) {
            player.pause()
        }
    }

    /**
     * Listeners are added without a duplicate check, so registering twice delivers each event
     * twice.
     */
    override fun setListener(oLivePlayerListener: OLivePlayerListener) {
        listeners.add(oLivePlayerListener)
    }

    override fun removeListener(oLivePlayerListener: OLivePlayerListener) {
        listeners.remove(oLivePlayerListener)
    }

    /**
     * Forwards prepared event to all registered listeners.
     */
    private fun notifyPrepared(mp: MediaPlayer?) {
        for (listener in listeners) {
            listener.onPrepared()
        }
    }

    /**
     * Forwards completion event to all registered listeners.
     */
    private fun notifyComplete(mp: MediaPlayer?) {
        for (listener in listeners) {
            listener.onComplete()
        }
    }

    /**
     * Forwards error event to all registered listeners and updates preparation state.
     *
     * @return `true` to indicate the error was handled.
     */
    private fun notifyError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        isPrepared = false
        for (listener in listeners) {
            listener.onError(what)
        }
        // Returning true keeps MediaPlayer from also firing the completion callback after an
        // error.
        return true
    }

    /**
     * Handles info events from the [MediaPlayer].
     * - [MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START] marks the player as prepared.
     *
     * @return `true` to indicate the info was handled.
     */
    private fun handleInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Prepared here means the first video frame has rendered, not the MediaPlayer prepared
        // callback.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            isPrepared = true
        }
        return true
    }

    companion object
}

/*
 * Wraps one Android MediaPlayer behind the MotionPhotoPlayer interface, forwarding source, surface
 * and playback calls and fanning MediaPlayer callbacks out to a listener list. isPrepared reflects
 * its own flag, not MediaPlayer preparation: it turns true when the first video frame renders and
 * false on error, on a null surface or display, or on release. playTo plays from zero and launches
 * a coroutine in the supplied scope that pauses after a delay. play, seekTo and release cancel
 * that pending pause first.
 */
package com.oplus.community.motion.view.player

import android.media.MediaPlayer
import android.view.Surface
import android.view.SurfaceHolder
import com.dalreren.perftest.MediaPlayerListener
import com.dalreren.perftest.MotionPhotoPlayer
import java.io.FileDescriptor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MotionPhotoPlayerImpl(private val scope: CoroutineScope) : MotionPhotoPlayer {
    companion object {}

    private val mediaPlayer = MediaPlayer()
    private var prepared = false
    private var pauseJob: Job? = null
    /**
     * Copy-on-write lets listeners be added or removed while a notify loop is iterating without a
     * ConcurrentModificationException; each loop walks a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<MediaPlayerListener>()

    /**
     * A no-op listener is registered in init, so the list is non-empty until release clears it.
     */
    private val defaultListener = object : MediaPlayerListener {
        override fun onComplete() {}

        override fun onError(errorCode: Int) {}

        override fun onPrepared() {}

        override fun onProgress(currentPosition: Int) {}
    }

    init {
        setListener(defaultListener)
        mediaPlayer.setOnPreparedListener {
            notifyPrepared()
        }
        mediaPlayer.setOnCompletionListener {
            notifyComplete()
        }
        mediaPlayer.setOnErrorListener { _, what, extra ->
            notifyError(what, extra)
        }
        mediaPlayer.setOnInfoListener { _, what, extra ->
            onInfo(what, extra)
        }
    }

    /**
     * Returns true for every info code. Only the rendering-start code changes state.
     */
    private fun onInfo(what: Int, extra: Int): Boolean {
        when (what) {
            MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> prepared = true
        }
        return true
    }

    private fun notifyPrepared() {
        listeners.forEach {
            it.onPrepared()
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not follow it with a
     * completion callback. Only `what` reaches listeners; `extra` is dropped.
     */
    private fun notifyError(what: Int, extra: Int): Boolean {
        prepared = false
        listeners.forEach {
            it.onError(what)
        }
        return true
    }

    private fun notifyComplete() {
        listeners.forEach {
            it.onComplete()
        }
    }

    override fun setDataSource(fd: FileDescriptor, offset: Long, length: Long) {
        mediaPlayer.setDataSource(fd, offset, length)
    }

    override fun setSurface(surface: Surface?) {
        if (surface == null) prepared = false
        mediaPlayer.setSurface(surface)
    }

    override val currentTimeMs: Long
        get() = mediaPlayer.currentPosition.toLong()

    override fun reset() {
        mediaPlayer.reset()
    }

    override fun prepare() {
        mediaPlayer.prepare()
    }

    override fun prepareAsync() {
        mediaPlayer.prepareAsync()
    }

    override fun play() {
        // Cancels any pause scheduled by an earlier playTo, so it cannot stop this new playback
        // partway.
        pauseJob?.cancel()
        pauseJob = null
        mediaPlayer.seekTo(0)
        mediaPlayer.start()
    }

    // Plays from the start and pauses again once `position` milliseconds have elapsed.
    override fun playTo(position: Long) {
        play()

        val duration = duration
        // Schedules a pause only for positions strictly inside the clip. For example, with a
        // duration of 3000, a position of 1500 pauses after 1.5 s, while 0 or 3000 just plays
        // through. A duration of -1 (unknown) leaves the range empty.
        if (position in 1..<duration) {
            pauseJob = scope.launch {
                delay(position)
                // Skips the pause if playback already ended or was paused during the delay.
                if (isPlaying) {
                    mediaPlayer.pause()
                }
            }
        }
    }

    override fun seekTo(position: Long) {
        pauseJob?.cancel()
        pauseJob = null
        // SEEK_CLOSEST lands on the nearest frame rather than the nearest sync frame.
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST)
    }

    override val duration: Long
        get() = mediaPlayer.duration.toLong()

    override val videoHeight: Int
        get() = mediaPlayer.videoHeight

    override val videoWidth: Int
        get() = mediaPlayer.videoWidth

    override fun resetPosition() {
        mediaPlayer.seekTo(0)
    }

    override fun stop() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.stop()
        }
    }

    override fun pause() {
        if (isPlaying) {
            mediaPlayer.pause()
        }
    }

    override val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    override val isPrepared: Boolean
        get() = prepared

    override fun setDisplay(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) prepared = false
        mediaPlayer.setDisplay(surfaceHolder)
    }

    /**
     * The job is cancelled before release so a pending pause never reaches the released player.
     */
    override fun release() {
        pauseJob?.cancel()
        pauseJob = null
        mediaPlayer.release()
        listeners.clear()
        prepared = false
    }


    /**
     * Adds rather than replaces, and duplicates are kept. A listener added twice is notified
     * twice, and one remove drops only one copy.
     */
    override fun setListener(motionPhotoListener: MediaPlayerListener) {
        listeners.add(motionPhotoListener)
    }

    override fun removeListener(motionPhotoListener: MediaPlayerListener) {
        listeners.remove(motionPhotoListener)
    }

    override fun setDataSource(fd: FileDescriptor) {
        mediaPlayer.setDataSource(fd)
    }
}

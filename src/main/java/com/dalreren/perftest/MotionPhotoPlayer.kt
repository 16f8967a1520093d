package com.dalreren.perftest

import android.view.Surface
import android.view.SurfaceHolder
import java.io.FileDescriptor

/**
 * The player of a motion photo's video (MotionPhotoPlayerImpl, over the platform's MediaPlayer):
 * its source (the part of the photo's file that holds the video), the surface it draws on, the
 * playback controls and the listeners told of preparation, progress, completion and errors.
 */
interface MotionPhotoPlayer {
    val currentTimeMs: Long
    val duration: Long
    val videoWidth: Int
    val videoHeight: Int
    val isPlaying: Boolean
    val isPrepared: Boolean

    fun setDataSource(fd: FileDescriptor)
    fun setDataSource(fd: FileDescriptor, offset: Long, length: Long)
    fun setSurface(surface: Surface?)
    fun setDisplay(surfaceHolder: SurfaceHolder?)
    fun reset()
    fun prepare()
    fun prepareAsync()
    fun play()

    /** Plays from the start and pauses once [position] milliseconds have played. */
    fun playTo(position: Long)
    fun seekTo(position: Long)
    fun resetPosition()
    fun stop()
    fun pause()
    fun release()
    fun setListener(motionPhotoListener: MediaPlayerListener)
    fun removeListener(motionPhotoListener: MediaPlayerListener)
}

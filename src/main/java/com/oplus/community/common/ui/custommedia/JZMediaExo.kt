package com.oplus.community.common.ui.custommedia

import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player
import androidx.media3.common.PlaybackParameters
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultAllocator
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.dalreren.perftest.Logger

/**
 *@Description 播放核心
 */
class JZMediaExo(jzvd: Jzvd) :
    JZMediaInterface(jzvd), Player.Listener {

    private val TAG = "JZMediaExo"
    private var callback: Runnable? = null
    private var exoPlayer: ExoPlayer? = null
    private var previousSeek: Long = 0

    private inner class ProgressUpdater : Runnable {
        override fun run() {
            exoPlayer?.apply {
                val bufferProgress = bufferedPercentage
                handler.post {
                    jzvd.setBufferProgress(bufferProgress)
                }
                val runnable = callback
                if (runnable != null) {
                    // Buffer progress is polled every 300 ms until it reaches 100. The pending
                    // poll is then removed, and it starts again only when the player next enters
                    // STATE_BUFFERING.
                    if (bufferProgress < 100) {
                        handler.postDelayed(runnable, 300L)
                    } else {
                        handler.removeCallbacks(runnable)
                    }
                }
            }
        }
    }

    override fun prepare() {
        Logger.d(TAG, "prepare")
        val context = jzvd.context
        // Tears down any previous player before a new one is built, so repeated prepare calls keep
        // a single instance.
        release()
        mMediaHandlerThread = HandlerThread("JZVD")
        mMediaHandlerThread.start()
        mMediaHandler = Handler(context.mainLooper)
        handler = Handler()

        mMediaHandler.post {
            var loadControl = DefaultLoadControl.Builder()
                .setAllocator(DefaultAllocator(true, 64 * 1024))
                .setPrioritizeTimeOverSizeThresholds(false)
                .setBufferDurationsMs(360000, 600000, 1000, 5000)
                .setTargetBufferBytes(DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES)
                .build()


            var bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
            var renderersFactory = DefaultRenderersFactory(context)

            // 创建发轨器
            val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())

            // create the player
            exoPlayer = ExoPlayer.Builder(context)
                .setRenderersFactory(renderersFactory)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setBandwidthMeter(bandwidthMeter)
                .build()

            var url = jzvd.jzDataSource.getCurrentUrl().toString()
            var mediaSource = MediaSourceManager.getInstance().createMediaSource(context, url)


            exoPlayer?.apply {
                addListener(this@JZMediaExo)
                setWakeMode(C.WAKE_MODE_NETWORK)
                Logger.d(TAG, "URL Link = $url")
                if (jzvd.jzDataSource.looping) {
                    exoPlayer?.setRepeatMode(Player.REPEAT_MODE_ONE)
                } else {
                    exoPlayer?.setRepeatMode(Player.REPEAT_MODE_OFF)
                }
                exoPlayer?.setMediaSource(mediaSource)
                exoPlayer?.prepare()
                playWhenReady = true
            }
            callback = ProgressUpdater()

            val surfaceTexture = jzvd.textureView?.surfaceTexture
            if (surfaceTexture != null) {
                exoPlayer?.setVideoSurface(Surface(surfaceTexture))
            }
        }
    }

    override fun release() {
        // Before the first prepare there is no handler or thread to release.
        if (mMediaHandler == null || mMediaHandlerThread == null)
            return//not prepare
        // The player is captured before the field is cleared, so the posted release still reaches
        // the old instance.
        var tmpSave = exoPlayer
        val tmpThread = mMediaHandlerThread
        if (tmpSave != null) {
            mMediaHandler.post {
                tmpSave.release()
                tmpThread.quit()
            }
            JZMediaInterface.SAVED_SURFACE = null
            jzvd.textureView.setSurfaceTextureListener(null)
            exoPlayer = null;
        }
    }

    override fun getCurrentPosition(): Long = exoPlayer?.currentPosition ?: 0

    override fun getDuration(): Long = exoPlayer?.duration ?: 0

    /**
     * 是否播放
     */
    override fun isPlaying(): Boolean = exoPlayer?.isPlaying ?: false

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // The first available texture is saved and starts preparation. Later callbacks get the
        // saved texture attached instead of rebuilding the player.
        var surfaceTexture = SAVED_SURFACE
        if (surfaceTexture == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView.setSurfaceTexture(surfaceTexture)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false keeps TextureView from releasing the texture, so SAVED_SURFACE stays
        // usable when it is reattached.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.contains(Player.EVENT_VIDEO_SIZE_CHANGED)) {
            onVideoSizeChanged(
                player.videoSize.width,
                player.videoSize.height,
                player.videoSize.pixelWidthHeightRatio
            )
        }

        if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
            Logger.d(TAG, "onTimelineChanged")
        }

        if (events.contains(Player.EVENT_IS_LOADING_CHANGED)) {
            Logger.d(TAG, "onLoadingChanged")
        }

        if (events.contains(Player.EVENT_PLAYER_ERROR)) {
            var error = player.playerError
            if (error != null) {
                Logger.d(TAG, "onPlayerError$error")
            }
            // Every player error reaches jzvd with the same codes, 1000 and 1000.
            handler.post { jzvd.onError(1000, 1000) }
        }

        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED) || events.contains(
                Player.EVENT_PLAY_WHEN_READY_CHANGED
            )
        ) {
            playerStateChanged(player)
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Logger.d(TAG, "onPositionDiscontinuity\$ reason=$reason")
        // Only user or API seeks report seek completion; other discontinuities go to the default
        // handler.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            handler.post { jzvd.onSeekComplete() }
        } else {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }
    }

    private fun onVideoSizeChanged(width: Int, height: Int, pixelRatio: Float) {
        handler.post {
            jzvd.onVideoSizeChanged(
                (width * pixelRatio).toInt(), height
            )
        }
    }

    private fun playerStateChanged(player: Player) {
        val playbackState = player.playbackState
        // isPlaying is false when playback is suppressed even with playWhenReady set, so
        // STATE_READY then reports pause.
        val playWhenReady = player.isPlaying();
        Logger.d(TAG, "onPlayerStateChanged = $playbackState/ ready=$playWhenReady")
        handler.post {
            when (playbackState) {
                Player.STATE_READY -> {
                    if (playWhenReady) {
                        jzvd.onStatePlaying()
                    } else {
                        jzvd.onStatePause()
                    };
                }
                Player.STATE_ENDED -> {
                    jzvd.onCompletion()
                }
                Player.STATE_BUFFERING -> {
                    // Buffering at or past the content end is treated as automatic completion.
                    if (player.contentDuration != C.TIME_UNSET && player.currentPosition >= player.contentDuration) {
                        jzvd.onStateAutoComplete()
                    }
                    if (callback != null) {
                        handler.post(callback!!)
                    }
                }
                Player.STATE_IDLE -> {

                }
            }
        }
    }

    override fun pause() {
        exoPlayer?.playWhenReady = false
    }

    override fun start() {
        exoPlayer?.playWhenReady = true
    }

    override fun seekTo(timeMs: Long) {
        exoPlayer?.apply {
            // A repeated seek to the last target is ignored. Since previousSeek starts at 0, a
            // first seek to 0 is ignored too.
            if (timeMs == previousSeek) return

            // Seeking to or beyond the content end reports completion before the seek is issued.
            if (contentDuration != C.TIME_UNSET && timeMs >= contentDuration) {
                jzvd.onStateAutoComplete();
            }
            seekTo(timeMs)
            previousSeek = timeMs
            jzvd.seekToInAdvance = timeMs;
        }
    }

    override fun setSpeed(speed: Float) {
        // Pitch stays at 1 so speed changes do not alter pitch.
        var pp = PlaybackParameters(speed, 1f);
        exoPlayer?.setPlaybackParameters(pp)
    }

    override fun setSurface(surface: Surface) {
        if (exoPlayer != null) {
            exoPlayer?.setVideoSurface(surface)
        } else {
            Logger.d("AGVideo", "simpleExoPlayer为空");
        }
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        exoPlayer?.setVolume(leftVolume)
        exoPlayer?.setVolume(rightVolume)
    }

    override fun onRenderedFirstFrame() {
        Logger.d(TAG, "onRenderedFirstFrame")
    }

}

/*
 * Plays a video inside a TextureView through an IMediaPlayer created when the view is built, and
 * resizes the view's own FrameLayout params to the video's aspect ratio. setVideoPath or
 * setVideoUri resets the player, sets the source, sets isAllowPlay and calls prepareAsync.
 * onPreparedListener then sets isVideoPrepared and, if playing is still allowed, applies any
 * stored seek and starts playback. pause, stop, reset and release clear isAllowPlay, so a
 * preparation still in progress does not start playback. Player state changes and errors are
 * passed to the optional listeners, and errors are also reported through ReportPageHelper.
 */
package com.heytap.store.base.core.widget.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.heytap.store.base.core.R
import com.heytap.store.base.core.datareport.helper.ReportPageHelper
import com.heytap.store.platform.tools.LogUtils
import com.oplus.tblplayer.IMediaPlayer
import com.oplus.tblplayer.TBLPlayerManager

class VideoTextureView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
		defStyle: Int = 0) : TextureView(context, attributeSet, defStyle), TextureView.SurfaceTextureListener {
	companion object {
		const val TAG = "VideoTextureView"
	}

	/**
	 * Assigned in init(), which runs from the init block, so it is set once construction finishes.
	 */
	private lateinit var mediaPlayer: IMediaPlayer
	private var isVideoPrepared = false
	private var isVideoPause = false
	private var isVideoPlaying = false
	/**
	 * Set when a new source is given and cleared by pause, stop, reset and release;
	 * onPreparedListener reads it to decide whether to start playback.
	 */
	private var isAllowPlay = false
	private var seekPosition = 0L
	private var videoSurface: Surface? = null
	private var videoPlayerListener: VideoPlayerListener? = null
	private var videoErrorListener: VideoErrorListener? = null

	interface VideoPlayerListener {
		fun onPlayEvent(code: Int)
	}

	interface VideoErrorListener{
		fun onErrorEvent(errorType: Int, errorCode: Int, extra: String?)
	}

	private var isDefaultMute = true

	private val onPreparedListener = IMediaPlayer.OnPreparedListener {
		LogUtils.d(TAG, "video is prepared")
		isVideoPrepared = true

		if (isAllowPlay) {
			// Applies the position stored by seekTo() before preparation finished; seekPosition is
			// then cleared, so a later source without a seek starts from the beginning.
			mediaPlayer.seekTo(seekPosition)
			mediaPlayer.start()
		}
		seekPosition = 0L
	}

	private val onPlayEventListener = object : IMediaPlayer.OnPlayerEventListener {
		override fun onIsPlayingChanged(player: IMediaPlayer?, isPlaying: Boolean) {

		}

		override fun onDownstreamSizeChanged(player: IMediaPlayer?, width: Int, height: Int, rotation: Int, ratio: Float) {

		}

		override fun onPlayerStateChanged(player: IMediaPlayer?, what: Int) {
		    // Nothing is forwarded while no listener is registered.
		    videoPlayerListener?: return
			videoPlayerListener?.onPlayEvent(what)
		}


	}

	init {
		val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.VideoTextureView)
		// Missing attribute means the player starts muted.
		isDefaultMute = typedArray.getBoolean(R.styleable.VideoTextureView_default_mute, true)
		typedArray.recycle()

		// Must run after isDefaultMute is read, because init() uses it to decide whether to mute.
		init()
	}

	/** 根据控件尺寸，按视频宽高比进行缩放 */
	private fun changeVideoSize() {
		/**
		 * TextureView 默认情况下内容与Layout的大小有关，
		 * 同时适应Layout的大小。
		 */
		val videoWidth: Int = mediaPlayer.videoWidth
		val videoHeight: Int = mediaPlayer.videoHeight
		LogUtils.d(TAG, "before changed: videoWidth is $videoWidth, videoHeight is $videoHeight, width is $width height is $height")
		// Example: a 1920x1080 video in a 1080x1920 view gives a ratio of about 1.778 and takes
		// the width branch, so the size becomes 1080x607; a 720x1280 video gives 0.5625 and the
		// height branch, so the size becomes 1080x1920.
		val videoRadio = videoWidth * 1f / videoHeight


		var toWidth = 0
		var toHeight = 0

		// Square videos take the height branch.
		if (videoWidth > videoHeight) {
			// 当视频宽度 > 高度， 以宽度为基准进行适配
			toWidth = width
			toHeight = (width / videoRadio).toInt()
		} else {
			// 当视频高度 >= 宽度， 以高度为基准进行适配
			toHeight = height
			toWidth = (videoRadio * height).toInt()
		}

		// The cast requires the parent to be a FrameLayout, or a ClassCastException is thrown.
		val layoutParams = layoutParams as FrameLayout.LayoutParams
		layoutParams.width = toWidth
		layoutParams.height = toHeight
		layoutParams.gravity = Gravity.CENTER
		setLayoutParams(layoutParams)
		LogUtils.d(TAG, "after changed: videoRadio is $videoRadio videoWidth is $toWidth, videoHeight is $toHeight, width is $width height is $height")
	}

	private fun init() {
		mediaPlayer = TBLPlayerManager.createPlayer(context, null)
		mediaPlayer.setOnVideoSizeChangedListener { _, _, _, _, _ ->
			changeVideoSize()
		}
		surfaceTextureListener = this

		if (isDefaultMute) {
			mute()
		}

		mediaPlayer.setOnPreparedListener(onPreparedListener)
		mediaPlayer.setOnPlayerEventListener(onPlayEventListener)
		// Forwards what, extra and message to the listener, then reports extra together with the
		// current data source.
		mediaPlayer.setOnErrorListener { _, what, extra, message ->
			videoErrorListener?.onErrorEvent(what, extra, message)
			ReportPageHelper.reportVideoError(extra.toString(), "${mediaPlayer.dataSource} $message", "tbl")
			true
		}
	}

	/**
	 * Releases the player but leaves isVideoPrepared and isAllowPlay as they are, unlike
	 * release().
	 */
	fun clear() {
		LogUtils.d(TAG, "clear, $mediaPlayer")
		mediaPlayer.release()
	}

	val curPosition: Long
		get() = mediaPlayer.currentPosition

	val playbackState: Int
		get() = mediaPlayer.playbackState

	val isPlaying: Boolean
		get() = mediaPlayer.isPlaying

	fun mute() {
		mediaPlayer.setVolume(0f)
	}

	override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
		// Kept in videoSurface so onSurfaceTextureDestroyed can release it.
		val newSurface = Surface(surface)
		videoSurface = newSurface
		mediaPlayer.setSurface(newSurface)
	}

	override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
	}

	/**
	 * Takes the Surface back from the player and releases it; returning true lets TextureView
	 * release the SurfaceTexture.
	 */
	override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
		mediaPlayer.setSurface(null)
		videoSurface?.release()
		videoSurface = null
		return true
	}

	override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
	}

	fun pause() {
		LogUtils.d(TAG, "pause, is video prepared: $isVideoPrepared")
		isAllowPlay = false
		if (isVideoPrepared) {
			mediaPlayer.pause()
		}

		isVideoPlaying = false
		isVideoPause = true
	}

	fun playVideo() {
		LogUtils.d(TAG, "playVideo, is video prepared: $isVideoPrepared")

		if (!isVideoPrepared) {
			return
		}

		// Resumes in place only after pause(); in any other case playback restarts from position
		// 0.
		if (isVideoPause && !isVideoPlaying) {
			mediaPlayer.start()
		} else {
			playViewFromStart()
		}

		isVideoPlaying = true
	}

	/**
	 * JvmOverloads gives Java callers a no-argument form that starts from 0.
	 */
	@JvmOverloads
	fun playViewFromStart(position: Long = 0L) {
		LogUtils.d(TAG, "playViewFromPosition, is video prepared position: $position")

		if (isVideoPrepared) {
			// The player is already prepared, so this seeks directly.
			seekTo(position)
			mediaPlayer.start()
		}

	}

	fun release() {
		isAllowPlay = false
		isVideoPrepared = false
		mediaPlayer.release()
	}

	fun reset() {
		isAllowPlay = false
		isVideoPrepared = false
		mediaPlayer.reset()
	}

	/**
	 * Reloads the current source through setVideoPath, so the player prepares again and starts
	 * playback when ready.
	 */
	fun restart() {
		val path = mediaPlayer.dataSource
		setVideoPath(path)
	}

	fun seekTo(sec: Long) {
		// Before preparation, the position is only stored, and onPreparedListener applies it only
		// if isAllowPlay is set.
		if (isVideoPrepared) {
			mediaPlayer.seekTo(sec)
		} else {
			seekPosition = sec
		}
	}

	fun setLoopingPlay(isLooping: Boolean) {
		mediaPlayer.isLooping = isLooping
	}

	fun setVideoErrorListener(pVideoErrorListener: VideoErrorListener?) {
		videoErrorListener = pVideoErrorListener
	}

	fun setVideoPath(path: String) {
		LogUtils.d(TAG, "setVideoPath: $path")
		isVideoPrepared = false
		// Exceptions are logged and swallowed; if setDataSource throws, prepareAsync is skipped
		// and isAllowPlay keeps its earlier value.
		try {
			mediaPlayer.reset()
			mediaPlayer.setDataSource(path)
			isAllowPlay = true
			mediaPlayer.prepareAsync()
		} catch (e: Exception) {
			LogUtils.d(TAG, "setVideoPath: err[$e] happen")
		}
	}

	fun setVideoPlayerListener(pVideoPlayerListener: VideoPlayerListener?) {
		videoPlayerListener = pVideoPlayerListener
	}

	/**
	 * Like setVideoPath, isVideoPrepared is cleared and isAllowPlay is set, so the new source
	 * auto-starts once prepared.
	 */
	fun setVideoUri(context: Context, uri: Uri) {
		isVideoPrepared = false
		try {
			mediaPlayer.reset()
			mediaPlayer.setDataSource(uri)
			isAllowPlay = true
			mediaPlayer.prepareAsync()
		} catch (e: Exception) {
			LogUtils.d(TAG, "setVideoPath: err[$e] happen")
		}
	}

	fun setVolume(volume: Float) {
		mediaPlayer.setVolume(volume)
	}

	fun stop() {
		isAllowPlay = false
		// Clearing isAllowPlay first keeps a preparation that is still pending from starting
		// playback.
		mediaPlayer.stop()
	}

	val duration: Long
		get() = mediaPlayer.duration
}

/*
 * Video player view built on the JzvdStd player that supplies its own layout, loading spinner,
 * play/pause and volume widgets, and decides which controls show for each playback state and
 * screen value. Playback changes from the base player arrive in the onState* and changeUiTo*
 * overrides, which route through setAllControlsVisiblity and updateStartImage, and
 * updateStartImage then reports the play state to the VideoActionListener. Touches on the surface
 * container either toggle the controls or, in full screen, drive a seek, volume or brightness
 * drag. The blockVideo flag, set through setBlockVideo, keeps the start button hidden whenever
 * setAllControlsVisiblity runs, and it stops the play and poster clicks from starting playback.
 * The view also reacts to lifecycle events and handles entering and leaving full screen, including
 * hiding and showing the system bars.
 */
package com.oplus.community.common.ui.view

import android.content.Context
import android.media.AudioManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import cn.jzvd.R as JzvdR

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FullScreenHelper
import com.heytap.store.platform.tools.LogUtils
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.VideoFullScreenController2
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.oplus.community.common.ui.R as UiR
import com.oplus.community.common.ui.widget.PlayAndPauseView
import com.oplus.community.common.ui.widget.VolumeView
import com.oplus.community.common.utils.findActivity
import com.oplus.community.common.utils.loadImage
import com.oplus.community.resources.R as ResourcesR

import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Serves VideoFullScreenController2 through hasFullScreen, exitFullScreen and pausePlay, and
 * LifecycleEventObserver through onStateChanged, which only receives events once the view is added
 * as an observer to a lifecycle.
 */
open class VideoPlayerView : JzvdStd, LifecycleEventObserver, VideoFullScreenController2 {

    /**
     * When false, onClick ignores every click, so the start, poster, retry, replay, full-screen
     * and volume buttons all do nothing; touch handling in onTouch is unaffected.
     */
    private var playForPreview = true

    /**
     * These lateinit views are bound in init and initPlayAndVolumeViews, so they must not be read
     * before init has run.
     */
    private lateinit var playAndPauseView: PlayAndPauseView
    private lateinit var volumeView: VolumeView
    private lateinit var loadingView: CircularProgressIndicator
    private lateinit var bottomController: FrameLayout
    /**
     * Nullable and updated with a safe call, so a layout without poster_bg still works; it always
     * takes the poster image's visibility in setAllControlsVisiblity.
     */
    private var posterBackground: View? = null

    /**
     * Receives the new block value from applyBlockVideo, and the current value once when set
     * through setOnBlockVideoChanged.
     */
    private var onBlockVideoChanged: ((Boolean) -> Unit)? = null

    fun getOnBlockVideoChanged(): ((Boolean) -> Unit)? {
        return onBlockVideoChanged
    }

    fun setPlayForPreview(value: Boolean) {
        playForPreview = value
    }

    /**
     * A null URL clears the poster instead of loading, so a reused view does not keep the previous
     * video's image.
     */
    fun setPoster(url: String?) {
        if (url == null) {
            posterImageView.setImageDrawable(null)
        } else {
            posterImageView.loadImage(url)
        }
    }

    /**
     * desc 视频是否屏蔽
     */
    private var blockVideo: Boolean = false

    /**
     * desc 视频状态
     */
    private var videoActionCallback: VideoActionListener? = null

    fun getVideoActionCallback(): VideoActionListener? {
        return videoActionCallback
    }

    fun setVideoActionCallback(callback: VideoActionListener?) {
        videoActionCallback = callback
    }

    /**
     * Always false for this player, whatever source is set.
     */
    override fun isVideoLink(): Boolean {
        return false
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Supplies the layout for the base player; every id looked up in init and
     * initPlayAndVolumeViews must exist in it.
     */
    override fun getLayoutId(): Int {
        return UiR.layout.layout_video_player_view
    }

    fun getNormalScreenControlViewLayoutId(): Int {
        return UiR.layout.layout_player_normal_control_view
    }

    fun getSmallControlViewLayoutId(): Int {
        return UiR.layout.layout_player_small_control_view
    }

    /** Whether the small control bar is used (a vertical video in a list, whose player is narrow). */
    private var useSmallControlModel = false

    /**
     * Switches the small control bar on or off: on a narrow player the time labels are hidden,
     * leaving the play, progress, volume and full-screen controls.
     */
    fun setIsUseSmallControlModel(value: Boolean) {
        // Repeating the current value returns early, so the labels are not touched again.
        if (useSmallControlModel == value) return
        useSmallControlModel = value
        // GONE removes the labels from the layout rather than leaving blank space; turning the
        // mode off brings both back as VISIBLE.
        val labels = if (value) View.GONE else View.VISIBLE
        currentTimeTextView.visibility = labels
        totalTimeTextView.visibility = labels
    }

    override fun init(context: Context) {
        // super.init runs first so the base player's views exist before the lookups below use
        // them.
        super.init(context)
        initPlayAndVolumeViews()
        posterBackground = findViewById(UiR.id.poster_bg)
        loadingView = findViewById(UiR.id.player_newLoading)
        bottomController = findViewById(UiR.id.layout_bottom)
        // Routes replay clicks into onClick, where the replay_text branch restarts the clip.
        replayTextView.setOnClickListener(this)
        // Starting aspect of 133 to 100, used until setVideoSize stores the video's own size.
        widthRatio = 133
        heightRatio = 100
    }

    /** Set while this player is in full screen (kept by the player, as the library holds no such flag). */
    private var isFullScreenFlag: Boolean = false

    /**
     * Set by requestAudioFocusOnce and never cleared here, so audio focus is requested at most
     * once for each view.
     */
    private var audioFocusRequested: Boolean = false

    /**
     * Switches the source in place: marks the preparing-change-url state, stores the seek position
     * and source, asks the media interface to prepare, then resets progress and shows the
     * preparing controls; seekToInAdvance is used later by onStatePlaying only in the prepared
     * state.
     */
    override fun changeUrl(jzDataSource: JZDataSource, seekToInAdvance: Long) {
        state = Jzvd.STATE_PREPARING_CHANGE_URL
        this.seekToInAdvance = seekToInAdvance
        this.jzDataSource = jzDataSource
        // The safe call skips preparing when no media interface exists yet, while the UI below is
        // still reset.
        mediaInterface?.prepare()
        titleTextView.text = jzDataSource.title
        startButton.visibility = View.INVISIBLE
        replayTextView.visibility = View.GONE
        mRetryLayout.visibility = View.GONE
        // A null objects array is replaced by a one-element array, the same as in
        // setScreenFullscreen, so later reads of objects do not find null.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = arrayOf<Any>(1)
        }
        resetProgressAndTime()
        changeUiToPreparing()
    }

    private fun initPlayAndVolumeViews() {
        playAndPauseView = findViewById(UiR.id.play_and_pause)
        volumeView = findViewById(UiR.id.volume)
        playAndPauseView.setOnClickListener(this)
        volumeView.setOnClickListener(this)
    }

    /**
     * Screen values 0 and 1 get the same result: only the thin bottom progress bar stays visible;
     * any other screen value leaves the controls as they are.
     */
    override fun changeUiToPauseClear() {
        when (screen) {
            0, 1 -> {
                setAllControlsVisiblity(
                    topCon = View.INVISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.INVISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.VISIBLE,
                    retryLayout = View.INVISIBLE
                )
            }
        }
    }

    /**
     * Screen 0 keeps the thin bottom progress bar while controls are hidden, screen 1 hides it as
     * well, and other screen values change nothing.
     */
    override fun changeUiToPlayingClear() {
        when (screen) {
            0 -> {
                setAllControlsVisiblity(
                    topCon = View.INVISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.INVISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.VISIBLE,
                    retryLayout = View.INVISIBLE
                )
            }

            1 -> {
                setAllControlsVisiblity(
                    topCon = View.INVISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.INVISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE
                )
            }
        }
    }

    override fun changeUiToPreparing() {
        when (screen) {
            0, 1 -> {
                // Title and battery/time are hidden while preparing; onStatePlaying makes the
                // title visible again.
                titleTextView.visibility = View.GONE
                batteryTimeLayout.visibility = View.GONE
                setAllControlsVisiblity(
                    topCon = View.VISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.INVISIBLE,
                    loadingPro = View.VISIBLE,
                    thumbImg = View.VISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE
                )
                updateStartImage()
            }
        }
    }

    override fun changeUiToPlayingShow() {
        when (screen) {
            0, 1 -> {
                // Shows the controls and start button; updateStartImage then sets the pause icon
                // for state 5, and updateConfigChanged hides or shows the system bars according to
                // the current screen value.
                setAllControlsVisiblity(
                    topCon = View.VISIBLE,
                    bottomCon = View.VISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE
                )
                updateStartImage()
                // 需要分辨横竖屏
                updateConfigChanged(screen)
            }
        }
    }

    override fun changeUiToPauseShow() {
        when (screen) {
            0, 1 -> {
                // Same visibility as the playing-show case, but without calling
                // updateConfigChanged, so system bars are left as they are while paused.
                setAllControlsVisiblity(
                    topCon = View.VISIBLE,
                    bottomCon = View.VISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE,
                )
                updateStartImage()
            }
        }
    }

    override fun changeUiToComplete() {
        when (screen) {
            0 -> {
                // Screen 0 and screen 1 get identical visibility here; the start button stays
                // hidden when the video is blocked, as setAllControlsVisiblity applies blockVideo.
                setAllControlsVisiblity(
                    topCon = View.VISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE,
                )
                updateStartImage()
            }

            1 -> {
                setAllControlsVisiblity(
                    topCon = View.VISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE,
                )
                updateStartImage()
            }
        }
    }

    /**
     * Applies the visibility set from the changeUiTo* methods; topCon is received but not applied,
     * so the top container keeps whatever visibility it had.
     */
    override fun setAllControlsVisiblity(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        thumbImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        // The start button takes startBtn only while the video is unblocked; a blocked video
        // always gets INVISIBLE here, whatever the caller passed.
        bottomContainer.visibility = bottomCon
        // 对违规屏蔽的视频，不显示播放按钮
        this.startButton.visibility =
            if (blockVideo) View.INVISIBLE else startBtn
        // The spinner in this layout replaces the base loading indicator, so loadingPro is applied
        // to loadingView.
        this.loadingView.visibility = loadingPro
        this.posterImageView.visibility = thumbImg
        this.posterBackground?.visibility = thumbImg
        this.bottomProgressBar.visibility = bottomPro
        this.mRetryLayout.visibility = retryLayout
    }

    override fun onClickUiToggle() {
        // When the controls are about to appear, battery/time and the clarity label are refreshed
        // first; jzDataSource must be set here, since getCurrentKey is called on it.
        if (bottomContainer.visibility != View.VISIBLE) {
            setSystemTimeAndBattery()
            clarity.text = jzDataSource.getCurrentKey().toString()
        }
        // State 1 re-applies the preparing UI, states 5 and 6 flip between clear and show based on
        // whether the bottom container is visible now, and state 7 reveals the bottom controller
        // only while the replay text is shown; other states do nothing.
        when (state) {
            1 -> {
                changeUiToPreparing()
                if (bottomContainer.visibility != View.VISIBLE) {
                    setSystemTimeAndBattery()
                }
            }

            5 -> {
                if (bottomContainer.visibility == View.VISIBLE) {
                    changeUiToPlayingClear()
                } else {
                    changeUiToPlayingShow()
                }
            }

            6 -> {
                if (bottomContainer.visibility == View.VISIBLE) {
                    changeUiToPauseClear()
                } else {
                    changeUiToPauseShow()
                }
            }

            7 -> {
                if (replayTextView.visibility == View.VISIBLE) {
                    bottomController.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Returns the flag kept by onClick and quitFullScreen, not the screen field, so it reports
     * false if gotoFullscreen threw.
     */
    override fun hasFullScreen(): Boolean {
        return isFullScreenFlag
    }

    /**
     * Always exits through quitFullScreen with isAutoComplete left false.
     */
    override fun exitFullScreen() {
        quitFullScreen()
    }

    /**
     * Buffer updates from the base player are dropped here, so they never reach the progress bar.
     */
    override fun setBufferProgress(bufferProgress: Int) {

    }

    /**
     * Builds a new VideoPlayerView with the same id, minimum size from blockWidth and blockHeight,
     * and a cloned data source passed with 0 as the second setUp argument; any exception, for
     * example a null jzDataSource failing on cloneMe, is printed and null is returned.
     */
    fun copyPlayer(): Jzvd? {
        return try {
            val vp = VideoPlayerView(context).also {
                it.id = id
            }
            vp.minimumHeight = blockHeight
            vp.minimumWidth = blockWidth
            vp.setUp(jzDataSource.cloneMe(), 0, mediaInterfaceClass)
            vp
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    override fun setScreenFullscreen() {
        super.setScreenFullscreen()
        // Requires the controller container's layout params to be FrameLayout.LayoutParams,
        // otherwise the cast throws; in full screen it gains a bottom margin and the full-screen
        // controller height.
        bottomController.findViewById<ConstraintLayout>(UiR.id.layout_controller_container)
            .layoutParams.also { lp ->
                (lp as FrameLayout.LayoutParams).let {
                    it.bottomMargin =
                        resources.getDimensionPixelOffset(ResourcesR.dimen.nova_community_horizontal_margin)
                    it.height =
                        resources.getDimensionPixelOffset(UiR.dimen.player_bottom_controller_layout_full_screen)
                }
            }
        fullscreenButton.setImageResource(UiR.drawable.ic_player_exit_fullscreen)
        totalTimeTextView.textSize = 12f
        currentTimeTextView.textSize = 12f
        // Showing the playing controls also runs updateConfigChanged with the current screen
        // value, and the dismiss timer started next hides them again after the timeout.
        changeUiToPlayingShow()
        startDismissControlViewTimer()
        // Same fallback as in changeUrl: objects is given a one-element array if it is still null.
        if (jzDataSource.objects == null) {
            jzDataSource.objects = arrayOf<Any>(1)
        }
    }

    /**
     * Does not call super; it sets the screen value itself and undoes each full-screen change:
     * zero bottom margin, normal controller height, 10f time text and the enter-full-screen icon.
     */
    override fun setScreenNormal() {
        screen = Jzvd.SCREEN_NORMAL
        backButton.visibility = View.VISIBLE
        tinyBackImageView.visibility = View.INVISIBLE
        bottomController.findViewById<ConstraintLayout>(UiR.id.layout_controller_container)
            .layoutParams.also { lp ->
                (lp as FrameLayout.LayoutParams).let {
                    it.height =
                        resources.getDimensionPixelOffset(UiR.dimen.player_bottom_controller_layout_normal)
                    it.bottomMargin = 0
                }
            }
        batteryTimeLayout.visibility = View.GONE
        clarity.visibility = View.GONE
        totalTimeTextView.textSize = 10f
        currentTimeTextView.textSize = 10f
        fullscreenButton.setImageResource(UiR.drawable.ic_player_fullscreen)
        startDismissControlViewTimer()
    }

    /**
     * Pauses the engine first and then runs onStatePause, which for any state other than pause
     * applies the base pause handling and shows the paused controls.
     */
    private fun pauseVideo() {
        LogUtils.d("JZVD_VideoPlayerView", "pauseVideo [" + this.hashCode() + "] ")
        mediaInterface.pause()
        onStatePause()
    }

    /**
     * 播放完毕
     */
    override fun onCompletion() {
        // Replaces the base completion handling: the progress timer and all gesture dialogs are
        // stopped before the auto-complete state is entered.
        LogUtils.i(
            "JZVD_VideoPlayerView",
            "onAutoCompletion  [" + this.hashCode() + "] state = " + state
        )
        Runtime.getRuntime().gc()
        cancelProgressTimer()
        dismissBrightnessDialog()
        dismissProgressDialog()
        dismissVolumeDialog()
        onStateAutoComplete()
        // Clears keep-screen-on on the activity window so the screen may turn off after the clip
        // ends.
        JZUtils.scanForActivity(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 重置已保存的播放进度
        AccountManager2.scope().launch(DispatcherProvider.dispatcher()) {
            JZUtils.saveProgress(context, jzDataSource.getCurrentUrl(), 0L)
        }
        // Cancelling the dismiss timer keeps the completion controls and replay text on screen.
        cancelDismissControlViewTimer()
    }

    private fun quitFullScreen(isAutoComplete: Boolean = false) {
        // backPress runs before the state check and the flag reset; every caller in this class
        // passes no argument, so only the state check decides whether the current player is
        // cleared.
        Jzvd.backPress()
        // The current player is cleared only in the normal, preparing and prepared states or after
        // auto completion, so a paused or playing player stays registered after leaving full screen.
        if (state == Jzvd.STATE_NORMAL || state == Jzvd.STATE_PREPARED ||
            state == Jzvd.STATE_PREPARING || isAutoComplete
        ) {
            Jzvd.setCurrentJzvd(null)
        }
        isFullScreenFlag = false
        // The listener hears about exit after isFullScreenFlag is false, so hasFullScreen already
        // returns false inside the callback.
        videoActionCallback?.onFullScreenCallback(this)
    }

    /**
     * Seeks to zero and starts the engine directly; onStatePlaying then sees auto-complete rather
     * than prepared, so no saved position is applied.
     */
    private fun restartPlayback() {
        mediaInterface.seekTo(0L)
        mediaInterface.start()
        onStatePlaying()
    }

    private fun notifyActionCallback() {
        // Sends the result of getPlayState, which is true only for preparing, preparing-playing
        // and playing.
        videoActionCallback?.onActionCallback(this, getPlayState())
    }

    /**
     * Width and height must both be positive, otherwise require throws IllegalArgumentException.
     */
    fun setVideoSize(width: Int, height: Int) {
        require(width > 0) { "width must be > 0." }
        require(height > 0) { "height must be > 0." }
        // The check compares against the stored, possibly clamped height, so repeating a call
        // whose height was clamped still recomputes and requests layout.
        if (widthRatio == width && heightRatio == height) {
            return
        }
        widthRatio = width
        var targetHeight = height
        // For 1920x1080 the ratio is 0.5625, below 1, so the height becomes 1080; for 800x600 it
        // becomes 450; for 1080x1920 the ratio 1.78 exceeds 1.3333, giving 1439; for 1000x1200 the
        // ratio 1.2 is kept.
        val ratio = height / width.toFloat()
        // 高宽比小于1时按0.5625显示，超过1.3333时按1.3333截断
        if (ratio < 1f) {
            targetHeight = (width * 0.5625f).toInt()
        } else if (ratio > 1.3333f) {
            targetHeight = (width * 1.3333f).toInt()
        }
        heightRatio = targetHeight
        requestLayout()
    }

    /**
     * Runs two passes over each event: the first handles the dismiss timer and the tap toggle, the
     * second tracks drag gestures; it always returns false, so the event is not consumed and click
     * handling still follows.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val id = view.id
        if (id == UiR.id.surface_container) {
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    startDismissControlViewTimer()
                    // On release after a seek drag, the thin bottom bar shows the target as a
                    // percentage, with a zero duration replaced by 1 to avoid dividing by zero:
                    // 30000 of 120000 ms gives 25.
                    if (mChangePosition) {
                        val duration = duration
                        val progress =
                            mSeekTimePosition * 100 / (if (duration == 0L) 1L else duration)
                        bottomProgressBar.progress = progress.toInt()
                    }
                    // A release counts as a tap and toggles the controls only when no seek or
                    // volume drag happened.
                    if (!mChangePosition && !mChangeVolume) {
                        onClickUiToggle()
                    }
                }
            }
        } else if (id == UiR.id.bottom_seek_progress) {
            when (motionEvent.action) {
                // Touching the seek bar stops the auto-hide timer, and releasing it restarts the
                // timer, so controls stay up while scrubbing.
                MotionEvent.ACTION_DOWN -> cancelDismissControlViewTimer()
                MotionEvent.ACTION_UP -> startDismissControlViewTimer()
            }
        }
        val x = motionEvent.x
        val y = motionEvent.y
        if (id == UiR.id.surface_container) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.i("JZVD_VideoPlayerView", "onTouch surfaceContainer actionDown [" + hashCode() + "] ")
                    // Each press records the origin and clears all three gesture flags, so a new
                    // drag chooses its gesture afresh.
                    mTouchingProgressBar = true
                    mDownX = x
                    mDownY = y
                    mChangeVolume = false
                    mChangePosition = false
                    mChangeBrightness = false
                }
                MotionEvent.ACTION_MOVE -> {
                    LogUtils.i(
                        "JZVD_VideoPlayerView",
                        "onTouch surfaceContainer actionMove [" + this.hashCode() + "] "
                    )
                    val deltaX = x - mDownX
                    var deltaY = y - mDownY
                    // In full screen a drag past THRESHOLD, not from the status bar, starts one
                    // gesture: across seeks, up or down sets brightness on the left and volume on
                    // the right.
                    if (screen == Jzvd.SCREEN_FULLSCREEN && !mChangePosition && !mChangeVolume && !mChangeBrightness &&
                        mDownX <= JZUtils.getScreenWidth(context) && mDownY >= JZUtils.getStatusBarHeight(context) &&
                        (abs(deltaX) > Jzvd.THRESHOLD || abs(deltaY) > Jzvd.THRESHOLD)
                    ) {
                        // The progress timer is stopped once a gesture starts so it does not
                        // overwrite the drag display; ACTION_UP restarts it.
                        cancelProgressTimer()
                        // A horizontal move past THRESHOLD always means seeking; only a drag that
                        // is vertical enough goes on to the brightness or volume choice.
                        if (abs(deltaX) >= Jzvd.THRESHOLD) {
                            // In the error state no seek is started and neither other branch runs,
                            // so the gesture check repeats on the next move.
                            if (state != Jzvd.STATE_ERROR) {
                                mChangePosition = true
                                mGestureDownPosition = currentPositionWhenPlaying
                            }
                        } else if (mDownX < mScreenHeight * 0.5f) {
                            mChangeBrightness = true
                            val brightness = JZUtils.getWindow(context).attributes.screenBrightness
                            // A negative window brightness means no override is set, so the system
                            // setting is read, defaulting to 255; either way the start value is on
                            // a 0 to 255 scale.
                            mGestureDownBrightness = if (brightness < 0) {
                                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255).toFloat()
                            } else {
                                brightness * 255
                            }
                        } else {
                            mChangeVolume = true
                            mAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                            // The starting volume is read once per gesture; each move computes
                            // from it rather than adding to the last move.
                            mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        }
                    }
                    if (mChangePosition) {
                        val duration = duration
                        // Seek target moves by duration times the horizontal drag over the width
                        // held in mScreenWidth; a full-width drag spans the whole clip. Only the upper
                        // bound is clamped here.
                        mSeekTimePosition = (mGestureDownPosition + duration * deltaX / mScreenWidth).toLong()
                        if (mSeekTimePosition > duration) {
                            mSeekTimePosition = duration
                        }
                        val currentPositionStr: String? = JZUtils.stringForTime(mSeekTimePosition)
                        val durationStr: String? = JZUtils.stringForTime(duration)
                        showProgressDialog(deltaX, currentPositionStr, mSeekTimePosition, durationStr, duration)
                    }
                    if (mChangeVolume) {
                        // Screen Y grows downward, so the sign is flipped and an upward drag
                        // raises the volume.
                        deltaY = -deltaY
                        val streamMaxVolume: Int =
                            mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // With a maximum of 15 and a 400 px upward drag on a 2400 px height: 15 x
                        // 400 x 3 / 2400 = 7.5, truncated to 7; a drag of a third of the height
                        // spans the whole range.
                        val indexDelta: Int = (streamMaxVolume * deltaY * 3 / mScreenHeight).toInt()
                        mAudioManager.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            mGestureDownVolume + indexDelta, 0
                        )

                        // The first term uses integer division: starting at 5 of 15 gives 33, plus
                        // 3 x 400 x 100 / 2400 = 50, so the dialog shows 83.
                        val volumePercent: Int =
                            (mGestureDownVolume * 100 / streamMaxVolume + 3 * deltaY * 100 / mScreenHeight).toInt()
                        showVolumeDialog((-deltaY), volumePercent)
                    }
                    if (mChangeBrightness) {
                        val brightnessDelta = -deltaY
                        // A 800 px upward drag on a 2400 px height gives 255 x 800 x 3 / 2400 =
                        // 255, so a third of the height covers the whole 0 to 255 range.
                        val brightnessProgress = (255f * brightnessDelta * 3 / mScreenHeight).toInt()
                        val layoutParams: WindowManager.LayoutParams = JZUtils.getWindow(getContext()).attributes
                        // The sum is clamped to a window brightness between 0.01 and 1: a start of
                        // 128 plus 255 gives 383 / 255, above 1, so brightness becomes 1.
                        if (((mGestureDownBrightness + brightnessProgress.toFloat()) / 255) >= 1) {
                            layoutParams.screenBrightness = 1f
                        } else if (((mGestureDownBrightness + brightnessProgress.toFloat()) / 255) <= 0) {
                            layoutParams.screenBrightness = 0.01f
                        } else {
                            layoutParams.screenBrightness =
                                (mGestureDownBrightness + brightnessProgress.toFloat()) / 255
                        }
                        // Assigning the attributes back is what applies the changed brightness to
                        // the window.
                        JZUtils.getWindow(this.getContext()).attributes = layoutParams

                        // The dialog percentage is computed from the unclamped values, so it can
                        // go below 0 or above 100 while the window brightness stays clamped.
                        val brightnessPercent = (mGestureDownBrightness * 100 / 255 + brightnessDelta * 3 * 100 / mScreenHeight).toInt()
                        showBrightnessDialog(brightnessPercent)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    LogUtils.i("JZVD_VideoPlayerView", "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ")
                    mTouchingProgressBar = false
                    dismissProgressDialog()
                    dismissVolumeDialog()
                    dismissBrightnessDialog()
                    // The seek is sent to the engine only on release; during moves only the
                    // progress dialog changes.
                    if (mChangePosition) {
                        mediaInterface?.seekTo(mSeekTimePosition)
                        val duration = duration
                        val progress = mSeekTimePosition * 100 / if (duration == 0L) 1L else duration
                        progressBar.progress = progress.toInt()
                    }
                    // The progress timer restarts on every release, whether or not a gesture took
                    // place.
                    startProgressTimer()
                }
            }
        }
        return false
    }

    override fun updateStartImage() {
        // Each branch sets the start button and replay text for one state: state 5 hides the
        // spinner and shows the pause icon, state 7 swaps the start button for replay text, state
        // 8 hides the start button, state 1 only shows the back button, and any other state shows
        // the play icon.
        when (state) {
            5 -> {
                hideLoading()
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(UiR.drawable.ic_player_big_pause)
                playAndPauseView.play()
                replayTextView.visibility = View.GONE
            }
            1 -> {
                backButton.visibility = View.VISIBLE
            }
            8 -> {
                startButton.visibility = View.INVISIBLE
                replayTextView.visibility = View.GONE
            }
            7 -> {
                startButton.visibility = View.GONE
                replayTextView.visibility = View.VISIBLE
            }
            else -> {
                startButton.setImageResource(UiR.drawable.ic_player_big_play)
                playAndPauseView.pause()
                replayTextView.visibility = View.GONE
            }
        }
        // Runs after every branch, so each control refresh that reaches here also reports the play
        // state to the listener.
        notifyActionCallback()
    }

    override fun onStatePlaying() {
        LogUtils.i("JZVD_VideoPlayerView", "onStatePlaying  [" + this.hashCode() + "] state = " + state)
        // In the prepared state an explicit seek position wins and is cleared after use; otherwise the
        // position saved through hp6.b is restored, and zero means start from the beginning.
        if (state == Jzvd.STATE_PREPARED) {
            val seekToInAdvance = this.seekToInAdvance
            if (seekToInAdvance != 0L) {
                mediaInterface.seekTo(seekToInAdvance)
                this.seekToInAdvance = 0L
            } else {
                val position = JZUtils.getSavedProgress(
                    getContext(),
                    jzDataSource.getCurrentUrl()
                )
                if (position != 0L) {
                    mediaInterface.seekTo(position)
                }
            }
        }
        // The state changes to playing only after any seek is issued, so getPlayState reports true
        // from here on.
        state = Jzvd.STATE_PLAYING
        startProgressTimer()
        titleTextView.visibility = View.VISIBLE
        changeUiToPlayingShow()
        // Starts the auto-hide timer so the controls shown above disappear while the clip plays.
        startDismissControlViewTimer()
    }

    override fun onStatePause() {
        LogUtils.i("JZVD_VideoPlayerView", "onStatePause  [" + hashCode() + "]  state = " + state)
        // In the pause state only the spinner is hidden and the parent pause handling is skipped.
        if (this.state == Jzvd.STATE_PAUSE) {
            hideLoading()
            return
        }
        // For every other state the base pause handling runs, then the paused controls are shown
        // and the dismiss timer cancelled, so they stay on screen while paused.
        super.onStatePause()
        changeUiToPauseShow()
        cancelDismissControlViewTimer()
    }

    fun showLoading() {
        this.loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        this.loadingView.visibility = View.GONE
    }

    override fun onStatePreparingPlaying() {
        // The spinner is shown in every case, including while paused.
        showLoading()
        // The pause state is kept while buffering so it is not lost; other states move to
        // preparing-playing.
        if (state != Jzvd.STATE_PAUSE) {
            state = Jzvd.STATE_PREPARING_PLAYING
        }
    }

    override fun onClick(view: View) {
        if (playForPreview) {
            val id = view.id
            if (id == UiR.id.start || id == UiR.id.play_and_pause) {
                // Play needs a data source with at least one URL and a current URL; otherwise a
                // no-URL toast is shown and nothing else happens.
                if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() ||
                    jzDataSource.getCurrentUrl() == null
                ) {
                    Toast.makeText(
                        getContext(),
                        resources.getString(JzvdR.string.no_url), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // The block check comes after the URL check, so a blocked video without a URL
                // still shows the toast.
                if (blockVideo) return
                requestAudioFocusOnce()
                // The widget toggles before the state dispatch, so in states other than the four
                // below it flips even though playback does not change.
                playAndPauseView.togglePlayPause()

                // The normal and auto-complete states both restart through startVideo, playing pauses,
                // and pause resumes the engine directly and re-enters the playing state.
                if (state == Jzvd.STATE_NORMAL) {
                    startVideo()
                } else if (state == Jzvd.STATE_PLAYING) {
                    pauseVideo()
                } else if (state == Jzvd.STATE_PAUSE) {
                    // Resuming from pause restarts the engine directly instead of going through
                    // startVideo, so the current position is kept.
                    mediaInterface.start()
                    onStatePlaying()
                } else if (state == Jzvd.STATE_AUTO_COMPLETE) {
                    startVideo()
                }
            } else if (id == UiR.id.poster) {
                if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                    Toast.makeText(
                        getContext(), resources.getString(
                            JzvdR.string.no_url
                        ), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // A poster click starts playback only in the normal state; after completion it
                // toggles the controls instead of restarting.
                if (!blockVideo) {
                    if (state == Jzvd.STATE_NORMAL) {
                        startVideo()
                    } else if (state == Jzvd.STATE_AUTO_COMPLETE) {
                        onClickUiToggle()
                    }
                }
            } else if (id == UiR.id.surface_container) {
                startDismissControlViewTimer()
            } else if (id == UiR.id.retry_btn) {
                if (jzDataSource.urlsMap.isEmpty() || jzDataSource.getCurrentUrl() == null) {
                    Toast.makeText(
                        getContext(), resources.getString(
                            JzvdR.string.no_url
                        ), Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Retry re-adds the texture view and enters preparing again for the current
                // source.
                addTextureView()
                onStatePreparing()
            } else if (id == UiR.id.replay_text) {
                // Replay works only in the auto-complete state and restarts from zero through
                // restartPlayback.
                if (state == Jzvd.STATE_AUTO_COMPLETE) {
                    replayTextView.visibility = View.GONE
                    restartPlayback()
                }
            } else if (id == UiR.id.fullscreen) {
                if (screen == Jzvd.SCREEN_FULLSCREEN) {
                    quitFullScreen()
                } else {
                    // This view becomes the current player before gotoFullscreen; if
                    // gotoFullscreen throws, the exception is swallowed, the flag stays false and
                    // the listener is still notified.
                    Jzvd.setCurrentJzvd(this)
                    try {
                        gotoFullscreen()
                        isFullScreenFlag = true
                    } catch (e: Exception) {
                    }
                    videoActionCallback?.onFullScreenCallback(this)
                }
            } else if (id == UiR.id.volume) {
                // Muting sets the media interface's own volume to zero rather than the system
                // volume; the widget is toggled afterwards so its state matches.
                if (volumeView.isOn()) {
                    mediaInterface.setVolume(0f, 0f)
                } else {
                    mediaInterface.setVolume(1f, 1f)
                }
                volumeView.toggle()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Pause and resume are forwarded only when this view is the current player, so other
        // players on the same screen do not react.
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                if (Jzvd.CURRENT_JZVD == this) {
                    Jzvd.goOnPlayOnPause()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (Jzvd.CURRENT_JZVD == this) {
                    Jzvd.goOnPlayOnResume()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // On destroy, full screen is left only when still in full-screen mode or flagged, and only
                // if a container was saved to return to.
                if (screen == Jzvd.SCREEN_FULLSCREEN || isFullScreenFlag) {
                    if (Jzvd.CONTAINER_LIST.isNotEmpty()) {
                        gotoNormalScreen()
                    }
                }
                // releaseAllVideos is called on every destroy, whether or not this view is the
                // current player.
                Jzvd.releaseAllVideos()
            }
            else -> Unit
        }
    }

    /**
     * desc 音频焦点
     */
    private fun requestAudioFocusOnce() {
        // Requests transient focus for the music stream with Jzvd's shared listener, only on the
        // first play click for this view.
        if (!audioFocusRequested) {
            audioFocusRequested = true
            mAudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            mAudioManager.requestAudioFocus(
                Jzvd.onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * desc 横竖屏逻辑控制沉浸式
     */
    private fun updateConfigChanged(screenMode: Int) {
        LogUtils.d("JZVD_VideoPlayerView", "updateConfigChanged state: " + (screenMode == Jzvd.SCREEN_FULLSCREEN))
        // Nothing happens when no activity or window is found; in full screen the bars are hidden,
        // return briefly on a swipe, and FullScreenHelper is told, and in any other screen the
        // bars are shown again.
        context.findActivity()?.let { activity ->
            activity.window?.let { window ->
                if (screenMode == Jzvd.SCREEN_FULLSCREEN) {
                    val vc = WindowInsetsControllerCompat(window, this)
                    vc.hide(WindowInsetsCompat.Type.systemBars())
                    vc.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    FullScreenHelper.onEnterFullScreen(this)
                } else {
                    WindowInsetsControllerCompat(window, this).show(WindowInsetsCompat.Type.systemBars())
                }
            }
        }
    }

    /**
     * desc 获取播放状态
     */
    private fun getPlayState(): Boolean {
        return when (state) {
            // The preparing, preparing-playing and playing states count as playing for the callback.
            Jzvd.STATE_PREPARING, Jzvd.STATE_PREPARING_PLAYING, Jzvd.STATE_PLAYING -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Pauses through pauseVideo without checking the current state.
     */
    override fun pausePlay() {
        pauseVideo()
    }

    override fun dissmissControlView() {
        // Normal and error keep all controls, auto-complete hides only the bottom bar, and every
        // other state hides the controls; the work is posted, so it runs on the UI thread
        // whichever thread calls this.
        when (state) {
            Jzvd.STATE_NORMAL, Jzvd.STATE_ERROR, Jzvd.STATE_AUTO_COMPLETE -> {
                // The normal and error states keep all controls; auto-complete hides only the bottom
                // bar so the replay text stays visible.
                if (state == Jzvd.STATE_AUTO_COMPLETE) {
                    post { hideBottomContainer(this@VideoPlayerView) }
                }
            }
            else -> {
                post { hideControls(this@VideoPlayerView) }
            }
        }
    }

    /**
     * The new listener is called at once with the current block value, so it starts in sync
     * without waiting for a change.
     */
    fun setOnBlockVideoChanged(value: ((Boolean) -> Unit)?) {
        onBlockVideoChanged = value
        value?.invoke(blockVideo)
    }

    /**
     * desc 是否屏蔽视频
     */
    fun setBlockVideo(value: Boolean) {
        // The field changes immediately, but the listener call and start-button change run later
        // through post and only when the value differs; calling true then false before the queue
        // runs posts both, and they apply in order, ending unblocked.
        if (blockVideo != value) {
            post {
                applyBlockVideo(this@VideoPlayerView, value)
            }
        }
        blockVideo = value
    }

    companion object {

        /**
         * Constant aliases of the View visibility values used by the helpers below.
         */
        private const val visibleVisibility = View.VISIBLE

        private const val invisibleVisibility = View.INVISIBLE


        /**
         * Hides the bottom bar, top bar and start button and closes the clarity popup if one is
         * open.
         */
        private fun hideControls(view: VideoPlayerView) {
            view.bottomContainer.visibility = invisibleVisibility
            view.topContainer.visibility = invisibleVisibility
            view.startButton.visibility = invisibleVisibility
            view.clarityPopWindow?.dismiss()
            // The thin progress bar is shown only outside the tiny and full-screen modes.
            if (view.screen != Jzvd.SCREEN_TINY && view.screen != Jzvd.SCREEN_FULLSCREEN) {
                view.bottomProgressBar.visibility = visibleVisibility
            }
        }

        private fun hideBottomContainer(view: VideoPlayerView) {
            // Hides only the bottom bar, leaving the replay text and start button as they are.
            view.bottomContainer.visibility = invisibleVisibility
        }


        /**
         * The listener is told first; then the start button is GONE when blocked and VISIBLE when
         * unblocked, whatever the playback state.
         */
        private fun applyBlockVideo(view: VideoPlayerView, value: Boolean) {
            view.onBlockVideoChanged?.invoke(value)
            view.startButton.visibility = if (!value) View.VISIBLE else View.GONE
        }
    }
}

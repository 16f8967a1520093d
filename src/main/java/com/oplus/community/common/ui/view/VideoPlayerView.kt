package com.oplus.community.common.ui.view

import android.content.Context
import android.media.AudioManager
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
import com.dalreren.perftest.LogUtils
import com.dalreren.perftest.VideoActionListener
import com.dalreren.perftest.VideoFullScreenController2
import com.dalreren.perftest.hp6
import com.dalreren.perftest.y9f
import com.dalreren.perftest.yaf
import com.dalreren.perftest.zn6
import com.oplus.community.common.ui.R as UiR
import com.oplus.community.common.ui.widget.PlayAndPauseView
import com.oplus.community.common.ui.widget.VolumeView
import com.oplus.community.common.utils.findActivity
import com.oplus.community.common.utils.loadImage
import com.oplus.community.resources.R as ResourcesR

import kotlinx.coroutines.launch

open class VideoPlayerView : JzvdStd, LifecycleEventObserver, VideoFullScreenController2 {

    private var playForPreview = true

    private lateinit var playAndPauseView: PlayAndPauseView
    private lateinit var volumeView: VolumeView
    private lateinit var loadingView: CircularProgressIndicator
    private lateinit var bottomController: FrameLayout
    private var posterBackground: View? = null

    private var onBlockVideoChanged: ((Boolean) -> Unit)? = null

    fun getOnBlockVideoChanged(): ((Boolean) -> Unit)? {
        return onBlockVideoChanged
    }

    fun setPlayForPreview(value: Boolean) {
        playForPreview = value
    }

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

    override fun isVideoLink(): Boolean {
        return false
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return UiR.layout.layout_video_player_view
    }

    override fun getNormalScreenControlViewLayoutId(): Int {
        return UiR.layout.layout_player_normal_control_view
    }

    override fun getSmallControlViewLayoutId(): Int {
        return UiR.layout.layout_player_small_control_view
    }

    override fun r(context: Context) {
        super.r(context)
        posterBackground = findViewById(UiR.id.poster_bg)
        loadingView = findViewById(UiR.id.player_newLoading)
        bottomController = findViewById(UiR.id.layout_bottom)
        replayTextView.setOnClickListener(this)
        // Default size 133 by 100 until setVideoSize is called.
        d = 133
        e = 100
    }

    private var audioFocusRequested: Boolean = false

    override fun d(jzDataSource: zn6, seekToInAdvance: Long) {
        a = 2
        k = seekToInAdvance
        c = jzDataSource
        g?.prepare()
        j0.text = jzDataSource.c
        startButton.visibility = View.INVISIBLE
        replayTextView.visibility = View.GONE
        t0.visibility = View.GONE
        // Header array is filled with a placeholder when absent; the same is done on entering full
        // screen.
        if (jzDataSource.f == null) {
            jzDataSource.f = arrayOf<Any>(1)
        }
        K()
        r0()
    }

    override fun t() {
        playAndPauseView = findViewById(UiR.id.play_and_pause)
        volumeView = findViewById(UiR.id.volume)
        playAndPauseView.setOnClickListener(this)
        volumeView.setOnClickListener(this)
    }

    override fun n0() {
        when (b) {
            0, 1 -> {
                H0(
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

    override fun p0() {
        when (b) {
            0 -> {
                H0(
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
                H0(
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

    override fun r0() {
        when (b) {
            0, 1 -> {
                j0.visibility = View.GONE
                m0.visibility = View.GONE
                H0(
                    topCon = View.VISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.INVISIBLE,
                    loadingPro = View.VISIBLE,
                    thumbImg = View.VISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE
                )
                L0()
            }
        }
    }

    override fun q0() {
        when (b) {
            0, 1 -> {
                H0(
                    topCon = View.VISIBLE,
                    bottomCon = View.VISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE
                )
                L0()
                // 需要分辨横竖屏
                updateConfigChanged(b)
            }
        }
    }

    override fun o0() {
        when (b) {
            0, 1 -> {
                H0(
                    topCon = View.VISIBLE,
                    bottomCon = View.VISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE,
                )
                L0()
            }
        }
    }

    override fun k0() {
        when (b) {
            0 -> {
                H0(
                    topCon = View.VISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE,
                )
                L0()
            }

            1 -> {
                H0(
                    topCon = View.VISIBLE,
                    bottomCon = View.INVISIBLE,
                    startBtn = View.VISIBLE,
                    loadingPro = View.INVISIBLE,
                    thumbImg = View.INVISIBLE,
                    bottomPro = View.INVISIBLE,
                    retryLayout = View.INVISIBLE,
                )
                L0()
            }
        }
    }

    override fun H0(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        thumbImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        bottomContainer.visibility = bottomCon
        // 对违规屏蔽的视频，不显示播放按钮
        this.startButton.visibility =
            if (blockVideo) View.INVISIBLE else startBtn
        this.loadingView.visibility = loadingPro
        this.posterImageView.visibility = thumbImg
        // The poster background follows the thumbnail visibility; it is optional in the layout.
        this.posterBackground?.visibility = thumbImg
        this.h0.visibility = bottomPro
        this.t0.visibility = retryLayout
    }

    override fun G0() {
        if (bottomContainer.visibility != View.VISIBLE) {
            J0()
            // When the bottom bar is hidden, the current URL key is written to the label before
            // toggling.
            q0.text = c.c().toString()
        }
        when (a) {
            1 -> {
                r0()
                if (bottomContainer.visibility != View.VISIBLE) {
                    J0()
                }
            }

            // Playing and paused states toggle between the shown and hidden control sets according
            // to the bottom bar visibility.
            5 -> {
                if (bottomContainer.visibility == View.VISIBLE) {
                    p0()
                } else {
                    q0()
                }
            }

            6 -> {
                if (bottomContainer.visibility == View.VISIBLE) {
                    n0()
                } else {
                    o0()
                }
            }

            7 -> {
                // After completion, the bottom controller is shown only while replay is offered.
                if (replayTextView.visibility == View.VISIBLE) {
                    bottomController.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun hasFullScreen(): Boolean {
        return S
    }

    override fun exitFullScreen() {
        quitFullScreen()
    }

    override fun h0(i: Int) {

    }

    override fun h(): Jzvd? {
        return try {
            // The copy keeps this view's id; any failure returns null instead of throwing.
            val vp = VideoPlayerView(context).also {
                it.id = id
            }
            minimumHeight = R
            minimumWidth = Q
            vp.O(c.a(), 0, f)
            vp
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    override fun L() {
        super.L()
        bottomController.findViewById<ConstraintLayout>(UiR.id.layout_controller_container)
            .layoutParams.also { lp ->
                (lp as FrameLayout.LayoutParams).let {
                    it.bottomMargin =
                        resources.getDimensionPixelOffset(ResourcesR.dimen.nova_community_horizontal_margin)
                    it.height =
                        resources.getDimensionPixelOffset(UiR.dimen.player_bottom_controller_layout_full_screen)
                }
            }
        n.setImageResource(UiR.drawable.ic_player_exit_fullscreen)
        p.textSize = 12f
        o.textSize = 12f
        q0()
        K0()
        // Same placeholder header rule as in d, applied to the current source.
        if (c.f == null) {
            c.f = arrayOf<Any>(1)
        }
    }

    override fun M() {
        b = 0
        g0.visibility = View.VISIBLE
        l0.visibility = View.INVISIBLE
        bottomController.findViewById<ConstraintLayout>(UiR.id.layout_controller_container)
            .layoutParams.also { lp ->
                (lp as FrameLayout.LayoutParams).let {
                    it.height =
                        resources.getDimensionPixelOffset(UiR.dimen.player_bottom_controller_layout_normal)
                    it.bottomMargin = 0
                }
            }
        m0.visibility = View.GONE
        q0.visibility = View.GONE
        p.textSize = 10f
        o.textSize = 10f
        n.setImageResource(UiR.drawable.ic_player_fullscreen)
        K0()
    }

    private fun pauseVideo() {
        LogUtils.d("JZVD_VideoPlayerView", "pauseVideo [" + this.hashCode() + "] ")
        g.pause()
        C()
    }

    /**
     * 播放完毕
     */
    override fun s() {
        LogUtils.i(
            "JZVD_VideoPlayerView",
            "onAutoCompletion  [" + this.hashCode() + "] state = " + a
        )
        // Explicit collection on completion, before the player views are reset.
        Runtime.getRuntime().gc()
        c()
        i()
        j()
        k()
        z()
        // Keep-screen-on is released once playback finishes.
        hp6.j(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // 重置已保存的播放进度
        AccountManager2.scope().launch(DispatcherProvider.dispatcher()) {
            hp6.i(context, c.d(), 0L)
        }
        g0()
    }

    private fun quitFullScreen(isAutoComplete: Boolean = false) {
        Jzvd.b()
        // The current player is cleared only in states 0, 1 and 4 or after auto completion, so a
        // paused or playing player stays registered after leaving full screen.
        if (a == 0 || a == 4 ||
            a == 1 || isAutoComplete
        ) {
            Jzvd.setCurrentJzvd(null)
        }
        S = false
        videoActionCallback?.onFullScreenCallback(this)
    }

    private fun restartPlayback() {
        g.seekTo(0L)
        g.start()
    }

    private fun notifyActionCallback() {
        videoActionCallback?.onActionCallback(this, getPlayState())
    }

    fun setVideoSize(width: Int, height: Int) {
        require(width > 0) { "width must be > 0." }
        require(height > 0) { "height must be > 0." }
        // Compares the incoming height with the stored one, which may already be the clamped
        // value, so a repeat call with the same raw size can still request a new layout.
        if (d == width && e == height) {
            return
        }
        d = width
        var targetHeight = height
        // Both sides are checked positive above, so this division cannot hit zero.
        val ratio = height / width.toFloat()
        // 高宽比小于1时按0.5625显示，超过1.3333时按1.3333截断
        if (ratio < 1f) {
            // A height/width ratio below 1 gets a 0.5625 box; e.g. width 1080 at 1920x1080 source
            // gives 607. Above 1.3333 the height is capped, so 1080x2400 becomes 1439.
            targetHeight = (width * 0.5625f).toInt()
        } else if (ratio > 1.3333f) {
            targetHeight = (width * 1.3333f).toInt()
        }
        e = targetHeight
        requestLayout()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Both branches for the surface container run on the same event; the first handles control
        // visibility, the second handles gesture state.
        val id = view.id
        if (id == UiR.id.surface_container) {
            when (motionEvent.action) {
                MotionEvent.ACTION_UP -> {
                    K0()
                    if (G) {
                        val duration = duration
                        val progress =
                            L * 100 / (if (duration == 0L) 1L else duration)
                        h0.progress = progress.toInt()
                    }
                    // Controls toggle only on a tap, not after a seek or volume drag ended on this
                    // touch.
                    if (!G && !F) {
                        G0()
                    }
                }
            }
        } else if (id == UiR.id.bottom_seek_progress) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> g0()
                MotionEvent.ACTION_UP -> K0()
            }
        }
        val x = motionEvent.x
        val y = motionEvent.y
        if (id == UiR.id.surface_container) {
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtils.i("JZVD_VideoPlayerView", "onTouch surfaceContainer actionDown [" + hashCode() + "] ")
                    C = true
                    D = x
                    E = y
                    F = false
                    G = false
                    H = false
                }
                MotionEvent.ACTION_MOVE -> {
                    LogUtils.i(
                        "JZVD_VideoPlayerView",
                        "onTouch surfaceContainer actionMove [" + this.hashCode() + "] "
                    )
                    val deltaX = x - D
                    var deltaY = y - E
                    if (G) {
                        val duration = duration
                        // Seek target moves by duration times the horizontal drag over the width
                        // held in this.y; a full-width drag spans the whole clip. Only the upper
                        // bound is clamped here.
                        L = (I + duration * deltaX / this.y).toLong()
                        if (L > duration) {
                            L = duration
                        }
                        val currentPositionStr: String? = hp6.n(L)
                        val durationStr: String? = hp6.n(duration)
                        R(deltaX, currentPositionStr, L, durationStr, duration)
                    }
                    if (F) {
                        deltaY = -deltaY
                        val streamMaxVolume: Int =
                            A.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                        // Dividing by z makes a drag of one third of z span the full stream volume
                        // range; deltaY is negated first so dragging up raises volume.
                        val indexDelta: Int = (streamMaxVolume * deltaY * 3 / z).toInt()
                        A.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            J + indexDelta, 0
                        )

                        val volumePercent: Int =
                            (J * 100 / streamMaxVolume + 3 * deltaY * 100 / z).toInt()
                        S((-deltaY), volumePercent)
                    }
                    if (H) {
                        val brightnessDelta = -deltaY
                        val brightnessProgress = (255f * brightnessDelta * 3 / z).toInt()
                        val layoutParams: WindowManager.LayoutParams = hp6.e(getContext()).attributes
                        // Brightness is kept in (0, 1]; 0.01 is the floor because the result is
                        // never set to exactly zero.
                        if (((K.toFloat() + brightnessProgress.toFloat()) / 255) >= 1) {
                            layoutParams.screenBrightness = 1f
                        } else if (((K.toFloat() + brightnessProgress.toFloat()) / 255) <= 0) {
                            layoutParams.screenBrightness = 0.01f
                        } else {
                            layoutParams.screenBrightness =
                                (K.toFloat() + brightnessProgress.toFloat()) / 255
                        }
                        hp6.e(this.getContext()).attributes = layoutParams

                        val brightnessPercent = (K * 100 / 255 + brightnessDelta * 3 * 100 / z).toInt()
                        Q(brightnessPercent)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    LogUtils.i("JZVD_VideoPlayerView", "onTouch surfaceContainer actionUp [" + this.hashCode() + "] ")
                    C = false
                    j()
                    k()
                    i()
                    if (G) {
                        g?.seekTo(L)
                        val duration = duration
                        // Same zero-duration guard as in the touch-up branch above; the seek is
                        // issued before the progress bar is updated.
                        val progress = L * 100 / if (duration == 0L) 1L else duration
                        m.progress = progress.toInt()
                    }
                    U()
                }
            }
        }
        return false
    }

    override fun L0() {
        when (a) {
            5 -> {
                hideLoading()
                startButton.visibility = View.VISIBLE
                startButton.setImageResource(UiR.drawable.ic_player_big_pause)
                playAndPauseView.switchToPlaying()
                replayTextView.visibility = View.GONE
            }
            1 -> {
                g0.visibility = View.VISIBLE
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
                playAndPauseView.switchToPaused()
                replayTextView.visibility = View.GONE
            }
        }
        notifyActionCallback()
    }

    override fun D() {
        LogUtils.i("JZVD_VideoPlayerView", "onStatePlaying  [" + this.hashCode() + "] state = " + a)
        // In state 4 an explicit seek position wins and is cleared after use; otherwise the
        // position saved through hp6.b is restored, and zero means start from the beginning.
        if (a == 4) {
            val seekToInAdvance = this.k
            if (seekToInAdvance != 0L) {
                g.seekTo(seekToInAdvance)
                this.k = 0L
            } else {
                val position = hp6.b(
                    getContext(),
                    c.d()
                )
                if (position != 0L) {
                    g.seekTo(position)
                }
            }
        }
        // State is set to 5 only after the seek above so the seek happens before the playing UI is
        // shown.
        a = 5
        U()
        j0.visibility = View.VISIBLE
        q0()
        K0()
    }

    override fun C() {
        LogUtils.i("JZVD_VideoPlayerView", "onStatePause  [" + hashCode() + "]  state = " + a)
        // In state 6 only the spinner is hidden and the parent pause handling is skipped.
        if (this.a == 6) {
            hideLoading()
            return
        }
        super.C()
        o0()
        g0()
    }

    fun showLoading() {
        this.loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        this.loadingView.visibility = View.GONE
    }

    override fun G() {
        showLoading()
        // State 6 is kept while buffering so the paused state is not lost; other states move to 3.
        if (a != 6) {
            a = 3
        }
    }

    override fun onClick(view: View) {
        if (playForPreview) {
            val id = view.id
            if (id == UiR.id.start || id == UiR.id.play_and_pause) {
                // Playback requires a data source with a non-empty map and a current URL;
                // otherwise a short toast is shown and nothing else changes.
                if (c == null || c.b.isEmpty() ||
                    c.d() == null
                ) {
                    Toast.makeText(
                        getContext(),
                        resources.getString(JzvdR.string.no_url), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                // A blocked video is never started or paused from these buttons, even with a valid
                // URL.
                if (blockVideo) return
                // Audio focus is requested once per view; later calls return early because of the
                // flag.
                requestAudioFocus2()
                playAndPauseView.toggle()

                // State 0 and 7 both restart through V, 5 pauses, and 6 resumes the engine
                // directly and re-enters the playing state.
                if (a == 0) {
                    V()
                } else if (a == 5) {
                    pauseVideo()
                } else if (a == 6) {
                    g.start()
                    D()
                } else if (a == 7) {
                    V()
                }
            } else if (id == UiR.id.poster) {
                if (c == null || c.b.isEmpty() || c.d() == null) {
                    Toast.makeText(
                        getContext(), resources.getString(
                            JzvdR.string.no_url
                        ), Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                if (!blockVideo) {
                    if (a == 0) {
                        V()
                    } else if (a == 7) {
                        G0()
                    }
                }
            } else if (id == UiR.id.surface_container) {
                K0()
            } else if (id == UiR.id.retry_btn) {
                if (c.b.isEmpty() || c.d() == null) {
                    Toast.makeText(
                        getContext(), resources.getString(
                            JzvdR.string.no_url
                        ), Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                a()
                E()
            } else if (id == UiR.id.replay_text) {
                if (a == 7) {
                    replayTextView.visibility = View.GONE
                    restartPlayback()
                }
            } else if (id == UiR.id.fullscreen) {
                if (b == 1) {
                    quitFullScreen()
                } else {
                    Jzvd.setCurrentJzvd(this)
                    // Exceptions from entering full screen are swallowed so the callback still
                    // fires.
                    try {
                        n()
                    } catch (e: Exception) {
                    }
                    videoActionCallback?.onFullScreenCallback(this)
                }
            } else if (id == UiR.id.volume) {
                if (volumeView.isVolumeOn()) {
                    // The volume view state is read before toggling, so muting sets 0 and unmuting
                    // sets 1 on both channels.
                    g.setVolume(0f, 0f)
                } else {
                    g.setVolume(1f, 1f)
                }
                volumeView.toggle()
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> {
                // Lifecycle pause and resume act only when this view is the current player, so
                // other lists' players are unaffected.
                if (Jzvd.getCurrentJzvd() == this) {
                    Jzvd.l()
                }
            }
            Lifecycle.Event.ON_RESUME -> {
                if (Jzvd.getCurrentJzvd() == this) {
                    Jzvd.m()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                // On destroy, full screen is left only when still in mode 1 or flagged, and only
                // if a container was saved to return to.
                if (b == 1 || S) {
                    if (Jzvd.CONTAINER_LIST.isNotEmpty()) {
                        p()
                    }
                }
                Jzvd.I()
            }
            else -> Unit
        }
    }

    /**
     * desc 音频焦点
     */
    private fun requestAudioFocus2() {
        if (!audioFocusRequested) {
            audioFocusRequested = true
            A = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            A.requestAudioFocus(
                Jzvd.f0,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            )
        }
    }

    /**
     * desc 横竖屏逻辑控制沉浸式
     */
    private fun updateConfigChanged(state: Int) {
        LogUtils.d("JZVD_VideoPlayerView", "updateConfigChanged state: " + (state == 1))
        findActivity(context)?.let { activity ->
            activity.window?.let { window ->
                if (state == 1) {
                    val vc = yaf(window, this)
                    vc.c(y9f.p.i())
                    vc.h(2)
                    FullScreenHelper.onEnterFullScreen(this)
                } else {
                    yaf(window, this).i(y9f.p.i())
                }
            }
        }
    }

    /**
     * desc 获取播放状态
     */
    private fun getPlayState(): Boolean {
        return when (a) {
            // States 1, 3 and 5 count as playing for the callback.
            1, 3, 5 -> {
                true
            }

            else -> {
                false
            }
        }
    }

    override fun pausePlay() {
        pauseVideo()
    }

    override fun z0() {
        when (a) {
            0, 8, 7 -> {
                // States 0 and 8 keep all controls; state 7 hides only the bottom bar so the
                // replay text stays visible.
                if (a == 7) {
                    post { hideBottomContainer(this@VideoPlayerView) }
                }
            }
            else -> {
                post { hideControls(this@VideoPlayerView) }
            }
        }
    }

    fun setOnBlockVideoChanged(value: ((Boolean) -> Unit)?) {
        onBlockVideoChanged = value
        // A new listener is called at once with the current block state so it never misses the
        // initial value.
        value?.invoke(blockVideo)
    }

    /**
     * desc 是否屏蔽视频
     */
    fun setBlockVideo(value: Boolean) {
        // The view update is posted only on an actual change, but the field is written immediately
        // so H0 sees the new value before the posted block runs.
        if (blockVideo != value) {
            post {
                applyBlockVideo(this@VideoPlayerView, value)
            }
        }
        blockVideo = value
    }

    companion object {

        private const val visibleVisibility = View.VISIBLE

        private const val invisibleVisibility = View.INVISIBLE


        private fun hideControls(view: VideoPlayerView) {
            view.bottomContainer.visibility = invisibleVisibility
            view.r.visibility = invisibleVisibility
            view.startButton.visibility = invisibleVisibility
            view.r0?.dismiss()
            // The thin progress bar is shown only outside modes 1 and 2.
            if (view.b != 2 && view.b != 1) {
                view.h0.visibility = visibleVisibility
            }
        }

        private fun hideBottomContainer(view: VideoPlayerView) {
            view.bottomContainer.visibility = invisibleVisibility
        }


        private fun applyBlockVideo(view: VideoPlayerView, value: Boolean) {
            view.onBlockVideoChanged?.invoke(value)
            // Unblocking always shows the start button, regardless of the current play state.
            view.startButton.visibility = if (!value) View.VISIBLE else View.GONE
        }
    }
}

/*
 * A FrameLayout that stacks a video view under a cover image view, both taken from a bound
 * MotionPhotoProvider, and switches between them with alpha and scale animations. Callers send
 * events through dispatchEvent to a state machine, whose transitions run playVideoAnimation,
 * playCoverAnimation, showVideoOnly or resetToCover. The end listeners on the two animator sets
 * dispatch the matching *_END event, which moves the machine to its settled state. bindProvider
 * has to run before anything shows, because image, video and both animator sets stay null until
 * then. Every alpha and scale value is applied through the replaceable AnimationStrategy.
 */
package com.oplus.community.motion.view.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.dalreren.perftest.MotionPhotoImage
import com.dalreren.perftest.MotionPhotoProvider
import com.dalreren.perftest.MotionPhotoVideo
import com.dalreren.perftest.MotionStateMachine
import com.dalreren.perftest.StateMachine
import com.dalreren.perftest.StateTransition
import com.oplus.community.motion.view.util.GLog

class MotionPhotoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Null until bindProvider; the image and video getters read through it, so every view
     * operation is a no-op while it is unset.
     */
    private var motionPhotoProvider: MotionPhotoProvider? = null

    /**
     * Hides the cover to reveal the video; rebuilt by setShowVideoAnimator, with fresh listeners
     * attached on each playVideoAnimation.
     */
    private var videoAnimator: AnimatorSet? = null
    /**
     * Shows the cover over the video; rebuilt by setShowCoverAnimator, with fresh listeners
     * attached on each playCoverAnimation.
     */
    private var coverAnimator: AnimatorSet? = null

    /**
     * Cubic-bezier control points (x1, y1, x2, y2) for the cover and video scale-up while the
     * cover hides.
     */
    private val scaleUpInterpolator = PathInterpolator(0.0f, 0.0f, 0.5f, 1.0f)

    /**
     * Eases the cover's alpha from 1 to 0 while it hides.
     */
    private val fadeOutInterpolator = PathInterpolator(0.5f, 0f, 0.6f, 1f)
    private val defaultInterpolator = PathInterpolator(0.0f, 0.0f, 0.5f, 1.0f)

    /**
     * Shared by all three animators that bring the cover back (alpha 0 to 1, both scales 1.05 to
     * 1.0).
     */
    private val coverShowInterpolator = PathInterpolator(0.2f, 0.0f, 0.5f, 1.0f)

    /**
     * Posted while the video's first frame is not ready, so playVideoAnimation runs again on a
     * later main-loop pass. resetToCover and playCoverAnimation remove it, so a pending retry
     * cannot pull the view back toward video after a switch to cover.
     */
    private val retryPlayRunnable = Runnable {
        playVideoAnimation()
    }

    /**
     * Public so callers can supply a subclass; it must be set before animations run to affect
     * them.
     */
    var animationStrategy: AnimationStrategy = AnimationStrategy()

    /**
     * Starts in COVER. COVER_DISAPPEAR_* events lead toward the video and VIDEO_DISAPPEAR_* events
     * toward the cover. The *_START events animate, the *_DIRECT events jump without animation,
     * and the *_END events are sent by the animators themselves.
     */
    private val stateMachine: StateMachine = MotionStateMachine(MotionPhotoState.COVER).apply {
        // 添加状态转换
        addTransition(
            StateTransition(
                // 从封面状态转到封面到视频过渡状态
                MotionPhotoState.COVER,
                MotionPhotoState.COVER_TO_VIDEO,
                Event.COVER_DISAPPEAR_START
            ) {
                // 播放视频动画（从封面到视频）
                GLog.e(TAG, null, ::getCoverToVideoLog)
                playVideoAnimation()
            }
        )

        // Lets a cover-show animation that is still running be reversed back into hiding the
        // cover.
        addTransition(
            StateTransition(
                // 从视频到封面过渡动画状态转到封面到视频，可来回转变状态
                MotionPhotoState.VIDEO_TO_COVER,
                MotionPhotoState.COVER_TO_VIDEO,
                Event.COVER_DISAPPEAR_START
            ) {
                // 播放视频动画（从封面到视频）
                GLog.e(TAG, null, ::getVideoReverseLog)
                playVideoAnimation()
            }
        )

        // Reached when videoAnimator's end listener dispatches COVER_DISAPPEAR_END.
        addTransition(
            StateTransition(
                // 从封面到视频过渡动画状态转到视频状态
                MotionPhotoState.COVER_TO_VIDEO,
                MotionPhotoState.VIDEO,
                Event.COVER_DISAPPEAR_END
            ) {
                // 视频展示状态（透明度100%）
                GLog.e(TAG, null, ::getVideoShowLog)
                showVideoOnly()
            }
        )

        addTransition(
            StateTransition(
                // 从视频状态转到视频到封面过渡状态
                MotionPhotoState.VIDEO,
                MotionPhotoState.VIDEO_TO_COVER,
                Event.VIDEO_DISAPPEAR_START
            ) {
                // 播放封面动画（从视频到封面）
                GLog.e(TAG, null, ::getVideoToCoverTransitionLog)
                playCoverAnimation()
            }
        )

        // Reverses a running hide animation; playCoverAnimation cancels videoAnimator, with its
        // listeners removed first, so COVER_DISAPPEAR_END is not sent.
        addTransition(
            StateTransition(
                // 从封面到视频过渡动画状态转到视频到封面，可来回转变状态
                MotionPhotoState.COVER_TO_VIDEO,
                MotionPhotoState.VIDEO_TO_COVER,
                Event.VIDEO_DISAPPEAR_START
            ) {
                // 播放封面动画（从视频到封面）
                GLog.e(TAG, null, ::getVideoToCoverLog)
                playCoverAnimation()
            }
        )

        // Reached from coverAnimator's end listener. Scale is not reset here because the show
        // animator has already brought it back to 1.0.
        addTransition(
            StateTransition(
                // 从视频到封面过渡动画状态转到封面状态
                MotionPhotoState.VIDEO_TO_COVER,
                MotionPhotoState.COVER,
                Event.VIDEO_DISAPPEAR_END
            ) {
                // 封面展示状态（透明度100% 封面和视频的缩放等于1）
                GLog.e(TAG, null, ::getImageShowLog)
                resetToCover()
            }
        )

        // The direct paths pass true because a previous hide animation leaves the cover and video
        // scaled to 1.05.
        addTransition(
            StateTransition(
                // 从封面状态直接转到视频状态
                MotionPhotoState.COVER,
                MotionPhotoState.VIDEO,
                Event.COVER_DISAPPEAR_DIRECT
            ) {
                GLog.e(TAG, null, ::getCoverHideVideoShowLog)
                // 视频直接展示（透明度100% 缩放等于1）
                showVideoOnly(true)
            }
        )

        addTransition(
            StateTransition(
                // 从视频到封面过渡动画状态直接转到视频状态
                MotionPhotoState.VIDEO_TO_COVER,
                MotionPhotoState.VIDEO,
                Event.COVER_DISAPPEAR_DIRECT
            ) {
                // 视频直接展示（透明度100% 缩放等于1）
                GLog.e(TAG, null, ::getCoverHideVideoLog)
                showVideoOnly(true)
            }
        )

        addTransition(
            StateTransition(
                // 从视频状态直接转到封面状态
                MotionPhotoState.VIDEO,
                MotionPhotoState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                // 封面展示状态（透明度100% 封面的缩放等于1）
                GLog.e(TAG, null, ::getCoverVideoDisappearLog)
                resetToCover(true)
            }
        )


        // Drops a running hide animation and restores the cover in one step.
        addTransition(
            StateTransition(
                // 从封面到视频过渡动画状态转到封面状态
                MotionPhotoState.COVER_TO_VIDEO,
                MotionPhotoState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                // 封面展示状态（透明度100% 封面的缩放等于1）
                GLog.e(TAG, null, ::getCoverToVideoDisappearLog)
                resetToCover(true)
            }
        )

        // A self-transition, so VIDEO_DISAPPEAR_DIRECT from the initial COVER state, as
        // bindProvider sends it, still resets alpha, visibility and scale.
        addTransition(
            StateTransition(
                // 从封面状态转到封面状态
                MotionPhotoState.COVER,
                MotionPhotoState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                // 封面展示状态（透明度100% 封面的缩放等于1）
                GLog.e(TAG, null, ::getCoverCoverDisappearLog)
                resetToCover(true)
            }
        )
    }

    /**
     * Null until a provider is bound.
     */
    val image: MotionPhotoImage?
        get() = motionPhotoProvider?.motionPhotoImage


    val video: MotionPhotoVideo?
        get() = motionPhotoProvider?.motionPhotoVideo

    /**
     * False when no provider is bound or when the video reports its first frame is not ready.
     */
    private fun isVideoReady(): Boolean = video?.isFirstFrameReady ?: false

    /**
     * Log text suppliers, passed as function references to GLog.e in the transitions.
     */
    private fun getVideoReverseLog(): String =
        "handle: 调用封面到视频过渡VIDEO_TO_COVER->COVER_TO_VIDEO"

    private fun getCoverToVideoDisappearLog(): String =
        "handle: 调用封面显示视频消失COVER_TO_VIDEO->COVER"

    private fun getVideoToCoverLog(): String =
        "handle: 处理视频到封面过渡COVER_TO_VIDEO->VIDEO_TO_COVER"

    private fun getImageShowLog(): String = "handle: 调用图片显示"

    private fun getVideoToCoverTransitionLog(): String = "handle: 处理视频到封面过渡"

    private fun getVideoShowLog(): String = "handle: 调用视频显示"

    private fun getCoverToVideoLog(): String = "handle: 调用封面到视频过渡"

    private fun getCoverHideVideoLog(): String =
        "handle: 调用封面隐藏视频显示VIDEO_TO_COVER->VIDEO"

    private fun getCoverVideoDisappearLog(): String =
        "handle: 调用封面显示视频消失VIDEO->COVER"

    private fun getCoverCoverDisappearLog(): String =
        "handle: 调用封面显示视频消失COVER->COVER"

    private fun getCoverHideVideoShowLog(): String =
        "handle: 调用封面隐藏视频显示COVER->VIDEO"


    /**
     * Settles the cover on top. Listeners are removed before cancel because Animator.cancel also
     * calls onAnimationEnd, which would otherwise dispatch COVER_DISAPPEAR_END and move the state
     * back to VIDEO.
     */
    private fun resetToCover(resetScale: Boolean = false) {
        removeCallbacks(retryPlayRunnable)
        videoAnimator?.removeAllListeners()
        videoAnimator?.cancel()

        // The video stays VISIBLE but at alpha 0, so showing it again later only needs an alpha
        // change.
        animationStrategy.onVideoAnimUpdate(AnimationStrategy.AnimType.ALPHA, 0f, video?.view)
        image?.view?.let {
            it.visibility = View.VISIBLE
            animationStrategy.onImageAnimUpdate(AnimationStrategy.AnimType.ALPHA, 1f, it)
            // View.setRenderEffect exists only from API 31, so the reset is skipped on older
            // devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                it.setRenderEffect(null)
            }
            // Only the direct paths pass true; after an animated return the scale is already 1.0.
            if (resetScale) {
                animationStrategy.onImageAnimUpdate(AnimationStrategy.AnimType.SCALE, 1f, it)
            }
        }
    }


    /**
     * Returns without touching any view when the first frame is not ready, so the cover stays
     * shown.
     */
    private fun showVideoOnly(resetScale: Boolean = false) {
        if (!isVideoReady()) {
            GLog.d(TAG, "video not prepared")
            return
        }
        // Listeners go first so cancelling does not dispatch VIDEO_DISAPPEAR_END.
        coverAnimator?.removeAllListeners()
        coverAnimator?.cancel()
        // INVISIBLE keeps the cover in the layout, so it can be shown again without a relayout.
        image?.view?.let { it.visibility = View.INVISIBLE }
        video?.view?.let {
            if (resetScale) {
                animationStrategy.onVideoAnimUpdate(AnimationStrategy.AnimType.SCALE, 1f, it)
            }
            animationStrategy.onVideoAnimUpdate(AnimationStrategy.AnimType.ALPHA, 1f, it)
        }
    }

    /**
     * Cancels the hide animation and plays coverAnimator. Example: with flag ALL, over 350 ms the
     * cover's alpha goes from 0 to 1 and its scale from 1.05 to 1.0, while the video shrinks from
     * 1.05 to 1.0 at full alpha.
     */
    private fun playCoverAnimation() {
        removeCallbacks(retryPlayRunnable)
        videoAnimator?.removeAllListeners()
        videoAnimator?.cancel()
        // Clearing first stops listeners from piling up over repeated plays, which would dispatch
        // VIDEO_DISAPPEAR_END more than once.
        coverAnimator?.removeAllListeners()
        // At start both views are made visible and the video is set to full alpha, so the video
        // shows beneath the cover as it fades in.
        coverAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                image?.view?.let { it.visibility = View.VISIBLE }
                video?.view?.let { it.visibility = View.VISIBLE }
                animationStrategy.onVideoAnimUpdate(
                    AnimationStrategy.AnimType.ALPHA, 1f,
                    video?.view
                )
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        coverAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // 播放结束，回到图片动画
                dispatchEvent(Event.VIDEO_DISAPPEAR_END)
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        // Does nothing if setMotionPhotoAnimator has never run, since coverAnimator is then null.
        coverAnimator?.start()
    }

    /**
     * Mirror of playCoverAnimation. If the first frame is not ready it posts the retry and
     * returns, and it keeps re-posting itself until the frame is ready or the retry is removed.
     */
    private fun playVideoAnimation() {
        if (!isVideoReady()) {
            GLog.d(TAG, "video not prepared")
            post(retryPlayRunnable)
            return
        }
        // Removing listeners first stops the cancelled cover animation from dispatching
        // VIDEO_DISAPPEAR_END.
        coverAnimator?.removeAllListeners()
        coverAnimator?.cancel()
        videoAnimator?.removeAllListeners()
        videoAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                video?.view?.let { it.visibility = View.VISIBLE }
                image?.view?.let { it.visibility = View.VISIBLE }
                animationStrategy.onVideoAnimUpdate(
                    AnimationStrategy.AnimType.ALPHA, 1f,
                    video?.view
                )
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        videoAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                dispatchEvent(Event.COVER_DISAPPEAR_END)
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        videoAnimator?.start()
    }

    /**
     * Builds the cover-show set and replaces coverAnimator. Its listeners are not carried over to
     * the new set, so they are attached again at play time.
     */
    private fun setShowCoverAnimator(flag: AnimateFlag) {
        coverAnimator?.cancel()
        val uiScaleAnimator = AnimatorSet()

        val scaleAnimator = ValueAnimator.ofFloat(1.05f, 1.0f).apply {
            interpolator = coverShowInterpolator
            addUpdateListener {
                updateCoverScale(it)
            }
        }

        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = coverShowInterpolator
            addUpdateListener { animator ->
                updateCoverAlpha(animator)
            }
        }

        // Any other flag adds neither cover animator, so the set may only scale the video, or be
        // empty.
        when (flag) {
            AnimateFlag.ALL -> uiScaleAnimator.playTogether(alphaAnimator, scaleAnimator)
            AnimateFlag.SCALE -> uiScaleAnimator.playTogether(scaleAnimator)
            AnimateFlag.ALPHA -> uiScaleAnimator.playTogether(alphaAnimator)
            else -> {}
        }

        val videoScaleAnimator = ValueAnimator.ofFloat(1.05f, 1.0f).apply {
            interpolator = coverShowInterpolator
            addUpdateListener {
                updateVideoScale(it)
            }
        }
        // The video scale is added whenever AnimateFlag.SCALE.include(flag.value) is true, so the
        // video shrinks in step with the cover.
        if (AnimateFlag.SCALE.include(flag.value)) {
            uiScaleAnimator.playTogether(videoScaleAnimator)
        }
        // The set's duration applies to every child animator.
        uiScaleAnimator.duration = 350
        coverAnimator = uiScaleAnimator
    }

    /**
     * Builds the cover-hide set. At its end the cover is at alpha 0 and both views are at scale
     * 1.05, which is why the later direct transitions reset scale.
     */
    private fun setShowVideoAnimator(flag: AnimateFlag) {
        videoAnimator?.cancel()
        val uiScaleAnimator = AnimatorSet()

        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            interpolator = fadeOutInterpolator
            addUpdateListener {
                updateCoverAlphaOut(it)
            }
        }
        val scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.05f).apply {
            interpolator = scaleUpInterpolator
            addUpdateListener {
                updateCoverScaleOut(it)
            }
        }

        when (flag) {
            AnimateFlag.ALL -> uiScaleAnimator.playTogether(alphaAnimator, scaleAnimator)
            AnimateFlag.SCALE -> uiScaleAnimator.playTogether(scaleAnimator)
            AnimateFlag.ALPHA -> uiScaleAnimator.playTogether(alphaAnimator)
            else -> {}
        }

        val videoScaleAnimator = ValueAnimator.ofFloat(1.0f, 1.05f).apply {
            interpolator = scaleUpInterpolator
            addUpdateListener {
                updateVideoScaleOut(it)
            }
        }

        if (AnimateFlag.SCALE.include(flag.value)) {
            uiScaleAnimator.playTogether(videoScaleAnimator)
        }
        uiScaleAnimator.duration = 350
        videoAnimator = uiScaleAnimator
    }

    /**
     * Replaces the old provider's views. The video is added first so the cover image draws above
     * it. The animators are then rebuilt with AnimateFlag.ALL, so a custom flag must be set again
     * after binding. Finally the view is reset to the cover and the state machine is synced.
     */
    fun bindProvider(provider: MotionPhotoProvider) {
        removeView(image?.view)
        removeView(video?.view)
        motionPhotoProvider = provider
        addView(provider.motionPhotoVideo.view)
        addView(provider.motionPhotoImage.view)
        setMotionPhotoAnimator()
        resetToCover()
        dispatchEvent(Event.VIDEO_DISAPPEAR_DIRECT)
    }

    /**
     * The only way callers drive the transitions; unmatched events are handled by the state
     * machine.
     */
    fun dispatchEvent(event: Event) {
        stateMachine.handleEvent(event)
    }

    /**
     * New sets apply from the next play; each setter cancels its previous set first.
     */
    fun setMotionPhotoAnimator(flag: AnimateFlag = AnimateFlag.ALL) {
        setShowCoverAnimator(flag)
        setShowVideoAnimator(flag)
    }


    /**
     * The cast holds because every animator here is built with ValueAnimator.ofFloat.
     */
    private fun updateCoverScale(animator: ValueAnimator) {
        val animValue = animator.animatedValue as Float
        animationStrategy.onImageAnimUpdate(AnimationStrategy.AnimType.SCALE, animValue, image?.view)
    }

    private fun updateCoverAlpha(animator: ValueAnimator) {
        val animValue = animator.animatedValue as Float
        animationStrategy.onImageAnimUpdate(AnimationStrategy.AnimType.ALPHA, animValue, image?.view)
    }

    private fun updateVideoScale(animator: ValueAnimator) {
        val animValue = animator.animatedValue as Float
        animationStrategy.onVideoAnimUpdate(AnimationStrategy.AnimType.SCALE, animValue, video?.view)
    }

    /**
     * Same path as updateCoverAlpha; used by the hide set.
     */
    private fun updateCoverAlphaOut(animator: ValueAnimator) {
        val animValue = animator.animatedValue as Float
        animationStrategy.onImageAnimUpdate(AnimationStrategy.AnimType.ALPHA, animValue, image?.view)
    }

    private fun updateCoverScaleOut(animator: ValueAnimator) {
        val animValue = animator.animatedValue as Float
        animationStrategy.onImageAnimUpdate(AnimationStrategy.AnimType.SCALE, animValue, image?.view)
    }

    private fun updateVideoScaleOut(animator: ValueAnimator) {
        val animValue = animator.animatedValue as Float
        animationStrategy.onVideoAnimUpdate(AnimationStrategy.AnimType.SCALE, animValue, video?.view)
    }

    @Keep
    open class AnimationStrategy {
        enum class AnimType { ALPHA, SCALE; }

        internal fun onImageAnimUpdate(type: AnimType, animValue: Float, image: View?) {
            when (type) {
                AnimType.ALPHA -> {
                    onImageAlphaChanged(animValue, image)
                }

                AnimType.SCALE -> {
                    onImageScaleChanged(animValue, image)
                }
            }
        }

        internal fun onVideoAnimUpdate(type: AnimType, animValue: Float, video: View?) {
            when (type) {
                AnimType.ALPHA -> {
                    onVideoAlphaChanged(animValue, video)
                }

                AnimType.SCALE -> {
                    onVideoScaleChanged(animValue, video)
                }
            }
        }

        /**
         * Scales X and Y equally around the view's pivot; a null view is ignored.
         */
        protected open fun onImageScaleChanged(scale: Float, image: View?) {
            image?.scaleX = scale
            image?.scaleY = scale
        }

        protected open fun onImageAlphaChanged(alpha: Float, image: View?) {
            image?.alpha = alpha
        }

        protected open fun onVideoScaleChanged(scale: Float, video: View?) {
            video?.scaleX = scale
            video?.scaleY = scale
        }

        protected open fun onVideoAlphaChanged(alpha: Float, video: View?) {
            video?.alpha = alpha
        }
    }

    companion object {
        /**
         * Log tag passed to GLog.
         */
        private const val TAG: String = "MotionPhotoView"
    }

}

/*
 * Stacks a provider's cover image above its video view and switches between them, fading the cover
 * out to reveal the video and fading it back in to hide it. Callers send Event values through
 * dispatchEvent, and the state machine runs the action registered for the current state and that
 * event. Each fade animator dispatches the matching END event when it finishes, and that completes
 * the transition. Both animators drive only the cover's alpha, while the video's alpha is set
 * outright to 0 or 1. Actions that need the video repost themselves on the view's queue until the
 * player's first frame is ready.
 */
package com.oplus.community.olive.view.view

import contract.OliveImage
import contract.OliveProvider
import contract.OliveStateMachine
import contract.PlayerView
import contract.Transition
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import com.oplus.community.olive.view.util.GLog

/**
 * OlivePhotoView 容器类
 */
class OLivePhotoView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Null until setProvider is called; while it is null, image and video are null, every view
     * update here does nothing, and isVideoReady stays false.
     */
    private var provider: OliveProvider? = null

    /**
     * A cubic Bezier easing shared by both 180 ms fades, slow at each end and fastest in the
     * middle.
     */
    private val interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)

    /**
     * Fades the cover out, and its end listener dispatches COVER_DISAPPEAR_END; both animators are
     * built once in setupAnimators and get fresh AnimatorListeners on each start.
     */
    private var coverAnimator: Animator? = null
    /**
     * Fades the cover back in, and its end listener dispatches VIDEO_DISAPPEAR_END.
     */
    private var videoAnimator: Animator? = null
    /**
     * The machine starts in COVER. Each Transition pairs a current state and an event with a
     * target state and an action, and eleven such pairs are registered below.
     */
    private val stateMachine = OliveStateMachine(OliveState.COVER).apply {
        /**
         * 初始状态:封面
         * 封面消失开始事件: 开始播放封面消失动画,过渡状态到达COVER_TO_VIDEO
         */
        addTransition(
            Transition(
                OliveState.COVER,
                OliveState.COVER_TO_VIDEO,
                Event.COVER_DISAPPEAR_START
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用封面到视频过渡" }
                startCoverToVideoAnimation()
            }
        )
        /**
         * 过渡状态:视频到封面
         * 封面消失开始事件: 开始播放封面消失动画,过渡状态到达VIDEO_TO_COVER->COVER_TO_VIDEO
         */
        addTransition(
            Transition(
                OliveState.VIDEO_TO_COVER,
                OliveState.COVER_TO_VIDEO,
                Event.COVER_DISAPPEAR_START
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用封面到视频过渡VIDEO_TO_COVER->COVER_TO_VIDEO" }
                // When entering from an interrupted reverse, startCoverToVideoAnimation strips the
                // video animator's listeners before cancelling it, so no stray VIDEO_DISAPPEAR_END
                // follows.
                startCoverToVideoAnimation()
            }
        )

        /**
         * 过渡状态:封面到视频
         * 封面消失结束: 显示视频,过渡状态到达COVER_TO_VIDEO->VIDEO
         */
        addTransition(
            Transition(
                OliveState.COVER_TO_VIDEO,
                OliveState.VIDEO,
                Event.COVER_DISAPPEAR_END
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用视频显示" }
                // Reached when the cover fade ends, so the cover is already at alpha 0 and is now
                // made INVISIBLE.
                showVideoState()
            }
        )

        /**
         * 过渡状态:视频
         * 视频消失开始事件: 开始播放视频消失动画,过渡状态到达VIDEO->VIDEO_TO_COVER
         */
        addTransition(
            Transition(
                OliveState.VIDEO,
                OliveState.VIDEO_TO_COVER,
                Event.VIDEO_DISAPPEAR_START
            ) {
                GLog.e(
                    TAG
                ) { "handle: 处理视频到封面过渡" }
                // The video view stays at alpha 1, and only the cover fades back in over it.
                reverseVideoToCover()
            }
        )


        /**
         * 过渡状态:封面到视频
         * 视频消失开始事件: 反向播放,过渡状态到达COVER_TO_VIDEO->VIDEO_TO_COVER
         */
        addTransition(
            Transition(
                OliveState.COVER_TO_VIDEO,
                OliveState.VIDEO_TO_COVER,
                Event.VIDEO_DISAPPEAR_START
            ) {
                GLog.e(
                    TAG
                ) { "handle: 处理视频到封面过渡COVER_TO_VIDEO->VIDEO_TO_COVER" }
                // Reversing mid cover fade: reverseVideoToCover cancels the cover animator after
                // removing its listeners, so COVER_DISAPPEAR_END is not dispatched.
                reverseVideoToCover()
            }
        )

        /**
         * 过渡状态:视频到封面
         * 视频消失结束事件: 显示封面,过渡状态到达VIDEO_TO_COVER->COVER
         */
        addTransition(
            Transition(
                OliveState.VIDEO_TO_COVER,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_END
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用图片显示" }
                // The reverse fade has finished, and showCoverState puts the video back to alpha 0
                // under the opaque cover.
                showCoverState()
            }
        )

        /**
         * 直接隐藏封面,显示视频
         */
        addTransition(
            Transition(
                OliveState.COVER,
                OliveState.VIDEO,
                Event.COVER_DISAPPEAR_DIRECT
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用封面隐藏视频显示COVER->VIDEO" }
                // This skips the fade, but showVideoState still waits for the first frame through
                // its repost.
                showVideoState()
            }
        )

        /**
         * 直接隐藏封面,显示视频
         */
        addTransition(
            Transition(
                OliveState.VIDEO_TO_COVER,
                OliveState.VIDEO,
                Event.COVER_DISAPPEAR_DIRECT
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用封面隐藏视频显示VIDEO_TO_COVER->VIDEO" }
                showVideoState()
            }
        )

        /**
         * 直接隐藏视频,显示封面
         */
        addTransition(
            Transition(
                OliveState.VIDEO,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用封面显示视频消失VIDEO->COVER" }
                showCoverState()
            }
        )

        /**
         * 直接隐藏视频,显示封面
         */
        addTransition(
            Transition(
                OliveState.COVER_TO_VIDEO,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用封面显示视频消失COVER_TO_VIDEO->COVER" }
                showCoverState()
            }
        )

        /**
         * 直接隐藏视频,显示封面
         */
        addTransition(
            Transition(
                OliveState.COVER,
                OliveState.COVER,
                Event.VIDEO_DISAPPEAR_DIRECT
            ) {
                GLog.e(
                    TAG
                ) { "handle: 调用封面显示视频消失COVER->COVER" }
                // COVER to COVER lets setProvider's VIDEO_DISAPPEAR_DIRECT reset the views even
                // when the machine is already in COVER.
                showCoverState()
            }
        )

    }

    /**
     * Only update listeners are attached here. They survive the removeAllListeners calls
     * elsewhere, because that call removes AnimatorListeners only, so each animator keeps driving
     * the cover alpha on every run.
     */
    private fun setupAnimators() {
        coverAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 180
            interpolator = this@OLivePhotoView.interpolator
            addUpdateListener { animator ->
                onCoverAlphaUpdate(animator)
            }
        }
        videoAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 180
            interpolator = this@OLivePhotoView.interpolator
            addUpdateListener { animator ->
                onVideoAlphaUpdate(animator)
            }
        }
    }

    /**
     * The cover fade value runs from 0 to 1, so the cover alpha runs from 1 to 0; a value of 0.25
     * gives alpha 0.75.
     */
    private fun onCoverAlphaUpdate(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        image?.view?.alpha = 1 - alpha
    }

    /**
     * The reverse value runs from 1 to 0, so the cover alpha runs from 0 to 1; early on, 0.75
     * gives 0.25. The video view's alpha is never changed here.
     */
    private fun onVideoAlphaUpdate(animator: ValueAnimator) {
        val alpha = animator.animatedValue as Float
        image?.view?.alpha = 1 - alpha
    }

    /**
     * False when there is no provider, as well as before the player is prepared.
     */
    private fun isVideoReady() = video?.isFirstFrameReady ?: false

    companion object {
        private const val TAG = "OliveView"
    }

    val image: OliveImage? get() = provider?.oliveImage

    val video: PlayerView? get() = provider?.oliveVideo


    fun setProvider(provider: OliveProvider) {
        // The old views are removed first. The video is then added before the image, so the cover
        // is drawn on top of it.
        removeView(image?.view)
        removeView(video?.view)
        this.provider = provider
        addView(provider.oliveVideo.view)
        addView(provider.oliveImage.view)
        // 初始状态设置为封面
        showCoverState()
        // VIDEO_DISAPPEAR_DIRECT is registered from COVER, VIDEO and COVER_TO_VIDEO, and each
        // lands in COVER with showCoverState, so the state matches the views just reset.
        dispatchEvent(Event.VIDEO_DISAPPEAR_DIRECT)
    }

    /**
     * 显示封面状态
     */
    private fun showCoverState() {
        // Drops any queued retry of the cover fade or of the switch to video.
        removeCallbacks(resumeCoverToVideoTask)
        removeCallbacks(resumeVideoState)
        // Listeners are removed before cancel, because cancel also fires onAnimationEnd, which
        // would otherwise dispatch COVER_DISAPPEAR_END.
        coverAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        image?.view?.visibility = View.VISIBLE
        image?.view?.alpha = 1f
        // Alpha 0 hides the video behind the opaque cover, and its visibility is left unchanged.
        video?.view?.alpha = 0f
    }

    /**
     * 显示视频状态
     */
    private fun showVideoState() {
        // Without a first frame the state machine has already moved to VIDEO, so the switch is
        // retried on the next pass of the message queue.
        if (!isVideoReady()) {
            GLog.d(TAG, "video not prepared")
            // The same Runnable keeps reposting until the player is prepared, or until
            // showCoverState or reverseVideoToCover removes it.
            post(resumeVideoState)
            return
        }
        // Stripping the listeners before cancel stops an interrupted reverse from dispatching
        // VIDEO_DISAPPEAR_END.
        videoAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        // The cover is hidden through visibility here, and both fade paths set it VISIBLE again
        // when they start.
        image?.view?.visibility = View.INVISIBLE
        video?.view?.apply {
            alpha = 1f
        }
    }

    /**
     * 反向播放视频到封面
     */
    private fun reverseVideoToCover() {
        // A pending switch to video must not land after the reverse has begun.
        removeCallbacks(resumeVideoState)
        coverAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        videoAnimator?.apply {
            removeAllListeners()
            // The first listener restores both views to VISIBLE and the video to alpha 1 when the
            // fade starts, since showVideoState leaves the cover INVISIBLE.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    image?.view?.visibility = View.VISIBLE
                    video?.view?.apply {
                        visibility = View.VISIBLE
                        alpha = 1f
                    }
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // The second listener completes the cycle: VIDEO_DISAPPEAR_END from VIDEO_TO_COVER
            // runs showCoverState.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    dispatchEvent(Event.VIDEO_DISAPPEAR_END)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * 开始从封面到视频的过渡
     */
    private fun startCoverToVideoAnimation() {
        // If the video is not ready, the fade is retried through the posted task until the first
        // frame exists or showCoverState removes the task.
        if (!isVideoReady()) {
            GLog.d(TAG, "video not prepared")
            post(resumeCoverToVideoTask)
            return
        }
        // A running reverse is cancelled after its listeners are removed, so it does not dispatch
        // VIDEO_DISAPPEAR_END.
        videoAnimator?.apply {
            removeAllListeners()
            cancel()
        }
        coverAnimator?.apply {
            removeAllListeners()
            // On start both views are visible and the video is opaque underneath, so the fading
            // cover reveals it.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    video?.view?.visibility = View.VISIBLE
                    image?.view?.visibility = View.VISIBLE
                    video?.view?.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            // On end, COVER_DISAPPEAR_END from COVER_TO_VIDEO runs showVideoState.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    dispatchEvent(Event.COVER_DISAPPEAR_END)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }

    }


    /**
     * Held as a property; it is posted through resumeCoverToVideoTask so the same Runnable is reused.
     */
    private val resumeCoverToVideo: () -> Unit = {
        startCoverToVideoAnimation()
    }

    /**
     * removeCallbacks matches by identity, so posting and removing must use this one instance.
     */
    private val resumeCoverToVideoTask = Runnable { resumeCoverToVideo() }

    /**
     * This is one stored instance for the same reason, so removeCallbacks can find it.
     */
    private val resumeVideoState = Runnable { showVideoState() }

    /**
     * The single entry point for outside callers and for the animator end listeners above.
     */
    fun dispatchEvent(event: Event) {
        stateMachine.handle(event)
    }

    init {
        // This runs after all the property initializers above it, so the interpolator already
        // exists when the animators are built.
        setupAnimators()
    }
}

/*
 * Shows a non-cancelable dialog with an animation and a tip text while an environment check runs,
 * and receives progress through ProgressChangeable.change. The intro animation plays frames 0–14
 * and then frames 15–74. A safe or high-risk status queues its result animation for when the
 * currently playing one ends, and schedules dismissal 2200 ms later on a main-looper Handler.
 * onDestroyView clears that Handler, so a pending dismissal does not run after the view is gone.
 */
package com.platform.usercenter.sdk.verifysystembasic.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalreren.perftest.AppLogger2
import com.dalreren.perftest.ProgressBean
import com.dalreren.perftest.ProgressChangeable
import com.oplus.anim.EffectiveAnimationView
import com.platform.usercenter.sdk.verifysystembasic.R
import com.platform.usercenter.sdk.verifysystembasic.widget.VerifySysSuitableFontTextView

class VerifySysCheckEnvFragment : DialogFragment(), ProgressChangeable {
    private lateinit var mHandler: Handler
    private var animationView: EffectiveAnimationView? = null
    private var tipView: VerifySysSuitableFontTextView? = null
    /**
     * Checks isAdded because it runs 2200 ms after posting; dismissAllowingStateLoss lets it run
     * even after the state has been saved.
     */
    private val dismissRunnable = Runnable {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.verify_sys_dialog)

        // Created in onCreate because change posts to it, and onDestroyView clears it.
        mHandler = Handler(Looper.getMainLooper())


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.verify_sys_fragment_dialog_check_env, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blocks closing by back press or by touching outside, so the dialog only closes through
        // dismissRunnable.
        isCancelable = false
        animationView = view.findViewById(R.id.check_animation_view)
        tipView = view.findViewById(R.id.verify_sys_tv_tip)

        animationView?.let {
            // Frames 0–14 play first, and frames 15–74 start on the same view once they end.
            it.setMinAndMaxFrame(0, 14)
            it.loop(false)
            it.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The listener removes itself first so that the end of the second segment does
                    // not restart it.
                    it.removeAnimatorListener(this)
                    it.setMinAndMaxFrame(15, 74)
                    it.loop(false)
                    it.playAnimation()
                }
            })
            it.playAnimation()
        }
    }

    override fun change(status: ProgressBean) {
        // Ignored while the fragment is not attached, because getString needs a context.
        if (!isAdded) return
        tipView?.setText(getString(status.textResId))
        // The text resource id also serves as the status. The plain check text only logs, safe and
        // high-risk switch the animation and schedule dismissal, and any other id only updates the
        // text.
        when (status.textResId) {
            R.string.verify_sys_check_env_str -> {
                AppLogger2.debug(TAG, "VerifySysEnvCheck")
            }

            R.string.verify_sys_check_env_safe_str -> {
                // removeAllAnimatorListeners keeps this listener from firing again when the result
                // animation ends.
                animationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animationView?.let {
                            it.removeAllAnimatorListeners()
                            it.setAnimation("verify_sys_env_safe.json")
                            it.loop(false)
                            it.playAnimation()
                        }
                    }
                })
                // The dismissal is timed from this status change, not from the end of any
                // animation.
                mHandler.postDelayed(dismissRunnable, 2200)
            }

            R.string.verify_sys_check_env_high_risk_str -> {
                animationView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        animationView?.let {
                            it.removeAllAnimatorListeners()
                            it.setAnimation("verify_sys_env_danger.json")
                            it.loop(false)
                            it.playAnimation()
                        }
                    }
                })
                mHandler.postDelayed(dismissRunnable, 2200)
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback, including dismissRunnable.
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        val TAG: String = VerifySysCheckEnvFragment::class.java.simpleName


        fun newInstance(titleResId: Int): VerifySysCheckEnvFragment {
            val args = Bundle()
            val fragment = VerifySysCheckEnvFragment()
            args.putInt("title", titleResId)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Drives theme transitions for registered listeners. switchTheme records the new style and, when
 * animation is enabled, runs one shared 500 ms ValueAnimator from 0 to 1. Each frame blends the
 * old and new ThemeStyle values through ThemeConfig.evaluatorTheme and passes the blend to every
 * listener. Start and finish callbacks bracket those frames. The listener list, the animator and
 * the current style are process-wide state held by this singleton.
 */
package com.ixlalor.mall.store.helper.theme

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import com.dalreren.perftest.ThemeChangeListener
import com.dalreren.perftest.ThemeConfig

object ThemeHelper {
    /**
     * Listeners are called in registration order. Adding the same listener twice makes it fire
     * once per entry.
     */
    private val themeUpdateListeners by lazy { mutableListOf<ThemeChangeListener>() }

    /**
     * This single animator is reused for every transition, so calling start on it restarts any
     * transition still running.
     */
    private val valueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500
        }
    }

    private var animationEnabled = true

    private var currentTheme: ThemeStyle = ThemeStyle.DEFAULT

    private fun applyThemeFrame(
        oldTheme: ThemeStyle,
        newTheme: ThemeStyle,
        factor: Float,
    ) {
        notifyThemeUpdate(
            oldTheme,
            newTheme,
            ThemeConfig.evaluatorTheme(factor, oldTheme.value, newTheme.value),
        )
    }

    @Synchronized
    private fun notifyThemeUpdate(
        oldTheme: ThemeStyle,
        newTheme: ThemeStyle,
        currentTheme: ThemeConfig,
    ) {
        themeUpdateListeners.forEach {
            it.onUpdateThemeStyle(oldTheme, newTheme, currentTheme)
        }
    }

    private fun notifyThemeFinish(theme: ThemeStyle) {
        themeUpdateListeners.forEach {
            it.onUpdateThemeFinish(theme)
        }
    }

    private fun notifyThemeStart(theme: ThemeStyle) {
        themeUpdateListeners.forEach {
            it.onUpdateThemeStart(theme)
        }
    }

    private fun startThemeAnimation(
        oldTheme: ThemeStyle,
        newTheme: ThemeStyle,
    ) {
        with(valueAnimator) {
            // Clearing both listener sets first stops an earlier transition's frame and end
            // callbacks from firing with stale themes.
            removeAllUpdateListeners()
            removeAllListeners()
            addUpdateListener { onThemeAnimationUpdate(oldTheme, newTheme, it) }

            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        notifyThemeFinish(newTheme)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        notifyThemeStart(newTheme)
                    }
                },
            )

            start()
        }
    }

    private fun onThemeAnimationUpdate(
        oldTheme: ThemeStyle,
        targetTheme: ThemeStyle,
        animator: ValueAnimator,
    ) {
        // The cast holds because the animator was built with ofFloat, so the factor stays in the 0
        // to 1 range.
        applyThemeFrame(oldTheme, targetTheme, animator.animatedValue as Float)
    }

    fun addThemeUpdateListener(callback: ThemeChangeListener) {
        themeUpdateListeners.add(callback)
    }

    fun hasThemeUpdateListener(callback: ThemeChangeListener) = themeUpdateListeners.contains(callback)

    fun removeThemeUpdateListener(callback: ThemeChangeListener) {
        themeUpdateListeners.remove(callback)
    }

    /**
     * 设置动画是否可用
     */
    fun setAnimationEnabled(enable: Boolean) {
        animationEnabled = enable
    }

    fun animateToDefault() {
        startThemeAnimation(currentTheme, ThemeStyle.DEFAULT)
    }

    fun refreshTheme() {
        // With animation on, this replays the current style onto itself. Otherwise it animates
        // from the current style to DEFAULT without changing currentTheme, and both branches run
        // the animation.
        if (animationEnabled) {
            startThemeAnimation(currentTheme, currentTheme)
        } else {
            startThemeAnimation(currentTheme, ThemeStyle.DEFAULT)
        }
    }

    fun setTheme(newTheme: ThemeStyle) {
        switchTheme(currentTheme, newTheme)
    }

    @Synchronized
    fun switchTheme(
        oldTheme: ThemeStyle,
        newTheme: ThemeStyle,
    ) {
        // Equal styles return here, so no listener callbacks fire.
        if (oldTheme == newTheme) return

        // The style is recorded even when animation is off, and in that case listeners are not
        // told of the change.
        currentTheme = newTheme

        if (animationEnabled) {
            startThemeAnimation(oldTheme, newTheme)
        }
    }
}

/*
 * Translates a view in step with a window insets animation so it follows the soft keyboard. The
 * framework calls onPrepare, then onStart, then onProgress each frame, then onEnd. onPrepare notes
 * whether the deferred types are visible and the bottom view's start padding, and onStart notes
 * its end padding. onProgress turns deferred minus persistent insets, plus those paddings, into a
 * translation. onEnd reports to the listener and resets the translation.
 */
package com.dalreren.perftest

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

class ImeAnimationCallback(
    private val animatedView: View,
    private val persistentInsetTypes: Int,
    private val deferredInsetTypes: Int,
    dispatchMode: Int = 0,
    private val animListener: PanelListener? = null,
    private val isResizeActivity: Boolean = true,
    private val scrollableContent: BottomPaddingHost? = null,
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    private var isImeVisible: Boolean? = null
    private var bottomViewPosition: Int? = null
    private var startBottomPadding: Pair<Int?, Int>? = null
    private var endBottomPadding: Pair<Int?, Int>? = null
    private var isTranslatingDown = false
    private var insetsHeightDelta = 0
    private var bottomMargin = 0

    init {
        // onProgress subtracts one set of insets from the other, so a type in both would cancel
        // itself out.
        require((persistentInsetTypes and deferredInsetTypes) == 0) {
            "persistentInsetTypes and deferredInsetTypes can not contain any of " +
                " same WindowInsetsCompat.Type values"
        }
        bottomMargin = animListener?.onBottomMargin() ?: 0
    }

    private fun isImeAnimation(
        animation: WindowInsetsAnimationCompat
    ) = animation.typeMask == WindowInsetsCompat.Type.ime()

    /**
     * 在 IME 隐藏时判断当前的消息区域是否开始向下移动
     * @param translationY Int
     */
    private fun computeTranslationOffset(translationY: Int): Int {
        val current = abs(animatedView.translationY.toInt())
        val incoming = abs(translationY)
        // Direction updates only when both values are nonzero, otherwise the last one stays; abs
        // 300 then 200 means moving down.
        if (current != 0 && incoming != 0) {
            isTranslatingDown = current > incoming
        }
        // For example, moving down with bottomMargin 250 and incoming 200 returns -250, holding
        // the view at the margin.
        return if (isTranslatingDown && bottomMargin > 0 &&
            (incoming == 0 || incoming <= bottomMargin)
        ) {
            -bottomMargin
        } else {
            0
        }
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        if (isImeAnimation(animation)) {
            // A final delta of zero reports bottomMargin instead; the soft input state is true
            // unless the last recorded direction was downward.
            animListener?.onEnd(
                if (insetsHeightDelta == 0) bottomMargin else insetsHeightDelta
            )
            animListener?.getSoftInputState(!isTranslatingDown)
        }
        // A non-resizing activity keeps the final translation of a completed animation; otherwise
        // the view goes back to its place.
        if (!isResizeActivity && animation.fraction == 1.0f) return
        animatedView.translationX = 0f
        animatedView.translationY = 0f
    }

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        scrollableContent?.also { content ->
            isImeVisible = ViewCompat.getRootWindowInsets(animatedView)
                ?.isVisible(deferredInsetTypes)
            // Only an explicit false scrolls; without root insets the value is null and nothing
            // scrolls.
            if (isImeVisible == false) {
                content.scrollToBottom()
            }
            bottomViewPosition = content.bottomViewPosition
            bottomViewPosition?.also {
                startBottomPadding = content.getViewBottomPadding(it)
            }
        }
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnims: MutableList<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val imeInset = insets.getInsets(deferredInsetTypes)
        val barInset = insets.getInsets(persistentInsetTypes)
        // The deferred insets beyond the persistent ones, never negative.
        val combineInset = Insets.max(
            Insets.subtract(imeInset, barInset),
            Insets.NONE
        )
        // For example, deferred bottom 800 and persistent bottom 100 leave 700, so with no padding
        // terms translationY becomes -700.
        insetsHeightDelta = abs(combineInset.top - combineInset.bottom)
        // The padding change counts only when the deferred types were visible at prepare.
        val paddingDelta = if (isImeVisible == true) {
            (endBottomPadding?.first ?: 0) - (startBottomPadding?.first ?: 0)
        } else {
            0
        }
        val rawOffset = -insetsHeightDelta +
            (endBottomPadding?.second ?: 0) +
            paddingDelta
        // The view only moves up (negative translation), never below its place.
        val offset = rawOffset.coerceAtMost(0)

        animatedView.translationX = (combineInset.left - combineInset.right).toFloat()
        val animationOffset = computeTranslationOffset(offset)
        animatedView.translationY = when (animationOffset) {
            0 -> offset.toFloat()
            else -> animationOffset.toFloat()
        }
        return insets
    }

    override fun onStart(
        animation: WindowInsetsAnimationCompat,
        bounds: WindowInsetsAnimationCompat.BoundsCompat
    ): WindowInsetsAnimationCompat.BoundsCompat {
        bottomViewPosition?.also {
            // Read in onStart, after onPrepare, so it gives the padding for the end layout.
            endBottomPadding = scrollableContent?.getViewBottomPadding(it)
        }
        return super.onStart(animation, bounds)
    }
}

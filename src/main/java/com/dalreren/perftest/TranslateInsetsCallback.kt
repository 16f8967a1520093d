package com.dalreren.perftest

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Moves [view] up with a running animation of [deferredInsetTypes] (the keyboard), less what
 * [persistentInsetTypes] already take. With a [fragment], the list it shows is kept on its last item when it
 * was at the bottom as the animation began.
 */
class TranslateInsetsCallback(
    private val view: View,
    private val persistentInsetTypes: Int,
    private val deferredInsetTypes: Int,
    dispatchMode: Int = DISPATCH_MODE_STOP,
    private val fragment: BottomPaddingHost? = null
) : WindowInsetsAnimationCompat.Callback(dispatchMode) {

    init {
        require(persistentInsetTypes and deferredInsetTypes == 0) {
            "persistentInsetTypes and deferredInsetTypes can not contain any of same WindowInsetsCompat.Type values"
        }
    }

    private var keepAtBottom = false

    override fun onPrepare(animation: WindowInsetsAnimationCompat) {
        val host = fragment ?: return
        val position = host.bottomViewPosition
        keepAtBottom = position != null && (host.getViewBottomPadding(position).first ?: -1) >= 0
    }

    override fun onProgress(
        insets: WindowInsetsCompat,
        runningAnimations: List<WindowInsetsAnimationCompat>
    ): WindowInsetsCompat {
        val typesInset = insets.getInsets(deferredInsetTypes)
        val otherInset = insets.getInsets(persistentInsetTypes)
        val diff = Insets.subtract(typesInset, otherInset).let { Insets.max(it, Insets.NONE) }
        view.translationX = (diff.left - diff.right).toFloat()
        view.translationY = (diff.top - diff.bottom).toFloat()
        return insets
    }

    override fun onEnd(animation: WindowInsetsAnimationCompat) {
        view.translationX = 0f
        view.translationY = 0f
        if (keepAtBottom) {
            fragment?.scrollToBottom()
        }
        keepAtBottom = false
    }
}

package net.ixlalor.forums.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

/**
 * The animations of the thread screen: the reply bar slides in and out at the bottom, and the
 * title bar swaps between its full and its small form.
 */
class ThreadsAnimatorHelper {

    fun showReplyAnimated(replyBar: FrameLayout) {
        replyBar.visibility = View.VISIBLE
        replyBar.translationY = replyBar.height.toFloat()
        replyBar.animate().translationY(0f).setDuration(DURATION).setListener(null).start()
    }

    fun hideReplyAnimated(replyBar: FrameLayout) {
        replyBar.animate().translationY(replyBar.height.toFloat()).setDuration(DURATION)
            .withEndAction { replyBar.visibility = View.GONE }.start()
    }

    /** The full title bar comes back in place of the small one. */
    fun showTitleBarAnimated(container: FrameLayout, titleBar: RelativeLayout, smallTitle: RelativeLayout, helper: ThreadsLoadDataHelper) {
        swap(container, smallTitle, titleBar)
    }

    /** The small title bar takes the place of the full one. */
    fun hideTitleBarAnimated(container: FrameLayout, titleBar: RelativeLayout, smallTitle: RelativeLayout, helper: ThreadsLoadDataHelper) {
        swap(container, titleBar, smallTitle)
    }

    private fun swap(container: FrameLayout, from: View, to: View) {
        container.animate().cancel()
        to.alpha = 0f
        to.visibility = View.VISIBLE
        to.animate().alpha(1f).setDuration(DURATION).start()
        from.animate().alpha(0f).setDuration(DURATION).withEndAction {
            from.visibility = View.GONE
            from.alpha = 1f
        }.start()
    }

    companion object {
        private const val DURATION = 200L
    }
}

package com.dalreren.perftest

import android.view.View

/**
 * Lets go of what a closing page's window still holds through its decor view, before the window
 * goes (ArticleActivity calls it at the start of onDestroy): the focus, a running animation and
 * the background drawable's callback, which would otherwise keep the destroyed activity's views
 * reachable.
 */
object DecorViewReleaser {
    fun release(decorView: View) {
        decorView.clearFocus()
        decorView.clearAnimation()
        decorView.background?.callback = null
    }
}

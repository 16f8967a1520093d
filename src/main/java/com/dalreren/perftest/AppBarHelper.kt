package com.dalreren.perftest

import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps a collapsing app bar in step with the page shown below it (the circle's flair tabs): each
 * page has its own list, so after the pager moves to another page the app bar's behavior has to
 * look for that page's scrolling child again, and its lifted state follows the new list instead of
 * the one just left.
 */
class AppBarHelper {

    /** Re-lays out [appBar] for the page now shown; does nothing while there is no app bar. */
    fun update(appBar: AppBarLayout?) {
        appBar ?: return
        if (appBar.isLiftOnScroll) {
            // The target of the last page no longer scrolls; the behavior finds the new one.
            appBar.setLiftOnScrollTargetView(null)
            appBar.isLifted = false
        }
        appBar.requestLayout()
    }
}

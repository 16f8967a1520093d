package progress

import android.app.Activity
import android.view.WindowManager

/**
 * Kept by a verify web page from its view's creation to its end: while a verification is in
 * progress on the page the screen stays on. What the original does between start and stop is not
 * shown; written from its caller.
 */
class ProgressHelper(private val activity: Activity?) {
    fun start() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun stop() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

package net.ixlalor.forums.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * The device's feedback toolbox app (log capture and the system feedback screen). Where it is not
 * installed, as off the device, the forum's own feedback screens are used instead.
 */
object FeedbackToolBoxHelper {
    /** The action that the toolbox's main screen answers. */
    private const val ACTION_FEEDBACK_MAIN = "com.ixlalor.feedback.toolbox.action.MAIN"
    private const val EXTRA_SCREEN_NAME = "key_screen_name"

    @JvmStatic
    fun isFeedbackToolBoxAvailable(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        return Intent(ACTION_FEEDBACK_MAIN).resolveActivity(context.packageManager) != null
    }

    /**
     * Opens the toolbox's main screen with the forum screen it was opened from; nothing happens
     * where the toolbox is not installed.
     */
    @JvmStatic
    fun openFeedbackMain(context: Context, screenName: String?) {
        if (!isFeedbackToolBoxAvailable(context)) {
            return
        }
        val intent = Intent(ACTION_FEEDBACK_MAIN).putExtra(EXTRA_SCREEN_NAME, screenName)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

/*
 * Shows toasts through an application-level context: each method checks whether the given context
 * is already the Application and otherwise passes its applicationContext to Toast.makeText, then
 * shows the toast at once.
 */
package net.ixlalor.forums.util

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

object ToastHelper {

    /**
     * show string resource toast
     */
    @JvmStatic
    fun showResToast(context: Context, @StringRes stringRes: Int, duration: Int) {
        if (context is Application) {
            Toast.makeText(context, stringRes, duration).show()
        } else {
            // Either branch hands Toast.makeText an application-level context rather than the
            // caller's own, for example an Activity.
            Toast.makeText(context.applicationContext, stringRes, duration).show()
        }
    }

    /**
     * show text toast
     */
    @JvmStatic
    fun showTextToast(context: Context, charSequence: CharSequence, duration: Int) {
        if (context is Application) {
            Toast.makeText(context, charSequence, duration).show()
        } else {
            Toast.makeText(context.applicationContext, charSequence, duration).show()
        }
    }
}

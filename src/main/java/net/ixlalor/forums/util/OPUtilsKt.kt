/*
 * Opens a URL in whatever app handles ACTION_VIEW, adding FLAG_ACTIVITY_NEW_TASK so a non-Activity
 * context can start it. A null url does nothing. If starting fails, the error is logged and a
 * link-format toast is shown when a context exists.
 */
@file:JvmName("OPUtilsKt")

package net.ixlalor.forums.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ixlalor.community.library.util.LogUtils
import net.ixlalor.forums.R

fun openUrl(context: Context?, url: String?) {
    if (url != null) {
        try {
            val uri = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context?.startActivity(uri)
        } catch (ex: Exception) {
            LogUtils.logErrorWithThrowable("openUrl", "openUrl error", ex)
            context?.let {
                ToastHelper.showResToast(it, R.string.medal_link_format_error, 0)
            }
        }
    }
}

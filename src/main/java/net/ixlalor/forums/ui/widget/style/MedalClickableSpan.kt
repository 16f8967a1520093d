/*
 * A tap follows the medal's jump. A URL jump opens its value. A thread jump parses its value as an
 * integer thread id, opens that thread and logs the click, or shows a format-error toast when
 * parsing fails. A missing jump or any other kind does nothing.
 */
package net.ixlalor.forums.ui.widget.style

import android.text.style.ClickableSpan
import android.view.View
import net.ixlalor.forums.R
import net.ixlalor.forums.dto.Medal
import net.ixlalor.forums.util.ThreadsJumpHelper
import net.ixlalor.forums.util.ToastHelper
import net.ixlalor.forums.util.logClickThreadEntry
import net.ixlalor.forums.util.openUrl

class MedalClickableSpan(private val medal: Medal) : ClickableSpan() {
    override fun onClick(widget: View) {
        val jump = medal.jump
        if (jump != null) {
            if (jump.jumpUrl()) {
                openUrl(widget.context, jump.value)
            } else if (jump.jumpThread()) {
                val value = jump.value?.toIntOrNull()
                if (value != null) {
                    ThreadsJumpHelper.jumpToThread(widget.context, value, 0)
                    logClickThreadEntry("Medal page", value.toString())
                } else {
                    ToastHelper.showResToast(widget.context, R.string.medal_link_format_error, 0)
                }
            }
        }
    }
}

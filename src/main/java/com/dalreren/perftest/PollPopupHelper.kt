/*
 * Provides poll-editor helpers: getPollOptionHint formats a localized hint from the option index,
 * and showRemoveMenu builds a one-entry list holding the remove label and passes it with the
 * caller's callback to showPopup, which configures, anchors to the given view and returns the
 * object.
 */
package com.dalreren.perftest

import android.view.View
import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.resources.R

object PollPopupHelper {

    fun getPollOptionHint(index: Int): String {
        return AccountManager2.getInstance().getFormatString(R.string.publisher_poll_option_text_hints, index)
    }

    /**
     * A one-item menu; picking the remove entry runs the callback. Returns the shown menu.
     */
    fun showRemoveMenu(view: View, callback: ZeroArgFunction<Unit>): b {
        val data = mutableListOf<k>()
        val removeItem = k(
            null, view.context?.getString(R.string.nova_community_action_remove),
            false, false, true
        )
        data.add(removeItem)
        return showPopup(view, data, callback)
    }

    private fun showPopup(
        view: View,
        items: List<k>,
        callback: ZeroArgFunction<Unit>
    ): b {
        val popup = b(view.context)
        popup.j0(items)
        popup.h(true)
        // The lambda ignores its four arguments, invokes the callback, then dismisses popup, so
        // the single remove entry is acted on once per pick.
        popup.o0 { _, _, _, _ ->
            callback.invoke()
            popup.dismiss()
        }
        popup.n0(0, 0, view.context.dpToPx(70f), 0)
        popup.t0(view)
        return popup
    }
}

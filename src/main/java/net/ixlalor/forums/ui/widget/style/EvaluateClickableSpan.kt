/*
 * A tap by a logged-in user sends a useful or useless evaluation for the holder's post and reports
 * progress and outcome as numeric states on evaluateState; a tap by anyone else starts login. The
 * flag sent is derived from the current flagged value and this span's Type.
 */
package net.ixlalor.forums.ui.widget.style

import android.text.style.ClickableSpan
import android.view.View
import io.galvafen.library.core.http.api.HttpResponseListener
import io.galvafen.library.core.http.response.HttpError
import io.galvafen.library.core.http.response.HttpResponse
import net.ixlalor.forums.dto.EvaluateResultDTO
import net.ixlalor.forums.module.PostModule
import net.ixlalor.forums.ui.adapter.PostListAdapter.PostListHolder
import net.ixlalor.forums.util.AccountHelperNew

class EvaluateClickableSpan(
        private val type: Type,
        private val holder: PostListHolder
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (AccountHelperNew.isLoggedIn()) {
            // update state
            // -->(doing)
            holder.evaluateState?.apply {
                // State 2 is set before the request so it shows while the callback is pending.
                setState(2, holder)

                val post = this.post

                // Sent flag: TYPE_USEFUL gives true, TYPE_USELESS gives false, and TYPE_RETRY
                // resends the current flagged value.
                PostModule.sendUsefulRequest(post.threadId, post.postId,
                        flagged && (type != Type.TYPE_USELESS) || (type == Type.TYPE_USEFUL),
                        AccountHelperNew.getToken(), object : HttpResponseListener() {
                    override fun onSuccess(response: HttpResponse) {
                        val dto = response.convert(EvaluateResultDTO::class.java)
                        // A positive code picks state 4 when the sent flag was true and 8 when it
                        // was false, and code -1 gives 32. Any other code, like a network failure,
                        // stores the sent flag in flagged so a later retry resends it, then sets
                        // 16.
                        if (dto.code > 0) {
                            setState(if (type == Type.TYPE_USEFUL || flagged && type != Type.TYPE_USELESS)
                                4 else 8, holder)
                        } else if (dto.code == -1) {
                            setState(32, holder)
                        } else {
                            flagged = flagged && (type != Type.TYPE_USELESS) || (type == Type.TYPE_USEFUL)
                            setState(16, holder)
                        }
                    }

                    override fun onFailure(error: HttpError) {
                        flagged = flagged && (type != Type.TYPE_USELESS) || (type == Type.TYPE_USEFUL)
                        setState(16, holder)
                    }
                })
            }
        } else {
            // startLogin receives the view's context cast to an Activity.
            AccountHelperNew.startLogin(widget.context as android.app.Activity)
        }
    }
}

/*
 * Inserts a user into the post editor's publish items through a host CommonPostCallback set with
 * setHost. Without a host, publish does nothing. publish first asks the thread adapter whether a
 * limit is exceeded and stops after that check reports true. Otherwise it runs the optional focus
 * callback and inserts the user at the edit text from getCurrentEditTextForFocus. The
 * focus-suppressed flag from setFocusSuppressed is passed to the insert and reset to false after
 * every publish call that finds a host.
 */
package com.dalreren.perftest

import androidx.fragment.app.FragmentActivity
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.utils.showToast
import com.oplus.community.publisher.ui.utils.PublisherItemsInsertUtils
import com.oplus.community.resources.R

internal class PublishArticleHelper {

    private var host: CommonPostCallback? = null

    fun setHost(ret: CommonPostCallback?) {
        host = ret
    }

    private fun showExceededToast(activity: FragmentActivity?) {
        activity?.showToast(R.string.nova_community_text_exceeded_toast)
    }

    fun publish(binding: PostBinding, userInfo: SlimUserInfo?, modifyEditTextFocusInfoForNoFocusCallback: ((PostBinding) -> Unit)?) {
        host?.run {
            val array = this.currentThreadAdapter
            val viewModel = currentViewModel
            val activity = availableActivity
            if (userInfo != null) {
                // The lambda shows the exceeded toast. A null adapter makes the result null, and
                // comparing with true treats that as not exceeded.
                val isExceeded = array?.exceedsLimit(
                        viewModel.hasLocalDraftFlag(),
                        viewModel.isThreadLocked(),
                        viewModel.isThreadLocal(),
                        userInfo,
                ) {
                    showExceededToast(activity)
                } == true
                if (isExceeded) {
                    // Resets here because the early return skips the reset at the end.
                    isFocusSuppressed = false
                    return
                }
                modifyEditTextFocusInfoForNoFocusCallback?.invoke(binding)
                PublisherItemsInsertUtils.insertUser(
                        viewModel.publishItems,
                        userInfo,
                        getCurrentEditTextForFocus(binding),
                        viewModel.deleteTaskManager,
                        isFocusSuppressed
                )
            }
            // Also reached when userInfo is null, so the flag is cleared even when nothing is
            // inserted.
            isFocusSuppressed = false
        }
    }

    fun setFocusSuppressed(suppressed: Boolean) {
        isFocusSuppressed = suppressed
    }

    private var isFocusSuppressed: Boolean = false
}

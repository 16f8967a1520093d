/*
 * Hosts CommentDetailFragment with an empty argument bundle. When a result arrives with request
 * code 200 and pendingRefresh is set, a WindowHelper refresh of the decor view is scheduled 200 ms
 * later.
 */
package com.ixlalor.community.circle

import android.content.Intent
import android.os.Bundle
import util.WindowHelper
import com.oplus.community.circle.ui.fragment.CommentDetailFragment

class CommentDetailActivity : BaseCommentDetailActivity() {

    private var pendingRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.circle_comment_detail_activity
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun getFragmentClass(): Class<CommentDetailFragment> {
        return CommentDetailFragment::class.java
    }

    /**
     * This returns a new, empty bundle each time rather than null.
     */
    override fun getBundle(): Bundle {
        return Bundle()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 200 && pendingRefresh) {
            // The flag is reset first, so repeated results schedule at most one refresh per time
            // the flag is set.
            pendingRefresh = false
            window.decorView.postDelayed(Runnable { refreshDecorView(this) }, 200)
        }
    }

    companion object {

            /**
             * This lives in the companion, so it takes the activity as a parameter.
             */
            private fun refreshDecorView(redPacketActivity: CommentDetailActivity) {
                val decorView = redPacketActivity.window.decorView
                WindowHelper.refresh(decorView)
            }
    }
}

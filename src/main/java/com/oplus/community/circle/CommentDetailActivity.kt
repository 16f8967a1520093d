/*
 * Shows a comment's details by placing CommentDetailFragment into R.id.container with an empty,
 * non-null bundle.
 */
package com.oplus.community.circle

import android.os.Bundle
import com.oplus.community.circle.ui.fragment.CommentDetailFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CommentDetailActivity : Hilt_CommentDetailActivity() {
    override fun getLayoutId(): Int = R.layout.circle_comment_detail_activity

    override fun getFragmentClass(): Class<CommentDetailFragment> = CommentDetailFragment::class.java

    override fun getBundle(): Bundle? = Bundle()

    override fun getContainerId(): Int = R.id.container
}

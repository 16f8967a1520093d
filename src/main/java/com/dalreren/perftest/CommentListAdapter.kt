package com.dalreren.perftest

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.umviewholder.HomeItemUiType

/**
 * The feed-style list of comments (the followed users' comments, a profile's comments tab): the
 * feed's rows ([CircleArticleListAdapter]) with the comment rows ([HomeItemUiType.Comment], a
 * [CommentFeedItem] each) shown by [UserCommentViewHolder].
 *
 * @param isUserComments true when the rows are the comments of one user (a profile's tab)
 */
class CommentListAdapter(
    handler: ThreadsViewModel,
    owner: LifecycleOwner,
    val isUserComments: Boolean,
) : CircleArticleListAdapter(handler, owner) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder3<*> =
        when (viewType) {
            HomeItemUiType.Comment.layoutId -> UserCommentViewHolder(parent, getHandler())
            else -> super.onCreateItemViewHolder(parent, viewType)
        }
}

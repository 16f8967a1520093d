package com.dalreren.perftest

import com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel
import com.oplus.community.common.entity.LiteUser
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO

/**
 * Which rows the comment long-press menu (CommentMenuHelper) shows for a comment, from the comment's
 * own state and permission bits, whether it is the signed-in user's, and the article page's
 * permissions (the circle view model). bind must run first; until then only the general rows
 * (translate, copy) can show.
 *
 * Written from its caller, CommentMenuHelper.
 */
class MenuPermissions {
    private var article: CircleArticle? = null
    private var circleViewModel: CircleCommonViewModel? = null

    fun bind(circleArticle: CircleArticle?, circleCommonViewModel: CircleCommonViewModel) {
        this.article = circleArticle
        this.circleViewModel = circleCommonViewModel
    }

    private fun isOwn(comment: CommentDTO): Boolean = LiteUser.isLoginUser(comment.author?.id)

    /** The rows past the general ones need a signed-in user on a bound page. */
    fun hasManagePermission(): Boolean =
        circleViewModel != null && AppEnvironment.getInstance().loginUser != null

    fun hasDisplayTranslateMenu(comment: CommentDTO): Boolean =
        comment.isTranslateEnabled() && comment.isShowingOriginal() && !comment.isTranslating()

    fun hasDisplayTranslatingMenu(comment: CommentDTO): Boolean = comment.isTranslating()

    fun hasDisplayOriginalMenu(comment: CommentDTO): Boolean =
        comment.isTranslateEnabled() && comment.commentState?.isTranslatedShown() == true

    fun hasDisplayCopyTextMenu(comment: CommentDTO): Boolean = !comment.isHidden()

    fun hasDisplayCopyLinkMenu(comment: CommentDTO): Boolean = !comment.isHidden()

    fun hasDisplayEditMenu(comment: CommentDTO): Boolean = isOwn(comment) && !comment.isHidden()

    fun hasDisplayHideMenu(comment: CommentDTO): Boolean =
        canManage(comment) && !comment.isHidden()

    fun hasDisplayStickyMenu(comment: CommentDTO): Boolean =
        comment.canPin() && comment.isTopLevel() && !comment.isStick()

    fun hasDisplayUnStickyMenu(comment: CommentDTO): Boolean = comment.canPin() && comment.isStick()

    fun hasDisplayVerifiedMenu(comment: CommentDTO): Boolean =
        canManage(comment) && comment.isTopLevel() && !comment.isVerified()

    fun hasDisplayRemoveVerifiedMenu(comment: CommentDTO): Boolean =
        canManage(comment) && comment.isVerified()

    fun hasDisplayFeaturedMenu(comment: CommentDTO): Boolean =
        canManage(comment) && comment.isTopLevel() && !comment.isFeatured()

    fun hasDisplayRemoveFeaturedMenu(comment: CommentDTO): Boolean =
        canManage(comment) && comment.isFeatured()

    fun hasDisplayReportMenu(comment: CommentDTO): Boolean = !isOwn(comment)

    fun hasDisplayDeleteMenu(comment: CommentDTO): Boolean = isOwn(comment) || canManage(comment)

    fun hasDisplayNotInterestedMenu(comment: CommentDTO): Boolean = !isOwn(comment)

    /** A moderator of the article's comments, or one the comment itself grants management to. */
    private fun canManage(comment: CommentDTO): Boolean =
        circleViewModel?.canManageComments() == true || comment.getPermission().hasPermission(128L)
}

/** Comments not yet published (the local copy shown while sending) get no long-press menu. */
fun CommentDTO.shouldSkipMenu(): Boolean = isDraft()

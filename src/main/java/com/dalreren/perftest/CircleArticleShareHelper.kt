/*
 * Wires image preview into a CommonViewModel and sends analytics when a post is edited.
 * registerAttachmentListener replaces the view model's listener with one whose comment-image
 * callback wraps the tapped attachment in a one-item list and opens the preview. The two log
 * methods both start from buildArticleAnalyticsParams, add a screen name and the post id, then
 * hand the pairs to Analytics.invokeLogMethod under an event name.
 */
package com.dalreren.perftest

import android.app.Activity
import android.view.View
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.CircleArticle

public object CircleArticleShareHelper {
    /**
     * 注册附件相关的监听器，处理图片预览功能
     * @param activity 从哪个页面进入图片预览
     * @param getThreadDetails 主帖信息
     * @param sharedElement 共享元素
     * @param commonViewModel 负责处理不同的Adapter的UI分发
     */
    public fun registerAttachmentListener(
        activity: Activity,
        getThreadDetails: (() -> CircleArticle)?,
        sharedElement: View,
        commonViewModel: CommonViewModel,
    ) {
        // Assigning here replaces any listener set earlier; the object captures activity and
        // sharedElement, so they stay reachable while the view model holds it.
        commonViewModel.listener =
            object : AttachmentListener {
                // Added attachments are ignored; only comment-image taps act.
                override fun onAttachmentAdded(
                    isUploadAgain: Boolean,
                    attachment: AttachmentUiModel,
                ) { }

                override fun onViewCommentImage(attachmentUiModel: AttachmentUiModel) {
                    val list = arrayListOf<AttachmentInfoDTO>()
                    // Prefers the network attachment info and builds one from the local URL only
                    // when that is null, passing along whether the local attachment is complete.
                    val attachmentInfo =
                        attachmentUiModel.netAttachmentInfo ?: AttachmentInfoDTO.createFromUrl(
                            attachmentUiModel.localAttachmentInfo.url.toString(),
                            attachmentUiModel.isLocalAttachmentComplete,
                        )
                    list.add(attachmentInfo)
                    // getThreadDetails is called at tap time, so the preview gets the thread as it
                    // is then, or null when no supplier was given.
                    AttachmentNavigator.openPreview(
                        activity,
                        sharedElement,
                        list,
                        getThreadDetails?.invoke(),
                        "Post_PostDetails",
                        0,
                        6,
                        200,
                    )
                }
            }
    }

    /**
     * 发布成功
     */
    public fun logPostEditSuccess(
        isEdit: Boolean,
        circleArticle: CircleArticle?,
        postId: Long?,
    ) {
        // Only edits are logged; a new post sends no event from here.
        if (!isEdit) return
        val list = buildArticleAnalyticsParams(circleArticle = circleArticle)
        list.add(Pair("screen_name", "Circle_ArticleDetails"))
        // The pair is added even when postId is null, so the event then carries a null post_id.
        list.add(Pair("post_id", postId))
        Analytics.invokeLogMethod(
            "logEventPostEditSendSuccess",
            *list.toTypedArray(),
        )
    }

    /**
     * 打开编辑页面
     */
    public fun logPostEdit(
        isThreadDetails: Boolean,
        circleArticle: CircleArticle?,
        postId: Long?,
    ) {
        val list = buildArticleAnalyticsParams(circleArticle = circleArticle)
        // The screen name follows where the editor was opened: thread details or comment details.
        list.add(
            Pair(
                "screen_name",
                if (isThreadDetails) "Circle_ArticleDetails" else "Post_CommentsDetails",
            ),
        )
        list.add(Pair("post_id", postId))
        Analytics.invokeLogMethod("logEventPostEdit", *list.toTypedArray())
    }
}

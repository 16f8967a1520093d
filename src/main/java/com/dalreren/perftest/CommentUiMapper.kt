package com.dalreren.perftest

import android.content.Context
import com.oplus.community.model.entity.CommentDTO

/**
 * 将 [CommentDTO] 数据模型转换为用于在界面上展示的 [CommentData] 数据模型。
 *
 * @receiver [CommentDTO] 数据模型。
 * @param context 上下文对象。
 * @return 展示用的 [CommentData] 数据模型。
 */
fun CommentDTO.toCommentUiModel(context: Context): CommentData {
    // The true flag and content.orEmpty() mean a null comment body is still parsed, as an empty
    // string.
    val contentModel =
        RichContentParser.parse(
            context,
            true,
            content.orEmpty(),
            attachments
        )

    // isHot is always true here, whatever the DTO holds. The parsed attachment goes to content and
    // the spannable goes to actionModel.
    return CommentData(
        comment = toCommentBriefInfo(),
        isHot = true,
        topLevel = isTopLevel,
        quotable = quotable,
        content = contentModel.attachment,
        actionModel = contentModel.spannable,
    )
}

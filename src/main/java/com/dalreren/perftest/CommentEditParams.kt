package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * 评论编辑参数数据类。
 *
 * @property type 评论类型。
 * @property id 评论 ID。
 * @property tid 帖子 ID。
 * @property content 评论内容。
 * @property localContent 本地存储的内容。
 * @property attachments 附件 ID 列表。
 * @property attachmentList 附件信息列表。
 * @property quotable 引用的内容。
 * @property editQuotable 是否可编辑引用。
 */
data class CommentEditParams(
    var type: Int,
    var id: Long,
    var tid: Long,
    var content: String?,
    var localContent: String?,
    var attachments: List<Long>?,
    var attachmentList: List<AttachmentInfoDTO>?,
    var quotable: PostDetail?,
    val editQuotable: Boolean,
) {
    /**
     * An empty companion object, so that extension functions can be declared on
     * CommentEditParams.Companion.
     */
    companion object
}

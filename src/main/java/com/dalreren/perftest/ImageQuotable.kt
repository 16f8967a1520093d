/*
 * Quotable content for one image attachment by an author, computed on each read. Its attachment
 * list holds only that attachment, its body is the image URL or empty, its preview is a
 * quote-image string resource, and it has no rich items.
 */
package com.dalreren.perftest

import com.oplus.community.circle.utils.CommentHelper
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.resources.R

data class ImageQuotable(
    override val author: UserInfo,
    private val data: AttachmentInfoDTO
) : QuotableContent {

    override val attachments: List<AttachmentInfoDTO>
        get() = listOf(data)

    override val postBody: String
        get() =
        CommentHelper.getAttachmentImageUrl(data.toUiModel()).orEmpty()

    override val previewContent: String
        get() =
        AppEnvironment.getInstance().getNormalString(R.string.nova_community_quote_image)

    override val richList: List<BaseDraftItem>
        get() = emptyList()
}

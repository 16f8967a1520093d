package com.dalreren.perftest

import com.oplus.community.common.entity.UserInfo
import com.oplus.community.model.entity.AttachmentInfoDTO

/**
 * What a comment or reply quotes (a text, a rich text or an image of another comment): its
 * author, the body sent with the reply, the preview shown above the input and the rich items.
 */
interface PostDetail {
    val author: UserInfo

    val postBody: String

    val previewContent: String

    val richList: List<BaseDraftItem?>

    /** True while the quoted text is being translated. */
    fun hasDisplayTranslatingFlag(): Boolean = false
}

/** The quoted post under the name the comment code gives it. */
typealias Quotable = PostDetail

/** A quoted post that carries attachments (images). */
interface QuotableContent : PostDetail {
    val attachments: List<AttachmentInfoDTO>?
}

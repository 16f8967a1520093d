/*
 * Wraps a draft item for one list row. Each subclass names its layout resource and may override
 * the content, article and comment accessors, which return null by default. The attachment
 * accessor is shared by all subclasses and reads directly from the wrapped draft.
 */
package com.dalreren.perftest

import android.text.Spanned
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.model.entity.toDto

abstract class ArticleItemBase(item: BaseDraftItem) {

    /** 原始的draft数据对象 */
    private val mBaseItem = item

    fun getItem(): BaseDraftItem = mBaseItem

    /**
     * 获取对应的item布局文件
     */
    abstract val layoutResId: Int

    /**
     * 获取文章content text对应的Span富文本对象
     * @return Spanned
     */
    open fun getSpannedContent(): Spanned? {
        return null
    }

    /**
     * 文章数据
     */
    open fun getCircleArticle(): CircleArticle? {
        return null
    }

    /**
     * 附件数据
     */
    fun getAttachmentInfo(): AttachmentInfoDTO? {
        // Uses the network attachment info when present and otherwise converts the local info with
        // toDto. Returns null when the draft has no attachment UI model.
        return mBaseItem.getAttachmentUiModel()?.let { it.netAttachmentInfo ?: it.localAttachmentInfo.toDto() }
    }

    /**
     * 评论数据
     */
    open fun getComment(): CommentDTO? {
        return null
    }
}

package com.dalreren.perftest

import com.oplus.community.model.entity.AttachmentUiModel

abstract class BaseDraftItem(
    // 编辑时是修改要重新存储到草稿箱，还是新增
    var isModify: Boolean = true,
    var quote: PostDetail? = null,

    var isQuotableType: Boolean = false
){
    abstract fun canEdit(): Boolean

    abstract fun canQuote(): Boolean

    open fun getAttachmentUiModel(): AttachmentUiModel? { return null }

    data class LiInfo(
            val listLevel: Int,
            val ordered: Boolean,
            val number: Int,
            val isShow: Boolean
    )
}

package com.dalreren.perftest

import com.oplus.community.common.entity.AttachmentBody
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.model.entity.ExtendBody

/**
 * What the publisher sends to publish or update a thread, filled item by item from the editor
 * (PublisherDataRemoteUtils.convertToPostParams) and turned into the service's request bodies by
 * the mappers in ContentMapperKt. Thread types: 1 article, 2 moment, 4 poll.
 */
class PostParams {
    var threadType: Int = 0
    var uid: Long = -1L
    var circle: CircleInfoDTO? = null
    var title: String? = null
    var content: String? = null
    var hiddenContent: String? = null
    var hiddenType: Int = 0
    var pollOptions: List<PollOptionBody>? = null
    var pollDuration: Int = 0
    var attachments: List<AttachmentBody>? = null
    var hiddenAttachments: List<AttachmentBody>? = null
    var extendBodies: List<ExtendBody?>? = null
    var hiddenExtendBodies: List<ExtendBody?>? = null
    var topics: List<TopicItem>? = null
    var coverId: Long? = null
    var draftId: Long? = null
    /** 1 when the author marks the content as AI-generated (the settings panel's switch). */
    var aigcType: Int = 0
    var threadId: Long? = null
        private set
    var loadedThreadId: Long = -1L
        private set

    /** Only the article has a hidden part; moments and polls send their content in one block. */
    val isPlainContent: Boolean
        get() = threadType != 1

    fun setThreadId(id: Long) {
        threadId = id
    }

    fun setLoadedThreadId(id: Long) {
        loadedThreadId = id
    }

    /** The id of the thread being updated: the one set for it, else the one it was loaded with. */
    fun updateId(): Long = threadId ?: loadedThreadId
}

package com.dalreren.perftest

import androidx.databinding.ObservableInt
import com.oplus.community.social.entity.SocialUiType

/**
 * One row of the messages tab (SocialViewModel, SocialAdapter): its row kind ([uiType], which
 * names the row's layout) and what it shows ([data]): the header's unread counts, the empty
 * placeholder or a chat conversation.
 */
open class ItemBean<T>(val uiType: SocialUiType, val data: T) {
    /** The row's data, as the view model reads it. */
    val content: T get() = data

    /** The row's data, as the view holders bind it. */
    fun payload(): T = data
}

/** The unread counts the header of the messages tab shows, one per kind; set in place. */
class MessageCounts {
    val follower = ObservableInt()
    val comment = ObservableInt()
    val like = ObservableInt()
    val system = ObservableInt()
    val chat = ObservableInt()

    override fun equals(other: Any?): Boolean =
        other is MessageCounts && follower.get() == other.follower.get() &&
            comment.get() == other.comment.get() && like.get() == other.like.get() &&
            system.get() == other.system.get() && chat.get() == other.chat.get()

    override fun hashCode(): Int =
        listOf(follower, comment, like, system, chat).fold(0) { acc, c -> acc * 31 + c.get() }
}

/** The header row of the messages tab, always the first row. */
class MessageHeader(val counts: MessageCounts) : ItemBean<MessageCounts>(SocialUiType.HEADER, counts)

/** The row shown in place of the conversations when there are none. */
class PlaceholderItem private constructor() : ItemBean<Unit>(SocialUiType.EMPTY, Unit) {
    companion object {
        @JvmStatic
        val instance = PlaceholderItem()
    }
}

/** A chat conversation's row. */
class PostDateItem(val conversation: TimeInfo) : ItemBean<TimeInfo>(SocialUiType.CONVERSATION, conversation)

/** Makes the conversation rows and the pinned or unpinned copies of a conversation. */
object ItemFactory {
    fun toItem(conversation: TimeInfo): PostDateItem = PostDateItem(conversation)

    fun isPinned(conversation: TimeInfo): Boolean = conversation.top

    fun pinned(conversation: TimeInfo): TimeInfo = conversation.copy(top = true)

    fun unpinned(conversation: TimeInfo): TimeInfo = conversation.copy(top = false)
}

/*
 * Keeps one chat message with its sender and decides once, against the message before it, whether
 * it shows a time header and its sender; subclasses supply view binding and taps.
 */
package com.dalreren.perftest

import android.view.View
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.social.entity.ChatUiType

open class ChatItem(
    val uiType: ChatUiType,
    val data: MessagePreview,
    val userInfo: UserInfo,
    private val dateFormats: DateFormats,
    private var tips: String? = null
) {
    var timeText: String? = null
        private set
    var showSender = true
        private set
    private var timestamp: Long = -1L
    private var updated: Boolean = false

    fun getTips(): String? = tips

    fun setTips(tips: String?) {
        this.tips = tips
    }

    open fun bindView(view: View) {

    }

    /** Called when the message is tapped; a picture message opens its preview. */
    open fun onItemClick(view: View) {
    }

    /**
     * Acts only on the first call. With no prev the time is always shown. Otherwise a gap over
     * 300000 ms shows the time, and a smaller gap hides the sender when both user ids match. For
     * example, cTime 400000 after 200000 is a 200000 ms gap, so no time is shown.
     */
    fun update(now: Long, prev: ChatItem?) {
        if (updated) return
        if (prev == null) {
            timeText = dateFormats.formatChatDateTime(data.cTime, now).toString()
            showSender = true
        } else {
            val prevData = prev.data
            val gap = data.cTime - prevData.cTime
            timestamp = now
            if (gap > 5 * 60 * 1000) {
                timeText = dateFormats.formatChatDateTime(
                    data.cTime, timestamp
                ).toString()
            } else {
                showSender = prev.userInfo.id != userInfo.id
            }
        }
        updated = true
    }

}

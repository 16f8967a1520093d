/*
 * Exposes the repository's recently sent stickers as LiveData that is loaded once on demand, and
 * passes each newly sent emoji sticker to the repository.
 */
package com.oplus.community.sticker.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.dalreren.perftest.StickerRepository
import com.oplus.community.sticker.ui.entity.EmojiSticker
import com.oplus.community.sticker.ui.entity.Sticker

class StickerGridViewModel(
    private val repository: StickerRepository
) : ViewModel() {

    /**
     * Runs when the LiveData is first observed; after it has emitted, later observers get the
     * cached list rather than a fresh fetch.
     */
    private val recentlyEmojiFlowLatest = liveData {
        val recentlySent = repository.getRecentlySentEmojisLatest()
        emit(recentlySent)
    }

    fun addRecentEmoji(value: EmojiSticker) {
        repository.addRecentlySentEmoji(value)
    }

    fun getRecentlyEmojis(): LiveData<List<Sticker>?> {
        return recentlyEmojiFlowLatest
    }
}

/*
 * Pages a type-filtered message list from the repository and keeps a deduplicated copy for the
 * screen. loadMessages fetches one page, then postResult advances the page counter, merges the
 * page through updateMessages and posts the outcome to resultLiveData with the refresh flag.
 * messageType is read by every load: changeMessageType reloads from page 1, while setMessageType
 * only stores it. Taps on messages or threads become one-shot ConsumableEvent values and are
 * logged.
 */
package com.oplus.community.social.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.ContentItem
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FollowLogger
import com.dalreren.perftest.PageData
import com.dalreren.perftest.SocialRepository
import com.dalreren.perftest.UiState2
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.social.entity.ContentType
import com.oplus.community.social.entity.SocialMessage
import com.oplus.community.social.toContentItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the message list.
 * 消息列表
 */
class MessageViewModel(
    private val repository: SocialRepository
) : ViewModel() {
    companion object {
        private const val TAG = "MessageViewModel"
    }

    /**
     * Pages accumulated so far, changed only by updateMessages, which runs under the lock taken in
     * loadMessages.
     */
    private val messages = mutableListOf<ContentItem<*>>()
    private var messageType: Int = -1
    /**
     * Read-only snapshot for the UI, replaced after each merge so readers never see the list while
     * it is being changed.
     */
    private var displayMessages: List<ContentItem<*>> = messages.toList()

    private val resultLiveData = MutableLiveData<Pair<Boolean, UiState2<PageData<SocialMessage>>>>()
    private val result: LiveData<Pair<Boolean, UiState2<PageData<SocialMessage>>>> = resultLiveData

    private val messageLiveData = MutableLiveData<ConsumableEvent<SocialMessage>>()
    private val message: LiveData<ConsumableEvent<SocialMessage>> = messageLiveData

    private val threadLiveData = MutableLiveData<ConsumableEvent<CircleArticle>>()
    private val thread: LiveData<ConsumableEvent<CircleArticle>> = threadLiveData

    private var page = 1

    private var loadJob: Job? = null

    fun getMessages(): List<ContentItem<*>> = displayMessages

    fun getResultLiveData(): LiveData<Pair<Boolean, UiState2<PageData<SocialMessage>>>> = result
    fun getMessageLiveData(): LiveData<ConsumableEvent<SocialMessage>> = message

    /**
     * Load message list
     */
    fun loadMessages(refresh: Boolean) {
        if (refresh) page = 1
        // Cancelling the previous job lets a refresh started during a next-page load take over.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(DispatcherProvider.default()) {
            if (!NetworkStateManager.isAvailable()) {
                resultLiveData.postValue(Pair(refresh, UiState2.NoNetwork))
                return@launch
            }
            // The page size is fixed at 20, and the type is whatever messageType holds when the
            // request starts.
            val messageResult = repository.getMessageList(page, 20, getMessageType())
            withContext(DispatcherProvider.io()) {
                synchronized(messages) {
                    // A job cancelled while its request ran merges nothing, so a stale page is not
                    // appended after a newer refresh.
                    if (isActive) {
                        postResult(messageResult, refresh)
                    }
                }
            }
        }
    }

    /**
     * Get thread LiveData
     */
    fun getThreadLiveData(): LiveData<ConsumableEvent<CircleArticle>> = thread

    /**
     * Get message type
     */
    fun getMessageType(): Int = messageType

    /**
     * Post message
     */
    fun postMessage(message: SocialMessage) {
        messageLiveData.postValue(ConsumableEvent(message))
        // Logs the content type's alias, or an empty string when no type matches.
        logEntry(ContentType.findByType(message.getContentType())?.getAlias() ?: "")
    }

    /**
     * Post thread
     */
    fun postThread(thread: CircleArticle) {
        threadLiveData.postValue(ConsumableEvent(thread))
        logEntry("thread")
    }

    /**
     * Change message type
     */
    fun changeMessageType(type: Int) {
        // Choosing the current type again does not trigger a reload.
        if (type != messageType) {
            messageType = type
            loadMessages(true)
        }
    }
    fun setMessageType(type: Int) {
        messageType = type
    }
    /**
     * Follow user
     */
    suspend fun followUser(userId: Long): UiState2<Boolean> {
        // 日志上报
        FollowLogger.logFollow("Message_MessageDetails")
        return repository.followSb(userId)
    }

    /**
     * Unfollow user
     */
    suspend fun unfollowUser(userId: Long): UiState2<Boolean> {
        // 日志上报
        FollowLogger.logUnfollow("Message_MessageDetails")
        return repository.unfollowSb(userId)
    }

    private fun logEntry(type: String) {
        Analytics.logEvent("logEventMyMessageEntry", "type" to type)
    }

    private fun postResult(messageResult: UiState2<PageData<SocialMessage>>, refresh: Boolean) {
        // The page counter moves only on a non-empty success, so an empty page or a failure
        // requests the same page next time. Every outcome, failures included, is still posted with
        // its refresh flag.
        if (messageResult is UiState2.Success) {
            if (messageResult.data.list.isNotEmpty()) {
                page++
            }
            updateMessages(messageResult.data, refresh)
        }
        resultLiveData.postValue(Pair(refresh, messageResult))
    }

    private fun updateMessages(messageResult: PageData<SocialMessage>, refresh: Boolean) {
        if (refresh) {
            messages.clear()
        }
        messages.addAll(messageResult.toContentItems())
        val seen = HashSet<Any?>()
        val unique = mutableListOf<ContentItem<*>>()
        for (i in messages) {
            // SocialMessage items are keyed by id, other items by their data value, and the first
            // occurrence wins. For example, if page 1 held ids 1 to 20 and page 2 returns 18 to
            // 37, the repeated 18 to 20 are dropped and 37 items remain.
            val key = (i.data as? SocialMessage)?.getId() ?: i.data
            if (seen.add(key)) {
                unique.add(i)
            }
        }
        messages.clear()
        messages.addAll(unique)
        displayMessages = messages.toList()
    }
}

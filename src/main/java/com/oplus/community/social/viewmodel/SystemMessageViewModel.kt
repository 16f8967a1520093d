/*
 * Pages system notifications from the repository, deduplicates them by id and flags which rows
 * start a new date group. loadMessages fetches a page on a background dispatcher, then switches to
 * the main dispatcher to advance the page and merge through updateMessages, and finally posts the
 * outcome with the refresh flag. updateMessages formats the date of each newly added message
 * against startTime and compares it with the row before it. openSystemMessage emits a one-shot
 * event only for messages that carry a deeplink.
 */
package com.oplus.community.social.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DateFormatter
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.PageData
import com.dalreren.perftest.SocialRepository
import com.dalreren.perftest.SystemMessage
import com.dalreren.perftest.UiState2
import com.oplus.community.common.utils.NetworkStateManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for system messages.
 * 系统消息ViewModel
 */
class SystemMessageViewModel(private val repository: SocialRepository) : ViewModel() {
    companion object {
        private const val TAG = "SystemMessageViewModel"
    }

    private val messages = mutableListOf<SystemMessage>()
    private var displayMessages: List<SystemMessage> = ArrayList()

    private val resultLiveData = MutableLiveData<Pair<Boolean, UiState2<PageData<SystemMessage>>>>()
    private val result: LiveData<Pair<Boolean, UiState2<PageData<SystemMessage>>>> = resultLiveData

    private val messageLiveData = MutableLiveData<ConsumableEvent<SystemMessage>>()
    private val message: LiveData<ConsumableEvent<SystemMessage>> = messageLiveData

    private var page = 1
    /**
     * Fixed when the ViewModel is created, so the relative dates on every page are measured from
     * the same moment.
     */
    private val startTime = System.currentTimeMillis()

    fun getDisplayMessages(): List<SystemMessage> = displayMessages

    fun getResultLiveData(): LiveData<Pair<Boolean, UiState2<PageData<SystemMessage>>>> = result

    /**
     * Load system messages
     */
    fun loadMessages(refresh: Boolean, dateFormats: DateFormatter) {
        if (refresh) page = 1
        viewModelScope.launch(DispatcherProvider.default()) {
            if (!NetworkStateManager.isAvailable) {
                resultLiveData.postValue(Pair(refresh, UiState2.NoNetwork))
                return@launch
            }
            val messageResult = repository.getSystemMessageList(page, 20)
            // The list and page change on the main thread only, so a refresh and a next page
            // running together do not change them at once.
            withContext(DispatcherProvider.main()) {
                if (messageResult is UiState2.Success) {
                    // An empty page leaves both the page counter and the list unchanged.
                    if (messageResult.data.list.isNotEmpty()) {
                        page++
                        updateMessages(messageResult.data, refresh, dateFormats)
                    }
                }
            }
            // This is posted after the main-thread merge has finished, so an observer that reads
            // getDisplayMessages sees the merged list.
            resultLiveData.postValue(Pair(refresh, messageResult))
        }
    }

    /**
     * Get message LiveData
     */
    fun getMessageLiveData(): LiveData<ConsumableEvent<SystemMessage>> = message

    /**
     * Open system message
     */
    fun openSystemMessage(systemMessage: SystemMessage) {
        Analytics.logEvent("logEventSystemNotification", "action" to "System")
        // A message without a deeplink is only logged and emits no event.
        if (!systemMessage.deeplink.isNullOrBlank()) {
            messageLiveData.postValue(ConsumableEvent(systemMessage))
        }
    }

    private fun updateMessages(messageResult: PageData<SystemMessage>, refresh: Boolean, dateFormats: DateFormatter) {
        if (refresh) {
            messages.clear()
        }
        // Deduplication keeps first occurrences, so earlier rows keep their positions and the rows
        // from oldSize onward are the newly added ones.
        val oldSize = messages.size
        messages.addAll(messageResult.list)
        val seen = HashSet<Long>()
        val unique = mutableListOf<SystemMessage>()
        for (i in messages) {
            if (seen.add(i.id)) {
                unique.add(i)
            }
        }
        messages.clear()
        messages.addAll(unique)
        val newSize = messages.size

        // 计算分割线
        val end = newSize - 1
        val start = oldSize
        // Only new rows are flagged. For example, with 20 old rows and a page of 20 that repeats 3
        // ids, newSize is 37 and rows 20 to 36 are checked. On a refresh oldSize is 0, so every
        // row is checked.
        if (start <= end) {
            for (i in start..end) {
                val current = messages.getOrNull(i)
                val currentDb = current?.formatRelativeDateTime(startTime, dateFormats)
                // Here read serves as the divider flag. It is true for row 0 and for any row whose
                // date, or the previous row's date, is missing. Otherwise it is false only when
                // both dates match.
                if (i == 0) {
                    // 第一条数据
                    current?.read = true
                } else {
                    // For the first new row, the previous row is the last row of the earlier page.
                    val pre = messages.getOrNull(i - 1)
                    val preDb = pre?.relativeDateTime
                    if (currentDb != null && preDb != null) {
                        // 如果不相等，则显示分割线
                        current?.read = !(currentDb == preDb)
                    } else {
                        current?.read = true
                    }
                }
            }
        }
        displayMessages = messages.toList()
    }
}

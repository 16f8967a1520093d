package com.ixlalor.community.social.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cj.MessageRepository
import ef.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import le.Analytics
import lf.ArticleList
import nf.Event
import sf.Resource
import zg.isValid
import com.dalreren.perftest.SystemMessage

/**
 * This class provides methods for retrieving system messages.
 *
 * @property messageList The list of messages fetched from the API.
 * @property displayedMessages The list of messages that are displayed to the user.
 */
class SystemMessageViewModel(private val repository: MessageRepository) : ViewModel() {

    private val tag = "SystemMessageViewModel"

    private val messageList = ArrayList<SystemMessage>()

    var displayedMessages: List<SystemMessage> = ArrayList()
        private set

    private val _pagedResult = MutableLiveData<Pair<Boolean, Resource<ArticleList<SystemMessage>>>>()
    val pagedResultLiveData: LiveData<Pair<Boolean, Resource<ArticleList<SystemMessage>>>> get() = _pagedResult

    private val _openMessage = MutableLiveData<Event<SystemMessage>>()
    val openMessageLiveData: LiveData<Event<SystemMessage>> get() = _openMessage

    private var page = 1

    /**
     * Fixed at creation, so every date label in this screen is formatted against the same
     * reference time.
     */
    private val startTime = System.currentTimeMillis()

    /**
     * Handles the result of a response; only a successful, non-empty one is merged.
     *
     * @param resource The resource containing the data.
     * @param refresh A flag indicating whether the data is being refreshed.
     */
    private fun handleResult(resource: Resource<ArticleList<SystemMessage>>, refresh: Boolean) {
        if (resource is Resource.Success) {
            val messages = resource.data
            if (messages.list.isNotEmpty()) {
                // The page advances only when a non-empty page arrives, so an empty or failed
                // response leaves the next request on the same page.
                page++
                mergeMessages(messages, refresh)
            }
        }
    }

    /**
     * Merges a list of messages into the existing list of messages.
     *
     * @param messages The list of messages to merge.
     * @param refresh A flag indicating whether the data is being refreshed.
     */
    private fun mergeMessages(messages: ArticleList<SystemMessage>, refresh: Boolean) {
        // If the data is being refreshed, clear the existing list of messages.
        if (refresh) {
            messageList.clear()
        }

        // Add the new messages to the list.
        val lastIndex = messageList.size
        messageList.addAll(messages.list)
        // Deduplication keeps the first occurrence of each id, so a repeated message from a later
        // page keeps its earlier position and data.
        messageList.distinctBy { it.id() }.also {
            messageList.clear()
            val distinctList = it.toList()
            messageList.addAll(distinctList)
        }

        // Calculate the date label for the current message and the previous message.
        for (i in lastIndex until messageList.size) {
            val d1 = messageList.getOrNull(i)?.formattedDate(startTime)
            if (i == 0) {
                messageList.getOrNull(i)?.setShowDate(true)
            } else {
                // The current message is compared with the previous one's dateLabel, which
                // formattedDate is expected to have set when that message was labelled.
                val d2 = messageList.getOrNull(i - 1)?.dateLabel()

                // Show the date label if the current message's date differs from the previous message's.
                if (d1 != null && d2 != null) {
                    messageList.getOrNull(i)?.setShowDate(d1 != d2)
                } else {
                    // When either date is unknown, the label is shown rather than risking a
                    // missing header.
                    messageList.getOrNull(i)?.setShowDate(true)
                }
            }
        }

        // Update the displayed list of messages.
        displayedMessages = ArrayList<SystemMessage>(messageList)
    }

    /**
     * Gets a list of messages from the API.
     *
     * @param refresh A flag indicating whether the data is being refreshed.
     */
    fun getMessageList(refresh: Boolean) {
        if (refresh) {
            // Resetting before launching means the request below asks for page 1; a refresh while
            // a load is running can still race with that load's page increment.
            page = 1
        }
        viewModelScope.launch(Dispatchers.IO) {
            // If the check fails, post the loading resource without requesting.
            if (AppConfig.current().isValid().not()) {
                // With an invalid configuration, no request is made and observers only see a
                // loading state paired with the refresh flag.
                _pagedResult.postValue(refresh to Resource.Loading)
            } else {
                // Otherwise, get the messages from the API.
                val messages = repository.getMessages(page, 20)
                // Handle the result of the API call.
                withContext(Dispatchers.Main) { handleResult(messages, refresh) }
                // Post the result to the LiveData object.
                _pagedResult.postValue(refresh to messages)
            }
        }
    }

    /**
     * Logs the click and posts an event to open the message.
     *
     * @param systemMessage The message to open.
     */
    fun openMessage(systemMessage: SystemMessage) {
        Analytics.EventLogger.logEvent("system_notification") {
            put("screen_name", "Message_MessageDetails")
            put("action", "System")
        }
        // Wrapped in Event so an observer can consume one open action once, even after
        // reattaching.
        _openMessage.postValue(Event(systemMessage))
    }

}

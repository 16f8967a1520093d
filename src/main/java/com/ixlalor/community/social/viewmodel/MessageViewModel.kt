package com.ixlalor.community.social.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cj.MessageRepository
import ef.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.dalreren.perftest.Analytics
import lf.ArticleList
import lf.CircleArticle
import nf.Event
import sf.Resource
import vi.toMessageListItems
import zg.EventTracker
import com.heytap.store.platform.tools.NetworkUtils
import zi.Message
import zi.MessageListItem
import zi.MessageType

class MessageViewModel(
    private val repository: MessageRepository
) : ViewModel() {
    private val TAG = "MessageViewModel"
    private val items = mutableListOf<MessageListItem<*>>()
    var displayList: List<MessageListItem<*>> = items.toList()
        private set

    var threadId = -1

    private val messageResult = MutableLiveData<Pair<Boolean, Resource<ArticleList<Message>>>>()
    val messageResultLiveData: LiveData<Pair<Boolean, Resource<ArticleList<Message>>>> = messageResult

    private val messageEvent = MutableLiveData<Event<Message>>()
    val messageEventLiveData: LiveData<Event<Message>> = messageEvent

    private val threadEvent = MutableLiveData<Event<CircleArticle>>()
    val threadEventLiveData: LiveData<Event<CircleArticle>> = threadEvent

    private var page = 1

    private fun handleResult(
        result: Resource<ArticleList<Message>>,
        refresh: Boolean
    ) {
        when (result) {
            is Resource.Success -> {
                if (result.data.list.isNotEmpty()) {
                    page++
                    mergeMessages(result.data, refresh)
                }
                messageResult.postValue(refresh to result)
            }
        }
    }

    private fun mergeMessages(result: ArticleList<Message>, refresh: Boolean) {
        if (refresh) items.clear()
        items.addAll(result.toMessageListItems())
        // Drop duplicates, keyed by message id or by the item's data otherwise
        val ids = hashSetOf<Any?>()
        val newList = mutableListOf<MessageListItem<*>>()
        for (item in items) {
            val id = (item.data as? Message)?.id ?: item.data
            if (ids.add(id)) newList.add(item)
        }
        items.clear()
        items.addAll(newList)
        displayList = items.toList()
    }

    suspend fun markMessageAsRead(userId: Long): Resource<Boolean> {
        EventTracker.logRead("Message_MessageDetails")
        return repository.markAsRead(userId)
    }

    suspend fun markMessageAsUnread(userId: Long): Resource<Boolean> {
        EventTracker.logUnread("Message_MessageDetails")
        return repository.markAsUnread(userId)
    }

    fun loadMessageList(refresh: Boolean) {
        if (refresh) page = 1
        viewModelScope.launch(Dispatchers.IO) {
            if (!NetworkUtils.isConnected(AppConfig.appContext())) {
                messageResult.postValue(refresh to Resource.NoNetwork)
                return@launch
            }

            if (refresh) messageResult.postValue(refresh to Resource.Loading)

            val result = repository.getMessages(page, 20, threadId)
            handleResult(result, refresh)
            messageResult.postValue(refresh to result)
        }
    }

    fun openMessage(message: Message) {
        messageEvent.postValue(Event(message))
        Analytics.logEvent("my_message_entry") {
            param("screen_name", "Message_MessageDetails")
            optionalParam("type", MessageType.fromValue(message.type)?.label)
        }
    }

    fun openThread(thread: CircleArticle) {
        threadEvent.postValue(Event(thread))
        Analytics.logEvent("my_message_entry") {
            param("screen_name", "Message_MessageDetails")
            param("type", "thread")
        }
    }

    fun selectThreadId(threadId: Int) {
        if (threadId != this.threadId) {
            this.threadId = threadId
            loadMessageList(true)
        }
    }
}

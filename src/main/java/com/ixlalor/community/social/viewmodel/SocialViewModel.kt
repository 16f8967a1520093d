/*
 * Keeps the message screen's list model: one shared header carrying the user's profile, then
 * conversation items keyed by conversation type, and sometimes a trailing placeholder. Repository
 * loads run on the IO dispatcher inside coroutines started on Main, and the list is changed back
 * on Main. Each change copies the private uiModels into uiItems before a LiveData event tells
 * observers to read it. getChatList pages through conversations with pageIndex.
 * getFirstConversation and updateConversationList move changed conversations to the top, and
 * updateProfile fills the header in place.
 */
package com.ixlalor.community.social.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cj.MessageRepository
import ef.AppConfig
import le.Analytics
import lf.ArticleList
import lf.UserProfile
import nf.Event
import sf.Resource
import vi.ConversationMapper
import com.dalreren.perftest.Logger
import zg.getOrNull
import zg.isLoggedIn
import zi.Conversation
import zi.ConversationUiModel
import zi.HeaderData
import zi.HeaderItem
import zi.MessageType
import zi.PlaceholderItem
import zi.UiItem
import com.oplus.community.model.entity.toUiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SocialViewModel(private val repository: MessageRepository) : ViewModel() {
    private val tag: String = "SocialViewModel"

    private val headerItem: HeaderItem = HeaderItem(HeaderData())
    /**
     * Working list. New conversations go to index 1, so the header is expected at index 0.
     */
    private val uiModels: MutableList<UiItem<*>> = mutableListOf(headerItem)

    /**
     * Snapshot for the UI. It is replaced by a fresh copy after each change, so a list already
     * handed out is never changed later.
     */
    var uiItems: List<UiItem<*>> = uiModels.toList()

    /**
     * The Boolean records whether the load was a refresh. removeConversations always posts false.
     */
    private val mutableChatListResult = MutableLiveData<Pair<Boolean, Resource<ArticleList<Conversation>>>>()
    val chatListResult: LiveData<Pair<Boolean, Resource<ArticleList<Conversation>>>> = mutableChatListResult

    private val mutableConversationEvent = MutableLiveData<Event<Conversation>>()
    val conversationEvent: LiveData<Event<Conversation>> = mutableConversationEvent

    private val mutableUpdateEvent = MutableLiveData<Event<Unit>>()
    val updateEvent: LiveData<Event<Unit>> = mutableUpdateEvent

    private val mutableNotificationEvent = MutableLiveData<Event<Int>?>(null)
    val notificationEvent: LiveData<Event<Int>?> = mutableNotificationEvent

    val profileUpdated = MutableLiveData<Unit>()

    /**
     * Next page for getChatList. It starts at 1, resets on refresh, and advances only after a
     * non-empty successful page.
     */
    private var pageIndex: Int = 1

    private fun updateLoadingFooter(show: Boolean) {
        // With show true, the list is rebuilt as header plus placeholder, for example after a
        // refresh returns no conversations. With false, nothing changes.
        if (show) {
            uiModels.clear()
            uiModels.add(headerItem)
            if (uiModels.size == 1) {
                uiModels.add(PlaceholderItem)
            } else {
                uiModels.remove(PlaceholderItem)
            }
            uiItems = uiModels.toList()
        }
    }

    private fun handleChatListResult(result: Resource<ArticleList<Conversation>>, reset: Boolean) {
        // Non-success results leave the list and pageIndex unchanged, though the caller still
        // posts them.
        if (result is Resource.Success) {
            if (result.data.items.isNotEmpty()) {
                pageIndex++
                appendChatPage(result.data, reset)
            } else {
                updateLoadingFooter(reset)
            }
        }
    }

    private fun removeConversations(result: Resource.Success<ArticleList<Conversation>>) {
        val items = result.data.items
        if (items.isNotEmpty()) {
            // Each conversation is inserted right below the header, so walking in reverse keeps the original order
            items.reversed().forEach { conversation ->
                val iterator = uiModels.iterator()
                while (iterator.hasNext()) {
                    // Drops every entry of this type, not only the first, before the fresh copy is
                    // reinserted at the top.
                    val value = iterator.next().value
                    if (value is Conversation && value.type == conversation.type) {
                        iterator.remove()
                    }
                }
                insertConversation(conversation)
            }

            uiItems = uiModels.toList()
            mutableChatListResult.postValue(Pair(false, result))
        }
    }

    private fun appendChatPage(articles: ArticleList<Conversation>, reset: Boolean) {
        if (reset) {
            uiModels.clear()
            uiModels.add(headerItem)
        }
        uiModels.addAll(ConversationMapper.map(articles))
        // distinctBy returns a new list, so uiModels is refilled with it and holds each
        // conversation type once.
        val distinctModels = uiModels.distinctBy {
            // distinctBy keeps the first occurrence, so an item already listed wins over a
            // same-type item from the new page. For example, [header, A(type 3)] plus [A'(3),
            // B(5)] gives [header, A, B]. Non-conversation items key on themselves.
            if (it is ConversationUiModel) {
                it.value.type
            } else {
                it
            }
        }
        uiModels.clear()
        uiModels.addAll(distinctModels)
        uiItems = uiModels.toList()
    }

    private fun insertConversation(conversation: Conversation) {
        // Guarantees an element at index 0, so the insert at index 1 stays in range.
        if (uiModels.isEmpty()) {
            uiModels.add(headerItem)
        }

        // A trailing placeholder is dropped once a real conversation is added.
        val index = uiModels.size - 1
        if (uiModels.getOrNull(index) is PlaceholderItem) {
            uiModels.removeAt(index)
        }

        uiModels.add(1, conversation.toUiModel())
    }

    fun openConversation(conversation: Conversation) {
        mutableConversationEvent.postValue(Event(conversation))
        Analytics.EventLogger.logEvent("chat_conversation") {
            putString("screen_name", "Message_MessageDetails")
            putNumber("type", conversation.type)
        }
    }

    fun openSystemNotification(type: Int) {
        Analytics.EventLogger.logEvent("system_notification") {
            putString("screen_name", "Message_MessageDetails")
            if (type == -1) {
                putString("action", "system")
            } else {
                putNumber("action", MessageType.eventCode(type))
            }
        }

        mutableNotificationEvent.postValue(Event(type))
    }

    fun updateProfile(profile: UserProfile?) {
        // A null profile leaves both the header and profileUpdated untouched.
        if (profile == null) {
            return
        }
        // Fields are set on the shared header object, so the list keeps the same HeaderItem
        // instance.
        headerItem.value.also { headerData ->
            headerData.avatar.set(profile.avatar)
            headerData.nickname.set(profile.nickname)
            headerData.signature.set(profile.signature)
            headerData.followerCount.set(profile.followerCount)
            headerData.followingCount.set(profile.followingCount)
        }
        profileUpdated.postValue(Unit)
    }

    fun getFirstConversation() {
        // Skipped while a refresh has emptied the list.
        if (uiModels.isEmpty()) {
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            val result = withContext(Dispatchers.IO) {
                // Fetches only the first three conversations of page 1 and does not touch
                // pageIndex.
                repository.loadConversations(1, 3)
            }

            if (result is Resource.Success) {
                try {
                    removeConversations(result)
                } catch (ex: Exception) {
                    Logger.d(tag, null, ex)
                }
            }
        }
    }

    fun updateConversationList(conversation: Conversation): Unit {
        viewModelScope.launch(Dispatchers.Main) {
            var modelTarget: Pair<UiItem<*>, Int>? = null
            for (index in 0 until uiModels.size) {
                val uiItem = uiModels[index]
                if (uiItem is ConversationUiModel && uiItem.value.type == conversation.type) {
                    modelTarget = uiItem to index
                    break
                }
            }

            // A changed updateTime moves the conversation to the top, while an unchanged one is
            // replaced at its old index. With [header, A, B], a newer B gives [header, B, A], and
            // the same B keeps [header, A, B].
            if (modelTarget != null) {
                val uiModel = modelTarget.first as ConversationUiModel
                val updateTime = uiModel.value.updateTime
                uiModels.remove(uiModel)

                if (updateTime != conversation.updateTime) {
                    insertConversation(conversation)
                } else {
                    uiModels.add(modelTarget.second, conversation.toUiModel())
                }
            } else {
                insertConversation(conversation)
            }

            uiItems = uiModels.toList()
            mutableUpdateEvent.postValue(Event(Unit))
        }
    }

    fun getChatList(refresh: Boolean): Unit {
        viewModelScope.launch(Dispatchers.Main) {
            if (refresh) {
                // This clears the header too. On success, appendChatPage or updateLoadingFooter
                // add it back, and the final check covers the other cases.
                uiModels.clear()
                pageIndex = 1
            }

            if (isLoggedIn(AppConfig.getContext())) {
                val result = withContext(Dispatchers.IO) {
                    repository.loadConversations(pageIndex, 20)
                }
                handleChatListResult(result, refresh)
                // Posted after handleChatListResult, so uiItems already matches this result when
                // observers read it.
                mutableChatListResult.postValue(Pair(refresh, result))
            } else {
                // When signed out, no request is made and Loading is posted in place of a result.
                mutableChatListResult.postValue(Pair(refresh, Resource.Loading))
            }
            // A refresh that added nothing back (a failure, or signed out) gets its header again,
            // so later pages keep it.
            if (refresh && uiModels.isEmpty()) uiModels.add(headerItem)
        }
    }

    fun isPlaceholderOnly(): Boolean {
        // True only when the snapshot is exactly the header followed by the placeholder, which is
        // the state left by an empty refresh.
        return uiItems.size == 2 && uiItems.getOrNull(1) == PlaceholderItem
    }
}

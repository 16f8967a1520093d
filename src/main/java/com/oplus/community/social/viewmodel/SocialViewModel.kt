package com.oplus.community.social.viewmodel

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.SocialRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ItemBean
import com.dalreren.perftest.ItemFactory
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.MessageCount
import com.dalreren.perftest.MessageCounts
import com.dalreren.perftest.MessageHeader
import com.dalreren.perftest.PageData
import com.dalreren.perftest.PlaceholderItem
import com.dalreren.perftest.PostDateItem
import com.dalreren.perftest.TimeInfo
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.UserSettings
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.datastore.DataStore
import com.oplus.community.social.isFullyEnabled
import com.oplus.community.social.toDistinctItems
import com.oplus.community.social.entity.ContentType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * SocialViewModel
 *
 * ViewModel responsible for managing conversations and notifications for social features.
 *
 * Handles user interactions such as pinning, unpinning, removing conversations,
 * updating message counts, and managing system notifications.
 *
 * The list of items contains notificationItem and is synchronized with UI display.
 */
class SocialViewModel(
    private val repository: SocialRepository,
) : ViewModel() {

    private val tag = "SocialViewModel"

    private val items = mutableListOf<ItemBean<*>>()
    private val notificationItem = MessageHeader(MessageCounts())

    var displayItems: List<ItemBean<*>> = items.toList()

    private var page = 1

    private val alreadyLoggedLive =
        DataStore.instance.getFlow("already_logged", false).asLiveData()
    private val notificationEnabled = MutableLiveData<Boolean>()
    private val notifTurnedOffTimeLive =
        DataStore.instance.getFlow("key_social_notif_turned_off_time", 0L).asLiveData()
    private val showNotifMediator = MediatorLiveData<Boolean>()
    private val openConversationEvent = MutableLiveData<ConsumableEvent<TimeInfo>>()
    private val conversationUpdate = MutableLiveData<ConsumableEvent<Unit>>()
    private val systemNotifType = MutableLiveData<ConsumableEvent<Int>>(null)
    private val loadingState = MutableLiveData<UiState2<Boolean>>()
    private val conversationPageResult =
        MutableLiveData<Pair<Boolean, UiState2<PageData<TimeInfo>>>>()

    private val messageCountChanged = MutableLiveData<Unit>()

    init {
        items.add(notificationItem)
        displayItems = items.toList()
        // Every source recomputes the whole condition rather than using the emitted value, because
        // shouldShowNotif reads the current state of all four inputs itself.
        showNotifMediator.addSource(notifTurnedOffTimeLive, FunctionObserver {
            showNotifMediator.value = shouldShowNotif()
        })
        showNotifMediator.addSource(alreadyLoggedLive, FunctionObserver {
            showNotifMediator.value = shouldShowNotif()
        })
        showNotifMediator.addSource(AccountManager2.userService().userSettings, FunctionObserver {
            showNotifMediator.value = shouldShowNotif()
        })
        showNotifMediator.addSource(notificationEnabled, FunctionObserver {
            showNotifMediator.value = shouldShowNotif()
        })
    }

    /**
     * Computes whether the notification prompt should be shown:
     * - at least 7 days have passed since it was last turned off
     * - the user is logged in
     * - notification settings are not fully enabled, or system notifications are disabled
     */
    private fun shouldShowNotif(): Boolean {
        val now = System.currentTimeMillis()
        // Read directly from the store instead of the observed value, so a missed or stale
        // emission cannot decide the result; 0 by default makes the seven-day check pass when it
        // was never turned off.
        val lastTime =
            DataStore.instance.getPreference("key_social_notif_turned_off_time", 0L) ?: 0L
        // Example: turned off 3 days ago gives 3 days < 7 days, so the prompt stays hidden
        // regardless of the other conditions.
        val turnedOffLongAgo = now - lastTime >= TimeUnit.DAYS.toMillis(7)
        val isLoggedIn = AccountManager2.appService().isLoggedIn()

        // Only a successful settings state counts; while loading or failed, needNotice is false
        // and only the system permission can trigger the prompt.
        val settings = AccountManager2.userService().userSettings.value as? UiState2.Success<*>
        val userSetting = if (settings != null) settings.data as UserSettings? else null
        val needNotice = userSetting != null &&
                !userSetting.isFullyEnabled

        val permissionDisabled = !NotificationManagerCompat.from(AccountManager2.appService().realApplication).areNotificationsEnabled()
        val needSetting = needNotice || permissionDisabled

        return turnedOffLongAgo && isLoggedIn && needSetting
    }

    /**
     * Keeps only conversation rows, sorts them, and always rebuilds with the header first, then
     * either the sorted rows or exactly one placeholder.
     */
    private fun rebuildItems() {
        val conversationItems = items.filterIsInstance<PostDateItem>()
            .sortedWith(Comparator { o1, o2 -> compareConversations(o1, o2) })

        items.clear()
        items.add(notificationItem)


        if (conversationItems.isEmpty()) {
            items.add(PlaceholderItem.instance)
        } else {
            items.addAll(conversationItems)
        }

        // displayItems is a snapshot copy, so later edits to items stay invisible to the UI until
        // the next rebuild.
        displayItems = items.toList()
    }

    private fun resetList(isRefresh: Boolean) {
        if (isRefresh) {
            items.clear()
            items.add(notificationItem)
            // After clearing and re-adding the header the size is always 1, so a refresh that
            // returned no data always ends with header plus placeholder.
            if (items.size == 1) {
                items.add(PlaceholderItem.instance)
            } else {
                items.remove(PlaceholderItem.instance)
            }
            displayItems = items.toList()
        }
    }

    private fun handleChatResult(
        result: UiState2<PageData<TimeInfo>>,
        isRefresh: Boolean,
    ) {
        when (result) {
            is UiState2.Success -> {
                if (result.data.list.isNotEmpty()) {
                    // The page advances only on a non-empty result, so an empty page is requested
                    // again on the next load.
                    page++
                    appendChatPage(result.data, isRefresh)
                } else {
                    resetList(isRefresh)
                }
            }
            else -> Unit
        }
    }

    private fun mergeConversations(result: UiState2.Success<PageData<TimeInfo>>) {
        val messages = result.data.list
        if (messages.isNotEmpty()) {
            // Each incoming conversation replaces any row with the same id, so reloading the first
            // page updates rows in place instead of duplicating them.
            messages.toList().forEach {
                items.removeAll { item -> isSameConversation(it, item) }
                items.add(ItemFactory.toItem(it))
            }
            rebuildItems()
            // Posted with false so observers treat this as an update rather than a refresh.
            conversationPageResult.postValue(Pair(false, result))
        }
    }

    // Append paged data to the current list
    private fun appendChatPage(pageData: PageData<TimeInfo>, isRefresh: Boolean) {
        // On refresh the header is put back first so it stays at position 0 ahead of the page
        // rows.
        if (isRefresh) {
            items.clear()
            items.add(notificationItem)
        }
        items.addAll(pageData.toDistinctItems())

        displayItems = items.toList()
    }

    private fun isSameConversation(
        conversation: TimeInfo,
        item: ItemBean<*>,
    ): Boolean {
        // Rows whose content is not a TimeInfo, such as the header or placeholder, never match.
        val postDateItem = item.content as? TimeInfo ?: return false
        return postDateItem.id == conversation.id
    }

    // Comparator to order conversations by pinned status and then by the later of lastTime and createTime, newest first
    private fun compareConversations(o1: PostDateItem, o2: PostDateItem): Int {
        // Pinned rows always come before unpinned ones; within the same group the newer of
        // lastTime and createTime sorts first.
        return when {
            ItemFactory.isPinned(o1.conversation) && !ItemFactory.isPinned(o2.conversation) -> -1
            ItemFactory.isPinned(o2.conversation) && !ItemFactory.isPinned(o1.conversation) -> 1
            else -> {

                val time2 = max(o2.conversation.lastTime, o2.conversation.createTime)
                val time1 = max(o1.conversation.lastTime, o1.conversation.createTime)

                // Example: times 200 and 100 give -1 for the first, placing the 200 row ahead.
                when {
                    time2 < time1 -> -1
                    time2 == time1 -> 0
                    else -> 1
                }
            }
        }
    }

    /**
     * Load chat conversations with optional refresh.
     */
    fun loadChatList(isRefresh: Boolean) {
        viewModelScope.launch(DispatcherProvider.main) {
            // A refresh clears the list, header included, and restarts from page 1 before the
            // result arrives; the header is restored when the result is handled.
            if (isRefresh) {
                items.clear()
                page = 1
            }
            if (!NetworkStateManager.instance.isAvailable()) {
                // The flag tells observers whether this result belongs to a refresh or to
                // appending a page.
                conversationPageResult.postValue(isRefresh to UiState2.NoNetwork)
            } else {
                val result = withContext(DispatcherProvider.io) {
                    repository.getChatConversationList(page, 20)
                }

                handleChatResult(result, isRefresh)
                conversationPageResult.postValue(isRefresh to result)
            }
            // A refresh that added nothing back (a failure, or no network) gets its header again,
            // so later pages keep it.
            if (isRefresh && items.isEmpty()) items.add(notificationItem)
        }
    }

    /**
     * Load the first conversation page to refresh latest conversation info.
     */
    fun loadFirstConversation() {
        // An empty list means no load has started or a refresh is in progress, so merging a first
        // page would race with it.
        if (items.isEmpty()) {
            return
        }
        viewModelScope.launch(DispatcherProvider.main) {
            val messageResult = withContext(DispatcherProvider.io) {
                repository.getChatConversationList(1, 20)
            }
            if (messageResult is UiState2.Success) {
                // Merge errors are only logged so a failed background refresh leaves the current
                // list as it was.
                try {
                    mergeConversations(messageResult)
                } catch (e: Exception) {
                    Logger5.logError(tag, null, e)
                }
            }
        }
    }

    /**
     * Update or insert a single conversation into the list and notify UI.
     */
    fun updateConversationList(changed: TimeInfo) {
        viewModelScope.launch(DispatcherProvider.main) {
            // Runs on the main dispatcher so list edits do not interleave with the other
            // main-thread mutations.
            val index = items.indexOfFirst { it is PostDateItem && it.conversation.id == changed.id }
            if (index >= 0) {
                // Already existed: keep original lastTime
                (items[index] as PostDateItem).conversation.let {
                    // An existing row's lastTime wins over the incoming value, so an update does
                    // not move the conversation's sort time.
                    changed.lastTime = it.lastTime
                }
                items.removeAt(index)
            }
            items.add(ItemFactory.toItem(changed))
            rebuildItems()
            conversationUpdate.postValue(ConsumableEvent(Unit))
        }

    }

    /**
     * Update message counts shown in notification header.
     */
    fun updateMessageCount(newMessageCount: MessageCount?) {
        if (newMessageCount != null) {
            notificationItem.counts.apply {
                // Counts are set in place on the shared header object; the UI learns of it through
                // messageCountChanged, not through displayItems.
                follower.set(newMessageCount.unreadFollowedCount)
                comment.set(newMessageCount.unreadReportCount)
                like.set(newMessageCount.unreadLikeCount)
                system.set(newMessageCount.unreadSystemMessageCount)
                chat.set(newMessageCount.unreadChatCount)
            }
            messageCountChanged.postValue(Unit)
        }
    }

    /**
     * Get LiveData emitting consumable event when conversation is opened.
     */
    fun getOpenConversationEventLive(): LiveData<ConsumableEvent<TimeInfo>> =
        openConversationEvent

    /**
     * Get LiveData emitting consumable event when conversation is updated.
     */
    fun getConversationUpdateLiveData(): LiveData<ConsumableEvent<Unit>> = conversationUpdate

    /**
     * Get LiveData with loading state updates.
     */
    fun getLoadingStateLive(): LiveData<UiState2<Boolean>> = loadingState

    /**
     * Check if displayed list only contains notification header and placeholder.
     */
    fun hasOnlyPlaceholder(): Boolean {
        // Two entries can only be the header followed by the placeholder, since the header is
        // always first after a rebuild.
        return displayItems.size == 2 && displayItems[1] == PlaceholderItem.instance
    }

    /**
     * Open a conversation, emit event, and log analytics.
     */
    fun openConversation(data: TimeInfo) {
        openConversationEvent.postValue(ConsumableEvent(data))
        Analytics.instance.logEvent("logEventChatConversation", "type" to data.id)
    }

    /**
     * Handle system notification selection and emit corresponding event.
     */
    fun selectSystemNotification(type: Int) {
        // -1 is logged as the system action; any other value is mapped through ContentType.
        if (type == -1) {
            Analytics.instance.logEvent(
                "logEventSystemNotification",
                "action" to "system"
            )
        } else {
            Analytics.instance.logEvent(
                "logEventSystemNotification",
                "action" to (ContentType.findByType(type)?.getAlias() ?: "")
            )
        }
        systemNotifType.postValue(ConsumableEvent(type))
    }

    /**
     * Get LiveData emitting system notification type events.
     */
    fun getSystemNotifTypeLive(): LiveData<ConsumableEvent<Int>> = systemNotifType

    /**
     * Pin a conversation and reorder the list.
     */
    fun pinConversation(data: TimeInfo) {
        // The network call runs on io, but list edits switch to main so items is only changed on
        // one thread.
        viewModelScope.launch(DispatcherProvider.io) {
            loadingState.postValue(UiState2.Loading)
            val result = repository.pinConversation(data.id)
            if (result is UiState2.Success) {
                // The old row is dropped and a pinned copy added, then rebuildItems re-sorts so it
                // moves to the pinned group.
                withContext(DispatcherProvider.main) {
                    items.removeAll { isSameConversation(data, it) }
                    items.add(ItemFactory.toItem(ItemFactory.pinned(data)))
                    rebuildItems()
                }
            }
            // The result is posted whether or not it succeeded, so observers always leave the
            // Loading state.
            loadingState.postValue(result)
        }
    }

    /**
     * Remove a conversation from the list.
     */
    fun removeConversation(data: TimeInfo) {
        viewModelScope.launch(DispatcherProvider.io) {
            loadingState.postValue(UiState2.Loading)
            val result = repository.removeConversation(data.id)
            if (result is UiState2.Success) {
                // The row is looked up and removed on main; if it is missing,
                // displayItems is left unchanged.
                withContext(DispatcherProvider.main) {
                    val find = items.find { item -> (item as? PostDateItem)?.conversation?.id == data.id }
                    if (find != null) {
                        items.remove(find)
                        rebuildItems()
                    }
                }
            }
            loadingState.postValue(result)

        }
    }

    /**
     * Unpin a conversation and reorder the list.
     */
    fun unpinConversation(data: TimeInfo) {
        viewModelScope.launch(DispatcherProvider.io) {
            loadingState.postValue(UiState2.Loading)
            val result = repository.unpinConversation(data.id)
            if (result is UiState2.Success) {
                withContext(DispatcherProvider.main) {
                    items.removeAll { isSameConversation(data, it) }
                    items.add(ItemFactory.toItem(ItemFactory.unpinned(data)))
                    rebuildItems()
                }
            }
            loadingState.postValue(result)
        }
    }

    fun getConversationPageResultLive(): LiveData<Pair<Boolean, UiState2<PageData<TimeInfo>>>> =
        conversationPageResult

    // Whether the notification prompt should be shown
    fun getShowNotifMediator(): MediatorLiveData<Boolean> = showNotifMediator

    // Set by the UI to re-evaluate whether the notification prompt is shown
    fun setNotificationEnabled(enabled: Boolean) {
        notificationEnabled.value = enabled
    }

    // Notified whenever the message counts change
    fun getMessageCountChanged() = messageCountChanged
}

/*
 * Holds the state of one two-person chat screen and turns repository calls into LiveData that the
 * UI observes. Network work runs in viewModelScope on Dispatchers.IO, and list changes are made on
 * Main. Every loaded, sent or queued message goes into chatMessages, and each change republishes a
 * copy as displayedMessages. launchChat must run first: it sets otherUser and groupId, and without
 * them fetches, text sends, image queueing and receive-setting changes do nothing or post an
 * error. Image sends take two steps: addImageMessageToList queues a placeholder, then
 * sendImageMessage swaps it for the server result.
 */
package com.oplus.community.social.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.ChatMessage
import com.dalreren.perftest.SocialRepository
import com.dalreren.perftest.ChatData as ChatResponse
import com.dalreren.perftest.ChatItem as ChatUiModel
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.DateFormats
import com.dalreren.perftest.ImageRepository
import com.dalreren.perftest.Logger
import com.dalreren.perftest.MessagePreview
import com.dalreren.perftest.PendingMessage
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.social.createMessageItem
import com.oplus.community.social.entity.PendingImageMessage
import com.oplus.community.social.getImageSize
import com.oplus.community.social.toMessageItems
import com.oplus.community.sticker.core.StickerManager
import com.oplus.community.sticker.ui.entity.StickerPack
import com.oplus.microfiche.entity.ResultMedia
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Depends on a SocialRepository for chat, message and blacklist requests and on an
 * ImageRepository, which is passed through to PendingImageMessage.send for uploads.
 */
class ChatViewModel(
    private val repository: SocialRepository,
    private val imageRepository: ImageRepository
) : ViewModel() {

    /**
     * Starts false and is only updated from the launchChat response; later fetches do not change
     * it.
     */
    private val mutableHasMore = MutableLiveData(false)
    val hasMore: LiveData<Boolean> = mutableHasMore // 这个用于标记是否拉取了所有数据

    private val mutableAddBlacklistResult = MutableLiveData<Pair<UiState<Boolean>, String?>>()
    val addBlacklistResult: LiveData<Pair<UiState<Boolean>, String?>> = mutableAddBlacklistResult

    private val mutableRemoveBlacklistResult = MutableLiveData<Pair<UiState<Boolean>, String?>>()
    val removeBlacklistResult: LiveData<Pair<UiState<Boolean>, String?>> = mutableRemoveBlacklistResult

    private val mutableMessageList = MutableLiveData<UiState<ChatResponse>>()
    val messageList: LiveData<UiState<ChatResponse>> = mutableMessageList

    /**
     * The Int is the direction the fetch was made with, so the UI can tell older-page results (1)
     * from newer ones (2).
     */
    private val mutableFetchResult = MutableLiveData<Pair<Int, UiState<ChatResponse>>>()
    // fetchResult用于拉取消息列表结果展示
    val fetchResult: LiveData<Pair<Int, UiState<ChatResponse>>> = mutableFetchResult

    // An image send posts Success(null) once its placeholder is in the list.
    private val mutableSendResult = MutableLiveData<Pair<UiState<ChatResponse?>, Boolean>>()
    /**
     * The Boolean is true for text sends from sendMessage and false for image queueing from
     * addImageMessageToList.
     */
    val sendResult: LiveData<Pair<UiState<ChatResponse?>, Boolean>> = mutableSendResult

    /**
     * Posted after sendImageMessage replaces a placeholder in place, because that change produces
     * no new fetch or send result to observe.
     */
    private val mutableUpdateEvent = MutableLiveData<ConsumableEvent<Unit>>()

    val updateEvent: LiveData<ConsumableEvent<Unit>> = mutableUpdateEvent

    private val mutableDeleteResult = MutableLiveData<UiState<Boolean>>()

    val deleteResult: LiveData<UiState<Boolean>> = mutableDeleteResult

    /**
     * Converts the StickerManager pack flow to LiveData, so it is collected only while observed.
     */
    val stickerPacks: LiveData<List<StickerPack>> = StickerManager.stickerPacks().asLiveData()

    var otherUser: UserInfo? = null
        private set
    // 聊天的ID，拉取消息和发送消息时需要
    var groupId: Long? = null
        private set
    private var fetchJob: Job? = null

    /**
     * The working list, ordered oldest first; only displayedMessages is exposed, as a fresh copy
     * taken after each change.
     */
    private val chatMessages: MutableList<ChatUiModel> = mutableListOf()

    // 当前聊天界面展示的数据
    var displayedMessages: List<ChatUiModel> = chatMessages.toMutableList()

    /**
     * Falls back to the construction time until launchChat supplies the server's value; it is the
     * default timestamp when no messages are shown.
     */
    var lastMessageTime: Long = System.currentTimeMillis()
        private set

    // 标记新消息轮询是否进行中
    private val loopActive = AtomicBoolean(false)

    /**
     * 用于确定拉取或发送消息时使用的时间戳值
     * @param direction Int? 加载或拉取的方向
     * @param default Long 默认值
     */
    private fun resolveTimestamp(direction: Int?, default: Long): Long {
        // An empty list or a null direction both fall back to the default, so the first fetch
        // after loading is anchored on lastMessageTime.
        if (displayedMessages.isNotEmpty() && direction != null) {
            // For example, with shown times 100, 200 and 300, direction 1 (older) returns 100, and
            // any other direction returns 300, the newest.
            return if (direction == 1) {
                displayedMessages.first().data.cTime
            } else {
                displayedMessages.last().data.cTime
            }
        } else {
            return default
        }
    }

    /**
     * 去重
     */
    private fun removeDuplicateMessages() {
        // Keys by data.key; HashSet.add returns false for a key already seen.
        val seenIds = HashSet<String>()
        // Keeps the first occurrence in list order. For example, existing keys a, b with b, c
        // appended give a, b, b, c, which is reduced to a, b, c, so the item already in the list
        // wins over the appended copy.
        chatMessages.retainAll { seenIds.add(it.data.key) }
    }

    /**
     * 处理消息结果
     * @param messageResult UiState<ChatResponse>
     * @param dateFormats DateFormats
     * @param isJustLoadMessage Boolean
     * @param fetchDirection Int?
     */
    private fun handleMessageResult(
        messageResult: UiState<ChatResponse>,
        dateFormats: DateFormats,
        isJustLoadMessage: Boolean = false,
        fetchDirection: Int? = null
    ) {
        // Loading, Error and NoNetwork states leave the list and chat fields untouched; the caller
        // still posts the raw result to the UI.
        if (messageResult is UiState.Success) {
            val chatResponse = messageResult.data
            // Only the initial launchChat load sets the peer, group id, lastMessageTime and
            // hasMore; paged fetches pass false and just add messages.
            if (isJustLoadMessage) {
                otherUser = chatResponse.user
                groupId = chatResponse.groupId
                chatResponse.lastMessageTime?.let {
                    lastMessageTime = it
                }
                // Uses postValue because this runs on Main inside withContext while other writers
                // post from IO.
                mutableHasMore.postValue(chatResponse.hasMore)
            }
            // A response with no messages adds nothing and leaves displayedMessages unchanged.
            val messages = chatResponse.messages?.messages
            if (!messages.isNullOrEmpty()) {
                addMessagesToList(
                    messages,
                    chatResponse.lastMessageTime ?: System.currentTimeMillis(),
                    dateFormats,
                    fetchDirection
                )
            }
        }
    }

    /**
     * 添加信息到列表
     * @param messages MutableList<ChatMessage>?
     * @param newestCTime Long 最新数据的创建时间
     * @param dateFormats DateFormats
     * @param fetchDirection Int?
     */
    @Synchronized
    private fun addMessagesToList(
        messages: MutableList<ChatMessage>?,
        newestCTime: Long,
        dateFormats: DateFormats,
        fetchDirection: Int?
    ) {
        // 无新消息数据直接返回
        messages ?: return
        // Messages that arrive before otherUser is known are not added, because toMessageItems
        // needs the peer.
        val otherUser = otherUser ?: return
        // Sorts the incoming batch in place by creation time, so each batch enters the list oldest
        // first.
        messages.sortBy { it.getCtime() }
        // Direction 2 (newer, and every send) appends at the end; any other value, including 1 and
        // null, inserts the batch at the front as older history.
        when (fetchDirection) {
            2 -> {
                chatMessages.addAll(messages.toMessageItems(otherUser, dateFormats))
            }
            else -> {
                chatMessages.addAll(0, messages.toMessageItems(otherUser, dateFormats))
            }
        }
        // Removes duplicates before the time pass, so each item is compared with its final
        // neighbour.
        removeDuplicateMessages()
        // 更新时间相关显示
        chatMessages.forEachIndexed { index, current ->
            current.update(newestCTime, chatMessages.getOrNull(index - 1))
        }
        // Every item is re-run through update with the batch's newest time and the item before it
        // (null for the first), because an insert at the front changes the neighbours of existing
        // items.
        displayedMessages = chatMessages.toMutableList()
    }

    /**
     * 处理消息发送结果
     * @param sendResult UiState
     * @param dateFormats DateFormats
     */
    private fun applySendResult(sendResult: UiState<ChatResponse>, dateFormats: DateFormats) {
        // A failed send adds nothing; sendMessage still posts the result so the UI can report it.
        if (sendResult is UiState.Success) {
            val chatResponse = sendResult.data
            val messages = chatResponse.messages
            // Sent messages are always appended as newest (direction 2), whatever their position
            // in the history.
            addMessagesToList(
                messages?.messages,
                chatResponse.lastMessageTime ?: System.currentTimeMillis(),
                dateFormats,
                2
            )
        }
    }

    /**
     * 添加本地消息
     * @param pendingMessage PendingMessage
     * @param dateFormats DateFormats
     * @return ChatUiModel? null该数据无法处理，暂不展示
     */
    private fun addLocalMessage(
        pendingMessage: PendingMessage,
        dateFormats: DateFormats
    ): ChatUiModel? {
        // The pending message is wrapped as a queued preview; a null result means it cannot be
        // shown and nothing is added.
        val messageClone = MessagePreview.QueuedMessagePreview(pendingMessage).createMessageItem(dateFormats)
        if (messageClone != null) {
            chatMessages.add(messageClone)
            // Uses the pending message's own cTime as the newest time when the time fields are
            // recomputed.
            chatMessages.forEachIndexed { index, current ->
                current.update(pendingMessage.cTime, chatMessages.getOrNull(index - 1))
            }
            displayedMessages = chatMessages.toMutableList()
        }
        return messageClone
    }

    /**
     * 进入聊天界面
     * @param receiverUid Long 好友的uid
     */
    fun launchChat(receiverUid: Long, dateFormats: DateFormats) {
        // A missing network posts NoNetwork and makes no request, so otherUser and groupId stay
        // unset.
        viewModelScope.launch(Dispatchers.IO) {
            if (!NetworkStateManager.isAvailable()) {
                // 当前无网络，界面进行网络请求失败处理
                mutableMessageList.postValue(UiState.NoNetwork)
            } else {
                // 网络请求
                val messageResult = repository.launchChat(receiverUid)
                // The chat fields and list are updated on Main before messageList is posted, so
                // observers reading messages or peerUserInfo see the loaded data.
                withContext(Dispatchers.Main) {
                    handleMessageResult(messageResult, dateFormats, true)
                }
                // UI层需要根据回调结果，进行结果展示
                mutableMessageList.postValue(messageResult)
            }
        }
    }

    /**
     * 发送图片信息
     * @param imageMessage PendingImageMessage
     */
    fun sendImageMessage(
        imageMessage: PendingImageMessage,
        chatUiModel: ChatUiModel,
        dateFormats: DateFormats,
        tips: String?
    ) {
        // Runs on the main dispatcher, so the lookup and replacement in chatMessages happen on
        // Main; the upload itself runs inside send.
        viewModelScope.launch {
            // preTime is the newest shown message's time, or lastMessageTime when the list is
            // empty.
            val sendResult = imageMessage.send(
                repository = repository,
                imageRepository = imageRepository,
                preTime = resolveTimestamp(2, lastMessageTime)
            )
            // Only the first message of a successful response is used as the sent copy of the
            // image.
            val chatResponse: ChatResponse? = (sendResult as? UiState.Success)?.data
            val messages = chatResponse?.messages
            val message = messages?.messages?.firstOrNull()
            // Matches by identity, not equality, so only the exact placeholder object returned
            // through the queueing callback is replaced.
            val index = chatMessages.indexOfLast { new ->
                new === chatUiModel
            }
            // If the placeholder was deleted meanwhile, nothing is replaced and no update event is
            // posted.
            if (index != -1) {
                // With no sent message (error or empty response), the placeholder becomes a
                // pending preview carrying the error's message, or the caller's tips when there is
                // none.
                if (message == null) {
                    val messageClone = MessagePreview.PendingMessagePreview(imageMessage)
                        .createMessageItem(dateFormats)
                    messageClone?.let { clone ->
                        clone.setTips(
                            (sendResult as? UiState.Error)?.exception?.message ?: tips
                        )
                        chatMessages[index] = clone
                    }
                } else {
                    // On success the placeholder is swapped in place for the server message, so
                    // its position is kept.
                    val messageClone = MessagePreview.SentMessagePreview(message)
                        .createMessageItem(dateFormats)
                    messageClone?.let { clone ->
                        chatMessages[index] = clone
                    }
                }
                displayedMessages = chatMessages.toMutableList()
                // The event goes to updateEvent rather than sendResult because the list changed in
                // place.
                mutableUpdateEvent.postValue(ConsumableEvent(Unit))
            }
        }
    }

    /**
     * 发送普通文字信息
     * @param message String
     */
    fun sendMessage(message: String, dateFormats: DateFormats) {
        viewModelScope.launch(Dispatchers.IO) {
            if (!NetworkStateManager.isAvailable()) {
                // 当前无网络，界面进行网络请求失败处理
                mutableSendResult.postValue(UiState.NoNetwork to true)
            } else {
                // Both are copied to locals once so that the later null checks and the request use
                // the same values.
                val gidLocal = groupId
                val otherLocal = otherUser
                if (gidLocal != null && otherLocal != null) {
                    // Loading is posted only after the chat is known to be loaded; a chat that has
                    // not loaded skips straight to the error.
                    mutableSendResult.postValue(UiState.Loading to true)
                    // Anchored on the newest shown message, the same timestamp rule the image path
                    // uses.
                    val sendResult = repository.postChatMsg(
                        gid = gidLocal,
                        msg = message,
                        preTime = resolveTimestamp(2, lastMessageTime),
                        receiverUid = otherLocal.id,
                    )
                    // The reply is appended on Main before the result is posted, so the UI sees
                    // the new message when it reacts.
                    withContext(Dispatchers.Main) {
                        applySendResult(sendResult, dateFormats)
                    }
                    // UI层需要根据回调结果，进行结果展示
                    mutableSendResult.postValue(sendResult to true)
                } else {
                    // This error means launchChat has not yet supplied groupId and otherUser.
                    mutableSendResult.postValue(
                        UiState.Error(Exception("There is something wrong")) to true
                    )
                }
            }
        }
    }

    /**
     * 每60秒轮询新消息
     */
    fun startFetchNewChatMsgLoop(dateFormats: DateFormats) {
        // Set before launch so that a fetch on the first tick treats the loop as running for
        // no-network reporting.
        loopActive.set(true)
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // 标记只在启动时读取一次，停止轮询依靠取消协程
            val timer = loopActive.get()
            // Each cycle waits 1 s, fetches newer messages, then waits 59 s, so fetches are 60 s
            // apart and the first comes 1 s after start.
            while (timer) {
                delay(1000L)
                fetchChatMsg(2, dateFormats, true)
                // delay is cancellable, so stopFetchNewChatMsgLoop's cancel ends the loop during
                // either wait.
                delay(59000L)
            }
        }
    }

    /**
     * Clearing the flag before cancelling means a loop fetch already launched no longer reports
     * NoNetwork.
     */
    fun stopFetchNewChatMsgLoop() {
        loopActive.set(false)
        fetchJob?.cancel()
    }

    fun addImageMessageToList(
        context: Context,
        imageList: List<ResultMedia>,
        dateFormats: DateFormats,
        updateAndUploadCallback: ((ChatUiModel?) -> Unit)?,
    ) {
        // The network check runs once for the whole batch; with no network nothing is queued and
        // the callback is never called.
        if (!NetworkStateManager.isAvailable()) {
            // 当前无网络，界面进行网络请求失败处理
            mutableSendResult.postValue(UiState.NoNetwork to false)
        } else {
            // groupId and otherUser are read again for each image; if either is missing, an error
            // is posted for that image instead of a placeholder.
            imageList.forEach { item ->
                val newGid = groupId
                val otherUser = otherUser
                if (newGid != null && otherUser != null) {
                    // One coroutine per image, each on Main, so placeholders are added in whatever
                    // order their size lookups finish.
                    viewModelScope.launch {
                        // Reading the image size runs on IO; an unknown size is recorded as 0 by
                        // 0.
                        val imageSize = withContext(Dispatchers.IO) {
                            item.getImageSize(context)
                        }
                        val attachmentInfo = LocalAttachmentInfo.createForMedia(
                            null,
                            item.uri,
                            item.uri,
                            imageSize?.width ?: 0,
                            imageSize?.height ?: 0
                        )
                        // The queued placeholder goes into the list here; the callback receives
                        // it, or null if it could not be built.
                        val itemMessage = addLocalMessage(
                            PendingMessage.createPendingImageMessage(
                                groupId = newGid,
                                receiverUid = otherUser.id,
                                localAttachmentInfo = attachmentInfo
                            ),
                            dateFormats
                        )
                        // Success with null data tells the observer a placeholder was added
                        // without any server response.
                        mutableSendResult.postValue(UiState.Success(null) to false)
                        // The caller is expected to upload by passing this item to
                        // sendImageMessage, which finds it by identity.
                        updateAndUploadCallback?.invoke(itemMessage)
                    }
                } else {
                    mutableSendResult.postValue(
                        UiState.Error(Exception("There is something wrong")) to false
                    )
                }
            }
        }
    }

    /**
     * 修改接收会话设置
     * @param open Boolean
     */
    fun changeReceiveSettings(open: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Without a loaded peer nothing happens and neither LiveData is posted.
            val otherUser = otherUser ?: return@launch
            // true maps to removing the other user from the message blacklist; false adds them.
            // Each posts Loading with no text first.
            if (open) {
                mutableRemoveBlacklistResult.postValue(UiState.Loading to null)
                val removeBlacklistResult = repository.removeMessageBlacklist(otherUser.id)
                mutableRemoveBlacklistResult.postValue(removeBlacklistResult)
            } else {
                mutableAddBlacklistResult.postValue(UiState.Loading to null)
                val addBlacklistResult = repository.addMessageBlacklist(otherUser.id)
                mutableAddBlacklistResult.postValue(addBlacklistResult)
            }
        }
    }

    /**
     * 删除本地消息，或删除远程和本地的消息
     * @param chatUiModel ChatUiModel
     */
    fun deleteMessage(chatUiModel: ChatUiModel) {
        if (!NetworkStateManager.isAvailable()) {
            // 当前无网络，界面进行网络请求失败处理
            mutableDeleteResult.postValue(UiState.NoNetwork)
        } else {
            // The whole delete is skipped without network, even for pending items that need no
            // request.
            when (val source = chatUiModel.data) {
                is MessagePreview.QueuedMessagePreview -> {
                }
                is MessagePreview.PendingMessagePreview -> {
                    // A queued item is left in place, while a pending (failed) image is removed
                    // only locally, with no request and no deleteResult post.
                    chatMessages.remove(chatUiModel)
                    displayedMessages = chatMessages.toMutableList()
                }
                is MessagePreview.SentMessagePreview -> {
                    // A sent message is removed from the server first, and from the list only on
                    // Success, so a failed delete keeps the item shown.
                    viewModelScope.launch(Dispatchers.IO) {
                        mutableDeleteResult.postValue(UiState.Loading)
                        val chatMessage = source.data
                        val result =
                            repository.removeChatMsg(longArrayOf(chatMessage.getId()), chatMessage.getGid())
                        // Removal runs on Main, matching the other list changes, before the result
                        // is posted.
                        if (result is UiState.Success) {
                            withContext(Dispatchers.Main) {
                                chatMessages.remove(chatUiModel)
                                displayedMessages = chatMessages.toMutableList()
                            }
                        }
                        // UI层需要根据回调结果，进行结果展示
                        mutableDeleteResult.postValue(result)
                    }
                }
            }

        }
    }

    /**
     * 拉取消息
     * @param direction Int 拉取方向，向前拉取，还是向后拉取
     * @param dateFormats DateFormats 日期相关信息
     * @param isLoop Boolean 是否是轮询消息拉取，轮询已停止时如果无网络，则不提示
     */
    fun fetchChatMsg(
        direction: Int,
        dateFormats: DateFormats,
        isLoop: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (!NetworkStateManager.isAvailable()) {
                // A no-network result is shown for manual fetches, and for loop fetches only while
                // the loop is still running.
                if (!isLoop || loopActive.get()) {
                    // 当前无网络，界面进行网络请求失败处理
                    mutableFetchResult.postValue(direction to UiState.NoNetwork)
                }
            } else {
                // 网络请求
                val groupId = groupId
                // A fetch before launchChat has set groupId only logs and posts nothing to
                // fetchResult.
                if (groupId == null) {
                    Logger.log(TAG, "gid is null")
                } else {
                    // Requests pages of 10, anchored on the oldest shown message for direction 1
                    // and the newest otherwise.
                    val messageResult = repository.fetchChatMsg(
                        direction = direction,
                        gid = groupId,
                        size = 10,
                        time = resolveTimestamp(direction, lastMessageTime)
                    )
                    // 先做数据相关逻辑，再处理UI相关回调
                    withContext(Dispatchers.Main) {
                        // A newer fetch may return messages already shown; addMessagesToList
                        // removes them by key.
                        handleMessageResult(messageResult, dateFormats, false, direction)
                    }
                    // UI层需要根据回调结果，进行结果展示
                    mutableFetchResult.postValue(direction to messageResult)
                }
            }
        }
    }

    // The chat screen's names for the state above.
    /** The messages shown, oldest first. */
    val messages: List<ChatUiModel> get() = displayedMessages
    val peerUserInfo: UserInfo? get() = otherUser
    /**
     * Null until the chat has loaded.
     */
    val peerId: String? get() = otherUser?.id?.toString()
    /** The conversation's group id; 0 until the chat has loaded. */
    val chatTab: Long get() = groupId ?: 0L
    /** The chat's load result (its other user, whether images may be sent, the receive setting). */
    val chatInfoResult: LiveData<UiState<ChatResponse>> get() = messageList
    /** Results of fetches: the direction (1 older, 2 newer) and the fetch's state. */
    val messagesResult: LiveData<Pair<Int, UiState<ChatResponse>>> get() = fetchResult
    val messagesChangedEvent: LiveData<ConsumableEvent<Unit>> get() = updateEvent
    /** Results of blocking the other user's messages (success text second). */
    val blockResult: LiveData<Pair<UiState<Boolean>, String?>> get() = addBlacklistResult
    val unblockResult: LiveData<Pair<UiState<Boolean>, String?>> get() = removeBlacklistResult
    /** True while a block stands between the two users (the other user's blackRelation is not 0). */
    val blockedState: LiveData<Boolean> = messageList.map { it is UiState.Success && (it.data.user?.blackRelation ?: 0) != 0 }

    /**
     * The wrappers below forward unchanged to the methods above, so their rules (network checks, a
     * loaded chat, and the two-step image send) apply as written there.
     */
    fun loadChat(receiverUid: Long, dateFormats: DateFormats) = launchChat(receiverUid, dateFormats)

    fun loadMessages(direction: Int, dateFormats: DateFormats) = fetchChatMsg(direction, dateFormats)

    fun startPolling(dateFormats: DateFormats) = startFetchNewChatMsgLoop(dateFormats)

    fun stopPolling() = stopFetchNewChatMsgLoop()

    fun sendTextMessage(message: String, dateFormats: DateFormats) = sendMessage(message, dateFormats)

    fun sendImages(
        context: Context,
        imageList: List<ResultMedia>,
        dateFormats: DateFormats,
        updateAndUploadCallback: ((ChatUiModel?) -> Unit)?
    ) = addImageMessageToList(context, imageList, dateFormats, updateAndUploadCallback)

    fun sendPendingImage(
        imageMessage: PendingImageMessage,
        chatUiModel: ChatUiModel,
        dateFormats: DateFormats,
        tips: String?
    ) = sendImageMessage(imageMessage, chatUiModel, dateFormats, tips)

    /** true takes the other user off the message blacklist, false puts them on it. */
    fun setReceiveEnabled(enabled: Boolean) = changeReceiveSettings(enabled)

    /**
     * TAG labels the log line written when a fetch runs without a group id.
     */
    companion object {
        private const val TAG = "ChatViewModel"
    }
}

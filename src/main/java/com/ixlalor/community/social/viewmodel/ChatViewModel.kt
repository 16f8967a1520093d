/*
 * Keeps the ordered message list for one chat group and publishes network results through
 * LiveData. launchChat must succeed first, because its result sets group, groupId and
 * lastTimestamp, which fetchChatMessages and sendMessage need before they call the repository.
 * Each network call runs on the IO dispatcher and passes its Resource to handleMessageResult or
 * appendMessageResult, which feed insertMessages. It then posts the same Resource to a LiveData.
 * insertMessages merges a page into the list, drops repeated uids, relabels times and republishes
 * messageSnapshot, whose first and last entries set the time bound for the next request.
 */
package com.ixlalor.community.social.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import data.MessageRepository
import app.AppConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import user.ArticleAuthor2
import resource.Resource
import mapper.MessageMapper
import com.dalreren.perftest.Logger
import util.NetworkUtils
import util.StringUtils
import com.dalreren.perftest.ChatMessage
import chat.ChatMessageEntry
import chat.ChatResult

class ChatViewModel constructor(
    private val repository: MessageRepository
) : ViewModel() {
    private val tag: String = "ChatViewModel"

    /**
     * Ordered list of entries, changed only by insertMessages and removeDuplicateMessages; other
     * methods read messageSnapshot instead.
     */
    private val messages = mutableListOf<ChatMessageEntry>()

    var group: ArticleAuthor2? = null
        private set

    var groupId: Long? = null
        private set

    /**
     * Fallback boundary time for requests while the snapshot is empty; starts at construction time
     * and is replaced by the launch result's timestamp when it has one.
     */
    var lastTimestamp = System.currentTimeMillis()
        private set

    private var fetchLoopJob: Job? = null
    private val loopRunning = AtomicBoolean(false)
    /**
     * Read-only copy of messages, replaced after each insert so readers on other threads get a
     * whole list rather than one being changed.
     */
    var messageSnapshot: List<ChatMessageEntry> = messages.toList(); private set

    /**
     * Keeps the first entry for each message uid and drops later ones, preserving order; for a
     * prepended page the new copy wins, for an appended page the existing copy wins.
     */
    private fun removeDuplicateMessages() {
        val seen = hashSetOf<Any?>()
        val deduplicated = mutableListOf<ChatMessageEntry>()

        for (msg in messages) {
            val messageUid = msg.message.uid
            if (seen.add(messageUid)) {
                deduplicated.add(msg)
            }
        }

        messages.clear()
        messages.addAll(deduplicated)
    }

    /**
     * Only Success results change state. With launchChat true it stores group, groupId and the
     * timestamp before inserting, so the launch page already has a group to map against. Null or
     * empty pages are skipped.
     */
    private fun handleMessageResult(
        messageResult: Resource<ChatResult>,
        launchChat: Boolean = false,
        direction: Int? = null
    ) {
        if (messageResult is Resource.Success) {
            if (launchChat) {
                group = messageResult.data.group
                groupId = messageResult.data.groupId
                messageResult.data.timestamp?.let { lastTimestamp = it };
            }
            // Check the fetched messages.
            val fetchedMessages = messageResult.data.messagePage?.messages
            if (fetchedMessages.isNullOrEmpty().not()) {
                val messageTime =
                    messageResult.data.timestamp?.toLong() ?: System.currentTimeMillis()
                insertMessages(fetchedMessages, messageTime, direction)
            }
        }
    }

    @Synchronized
    private fun insertMessages(
        fetchedMessages: MutableList<ChatMessage>?,
        messageTime: Long,
        direction: Int?
    ) {
        // Nothing is inserted while group is null, so pages that arrive before a successful launch
        // are dropped. The fetched page is sorted by ascending time before mapping.
        fetchedMessages?.let { messages ->
            group?.let { group ->
                messages.sortBy { it.time }
                val previousSize = this.messages.size

                // Any direction other than 2, including null from launch, puts the page at the
                // front as older history; 2 appends it at the end as newer messages.
                if (direction != 2) {
                    this.messages.addAll(
                        0,
                        MessageMapper.toEntries(
                            messages,
                            group
                        )
                    );
                } else
                    this.messages.addAll(
                        MessageMapper.toEntries(
                            messages,
                            group
                        )
                    );
                // Duplicates are removed before time labels are set, so each label is computed
                // against the entry that really precedes it in the final list.
                removeDuplicateMessages();
                // Each entry gets the entry before it (or null for the first one).
                this.messages.forEachIndexed { index, msg ->
                    msg.updateTimeLabel(
                        messageTime, StringUtils.getOrNull(
                            this.messages, index - 1
                        )
                    )
                }

                messageSnapshot = this.messages.toList();
            }
        }
    }

    /**
     * Used for send results and always appends; a null page reaches insertMessages and is ignored
     * there.
     */
    private fun appendMessageResult(messageResult: Resource<ChatResult>) {
        if (messageResult is Resource.Success) {
            val fetchedMessages = messageResult.data.messagePage?.messages
            val messageTime =
                messageResult.data.timestamp?.toLong() ?: System.currentTimeMillis()
            insertMessages(fetchedMessages, messageTime, 2)
        }
    }

    private val _launchResult = MutableLiveData<Resource<ChatResult>>()
    val launchResult: LiveData<Resource<ChatResult>> = _launchResult

    private val _fetchResult = MutableLiveData<Pair<Int, Resource<ChatResult>>>()
    val fetchResult: LiveData<Pair<Int, Resource<ChatResult>>> = _fetchResult

    private val _sendResult = MutableLiveData<Resource<ChatResult>>()
    val sendResult: LiveData<Resource<ChatResult>> = _sendResult

    /**
     * Picks the time edge for the next request: direction 1 uses the oldest shown message, any
     * other direction the newest. For example, snapshot times 100, 200, 300 give 100 for direction
     * 1 and 300 for 2; an empty snapshot or a null direction gives lastTime.
     */
    private fun resolveBoundaryTime(direction: Int?, lastTime: Long): Long {
        return if (messageSnapshot.isNotEmpty() && direction != null) {
            if (direction == 1) {
                messageSnapshot.first().message.time
            } else messageSnapshot.last().message.time
        } else {
            lastTime
        }
    }

    /**
     * Polls for newer messages every minute on the IO dispatcher; the job belongs to
     * viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    fun startFetchLoop() {
        loopRunning.set(true)
        fetchLoopJob = viewModelScope.launch(Dispatchers.IO) {
            // The flag is read once when the loop starts.
            val running = loopRunning.get()
            while (running) {
                fetchChatMessages(2)
                delay(60_000); // 60 seconds
            }
        }
    }

    /**
     * When offline it posts Idle without calling the repository. It needs both groupId and group
     * from a successful launch, otherwise it posts Failure.
     */
    fun sendMessage(message: String) {
        viewModelScope.launch(Dispatchers.IO) {
            if (NetworkUtils.isNetworkAvailable(AppConfig.getContext()).not()) {
                _sendResult.postValue(Resource.Idle)
                return@launch
            }

            val threadId = groupId
            val currentGroup = group
            if (threadId != null && currentGroup != null) {
                _sendResult.postValue(Resource.Loading)

                // Get the last chat time.
                val threadTime =
                    resolveBoundaryTime(2, lastTimestamp)
                // The send uses the newest shown message time as its boundary. The returned page
                // is appended before the result is posted, so observers see an updated snapshot.
                val messageResult =
                    repository.sendMessage(threadId, message, threadTime, currentGroup.id)

                appendMessageResult(messageResult);

                _sendResult.postValue(messageResult)
            } else {
                _sendResult.postValue(Resource.Failure(Exception("There is something wrong")))
            }
        }
    }

    /**
     * Direction 1 asks for older messages before the first shown one and 2 for newer ones after
     * the last, ten per page. The result is posted paired with its direction so observers can tell
     * the two apart.
     */
    fun fetchChatMessages(direction: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (NetworkUtils.isNetworkAvailable(AppConfig.getContext()).not()) {
                _fetchResult.postValue(direction to Resource.Idle)
                return@launch
            }

            val threadId = groupId
            if (threadId != null) {
                val threadTime =
                    resolveBoundaryTime(direction, lastTimestamp)
                val fetchResult = repository.fetchMessages(direction, threadId, 10, threadTime)

                handleMessageResult(fetchResult, direction = direction)

                _fetchResult.postValue(direction to fetchResult)
            } else {
                // Without a launched group nothing is posted to fetchResult; only a log line is
                // written.
                Logger.log(tag, "gid is null")
            }
        }
    }

    /**
     * Must run before fetch or send, since its Success result sets the group state they depend on
     * and inserts the first page.
     */
    fun launchChat(groupId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            if (NetworkUtils.isNetworkAvailable(AppConfig.getContext()).not()) {
                _launchResult.postValue(Resource.Idle)
                return@launch
            }

            val launchChatResult = repository.launchChat(groupId)

            handleMessageResult(launchChatResult, true)

            _launchResult.postValue(launchChatResult)
        }
    }

    companion object
}

/*
 * Drives a one-to-one chat screen: it reads the receiver uid from the activity intent, asks
 * ChatViewModel to load the chat, and renders the results in a message list with a state layout
 * and pull-to-refresh. Observers on the view model's LiveData results switch layout states,
 * refresh the adapter, show toasts and keep the send button and receive/block menu items in sync.
 * Sending text, picking images, deleting and the long-press popup all go through the view model,
 * with the fragment's TaskScope passed in. A sticker panel and the soft keyboard share the input
 * area, and an onBackPressed callback is enabled only while the panel is visible. Window-inset
 * callbacks move the input and list with the keyboard, and on destroy a summary of the last
 * message is posted on LiveDataBus.
 */
package com.oplus.community.social.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberex.appcompat.panel.COUIPanelFragment
import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.BottomPaddingHost
import com.dalreren.perftest.TimeInfo as ChatConversation
import com.dalreren.perftest.MessagePreview as ChatItem
import com.dalreren.perftest.ChatMessageAdapter
import com.dalreren.perftest.ChatItem as ChatUiModel
import com.dalreren.perftest.AppEnvironment as CommunityContext
import com.dalreren.perftest.DeferringInsetsCallback
import com.dalreren.perftest.Analytics as EventLogger
import com.dalreren.perftest.FocusInsetsCallback
import com.dalreren.perftest.FragmentChatBinding
import com.dalreren.perftest.SoftInputUtils
import com.dalreren.perftest.SoftInputBottomSheet as PanelDialogFragment
import com.dalreren.perftest.UiState2 as ResultState
import com.dalreren.perftest.TaskScope
import com.dalreren.perftest.TranslateInsetsCallback
import com.dalreren.perftest.hasReceiveSetting
import com.dalreren.perftest.isReceiveBlocked
import com.dalreren.perftest.isImage as isSupportedImage
import com.dalreren.perftest.lazyTaskScope
import com.dalreren.perftest.menuView
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.fragment.ReportFragment
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.showToast as showTextToast
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.showRequestError as toastError
import com.oplus.community.common.utils.showRequestError as toastErrorOr
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.social.R as SocialR
import com.oplus.community.social.entity.PendingImageMessage
import com.oplus.community.social.viewmodel.ChatViewModel
import com.oplus.community.sticker.ui.entity.StickerPack
import com.oplus.microfiche.entity.ResultMedia
import kotlin.properties.Delegates

@AndroidEntryPoint
class ChatFragment : Hilt_ChatFragment<FragmentChatBinding>(), BottomPaddingHost {
    private val chatViewModel: ChatViewModel by viewModels()
    /**
     * Owned by the activity rather than this fragment, so the same CommonViewModel instance is
     * shared with the hosting activity and anything else scoped to it.
     */
    private val commonViewModel: CommonViewModel by viewModels({ requireActivity() })
    /**
     * Lazy because onItemClick and onItemLongClick are declared further down; the adapter is built
     * on first access, after construction has set both lambdas.
     */
    private val messageAdapter: ChatMessageAdapter by lazy {
        ChatMessageAdapter(onItemClick, onItemLongClick)
    }
    private var panelDialog: PanelDialogFragment? = null
    private var insertMediaHelper: InsertMediaHelper? = null
    /**
     * Both receive items stay null until the menu provider inflates the menu, so every write to
     * them goes through a safe call.
     */
    private var openReceiveItem: MenuItem? = null
    private var closeReceiveItem: MenuItem? = null
    /**
     * Registered in onAttach in a disabled state and enabled only while the sticker panel is
     * shown.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Delegates.notNull makes any read before onViewInflated assigns it throw
     * IllegalStateException.
     */
    private var contentBottomPadding: Int by Delegates.notNull()
    /**
     * -1 is the "no receiver" value; loadConversation shows the error state instead of loading
     * when it is still -1.
     */
    private var receiverUid: Long = -1L
    private val scope: TaskScope by lazyTaskScope()

    override fun getLayoutId(): Int = SocialR.layout.fragment_chat

    /**
     * The order matters here: the uid and padding must be set before the views, insets and
     * observers use them, and loading starts last so the observers are already registered when
     * results arrive.
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentChatBinding) {
        insertMediaHelper = InsertMediaHelper().apply {
            registerMedia(this@ChatFragment)
        }
        contentBottomPadding = resources.getDimensionPixelSize(com.oplus.community.resources.R.dimen.dp_10)
        receiverUid = requireActivity().intent.getLongExtra("key_message_chat_receiver_uid", -1L)
        //set action bar
        setupToolbar(binding.toolbar)
        setupMenuPopup(binding)
        //setup refresh
        setupRefresh(binding)

        setupViews(binding)
        setupInsets(binding)
        //observe viewModel
        observeViewModels(binding)
        //load chat data
        loadConversation(binding)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback's owner is this fragment, so the dispatcher removes it when the fragment is
        // destroyed; while enabled, a back press toggles the sticker panel closed instead of
        // leaving the screen.
        backPressedCallback = activity?.onBackPressedDispatcher?.let {
            it.addCallback(this, false) {
                mBinding?.let { binding -> setupBottomSheet(binding) }
            }
        }
    }

    /**
     * Posts a conversation summary only when messages exist and both peerId and peerUserInfo are
     * non-null. The message id is taken from a SentMessagePreview and falls back to 0 for any
     * other last-message type. The post happens before super.onDestroy, while the view model is
     * still readable.
     */
    override fun onDestroy() {
        if (chatViewModel.messages.isNotEmpty()) {
            val lastMsg = chatViewModel.messages.last().data
            val peerId = chatViewModel.peerId
            if (null != peerId) {
                val userInfo = chatViewModel.peerUserInfo
                if (null != userInfo) {
                    val event = ChatConversation(
                        CommunityContext.getInstance().loginUser?.id,
                        peerId.toLong(),
                        1,
                        chatViewModel.chatTab,
                        lastMsg.cTime,
                        0L,
                        0,
                        (lastMsg as? ChatItem.SentMessagePreview)?.data?.getId() ?: 0L,
                        userInfo.id,
                        lastMsg.getPreviewText(CommunityContext.getInstance().realApplication),
                        userInfo
                    )
                    LiveDataBus.get("event_chat_conversation_changed").post(
                        event
                    )
                }
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the value that loadConversation stored in the shared valueStore.
        CommunityContext.getInstance().valueStore.removeValue("key_message_chat_receiver_uid")
    }

    override fun onPause() {
        super.onPause()
        chatViewModel.stopPolling()
    }

    /**
     * Polling restarts only when chat info has already loaded; before that, the Success branch of
     * observeUserInfo starts it. onPause stops it, so polling runs only while the fragment is
     * resumed.
     */
    override fun onResume() {
        super.onResume()
        val state = chatViewModel.chatInfoResult.value
        if (state is ResultState.Success) {
            chatViewModel.startPolling(scope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenu()
    }

    /**
     * BottomPaddingHost hook: the last visible adapter position, or null when there is no binding
     * or the layout manager is not linear.
     */
    override val bottomViewPosition: Int?
        get() = (mBinding?.recyclerView?.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()

    /**
     * First value is the gap below a given item. Example: list height 1000, item bottom 900,
     * contentBottomPadding 30 px gives 70; it is null when the item has no view holder, for
     * example when scrolled off screen. Second value is refreshLayout height minus recyclerView
     * bottom, e.g. 1200 - 1000 = 200.
     */
    override fun getViewBottomPadding(position: Int): Pair<Int?, Int> {
        val itemView = mBinding?.recyclerView?.findViewHolderForAdapterPosition(position)?.itemView
        val realHeight = itemView?.let {
            (mBinding?.recyclerView?.height ?: 0) - it.bottom - contentBottomPadding
        }
        val realBottomPadding =
            (mBinding?.refreshLayout?.height ?: 0) - (mBinding?.recyclerView?.bottom ?: 0)
        return realHeight to realBottomPadding
    }

    override fun scrollToBottom() {
        // With an empty adapter this passes -1.
        mBinding?.recyclerView?.scrollToPosition(messageAdapter.itemCount - 1)
    }

    private fun setupMenuPopup(binding: FragmentChatBinding) {
        val menuView = binding.toolbar.menuView
        // The chat-settings click is logged when the toolbar's menu popup is dismissed, not when
        // it opens.
        menuView.setPopupWindowOnDismissListener { logChatSettingsClick() }
    }

    private fun setupBottomSheet(binding: FragmentChatBinding) {
        // setupBlockState flips the sticker panel and returns the new visibility, which then
        // decides whether the panel attaches to or detaches from the input text.
        updateStickerPanel(binding, setupBlockState(binding))
    }

    private fun markConversationRead(sent: ChatItem.SentMessagePreview?) {
        val senderInfo = sent?.data ?: return
        commonViewModel.selectChatMessage(senderInfo.getId())
    }

    private fun setupViews(binding: FragmentChatBinding) {
        // With the item animator removed, the adapter's whole-list refreshes redraw without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = messageAdapter
        binding.stateLayout.setErrorRetry {
            // State code 2 is set before retrying, and the load result then replaces it with 4, 0
            // or 5.
            binding.stateLayout.setState(2)
            loadConversation(binding)
        }

        // Characters up to ' ' are trimmed, so text made only of spaces or control characters
        // keeps the send button disabled.
        binding.inputText.addTextChangedListener(
            afterTextChanged = { text ->
                binding.buttonSend.isEnabled = !text.toString().trim { it <= ' ' }.isEmpty()
            }
        )

        // Tapping the text field while the sticker panel is open switches back to the keyboard.
        binding.inputText.setOnClickListener {
            if (isStickerPanelShown()) {
                toggleInputMode(binding)
            }
        }

        binding.buttonSend.isEnabled = false
        binding.buttonAddImage.setOnClickListener {
            launchImagePicker()
        }

        binding.buttonSticker.setOnClickListener {
            toggleInputMode(binding)
        }

        binding.buttonSend.setOnClickListener {
            val message = binding.inputText.text.toString()
            // The button is enabled only by the trimmed check above, while this check uses the raw
            // text. The field is cleared later, in observeSendResult, only on success and only
            // when the result's second value is true.
            if (message.isNotEmpty()) {
                chatViewModel.sendTextMessage(message, scope)
            }
        }
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        // stackFromEnd anchors the content to the bottom, so a short conversation sits next to the
        // input area.
        layoutManager.stackFromEnd = true
        binding.stickerPanelView.bindFragment(this)

    }

    /**
     * The root gets one DeferringInsetsCallback as both its insets-animation callback and its
     * apply-insets listener, for system bars and the IME. The input layout and refresh layout each
     * get a TranslateInsetsCallback. The refresh layout's callback receives this fragment, which
     * is the BottomPaddingHost implementation.
     */
    private fun setupInsets(binding: FragmentChatBinding) {
        // inset callbacks for the root, the input area, the message list and the input text
        val rootInsetsCallback = DeferringInsetsCallback(
            WindowInsetsCompat.Type.systemBars(),
            WindowInsetsCompat.Type.ime()
        )
        ViewCompat.setWindowInsetsAnimationCallback(binding.root, rootInsetsCallback)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, rootInsetsCallback)
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.inputLayout,
            TranslateInsetsCallback(
                binding.inputLayout,
                WindowInsetsCompat.Type.systemBars(),
                WindowInsetsCompat.Type.ime(),
                1
            )
        )
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.refreshLayout,
            TranslateInsetsCallback(
                binding.refreshLayout,
                WindowInsetsCompat.Type.systemBars(),
                WindowInsetsCompat.Type.ime(),
                fragment = this
            )
        )
        // The predicate passed to the focus callback is true only while the sticker panel is
        // hidden.
        ViewCompat.setWindowInsetsAnimationCallback(
            binding.inputText,
            FocusInsetsCallback(binding.inputText) { !isStickerPanelShown() }
        )
    }

    private fun observeViewModels(binding: FragmentChatBinding) {
        observeBlockState()
        observeBlockedGroup(binding)
        observeMessages(binding)
        observeUserInfo(binding)
        observeSendResult(binding)
        observeSendState()
        observeStickers(binding)
        // consume() yields non-null only for an event not yet handled, so a redelivered event does
        // not refresh the adapter a second time.
        chatViewModel.messagesChangedEvent.observe(viewLifecycleOwner) { event ->
            event.consume()?.apply {
                messageAdapter.notifyMessageData(chatViewModel.messages)
            }
        }
        commonViewModel.getRefreshSignal().observe(viewLifecycleOwner) { event ->
            event.consume()?.apply {
                showReportPanel()
            }
        }
        // Payloads on this bus key are used only when they are a SentMessagePreview; anything else
        // is ignored.
        LiveDataBus.get("event_show_report_panel")
            .observe(viewLifecycleOwner) { senderInfo ->
                (senderInfo as? ChatItem.SentMessagePreview)?.apply {
                    markConversationRead(this)
                }
            }
    }

    private fun observeSendState() {
        // deleteResult drives a loading indicator, and on success it refreshes the adapter from
        // the view model's current message list.
        chatViewModel.deleteResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> {
                    hideLoading()
                    messageAdapter.notifyMessageData(chatViewModel.messages)
                }
                is ResultState.Error -> {
                    hideLoading()
                    state.toastErrorOr(com.oplus.community.resources.R.string.nova_community_server_error)
                }

                is ResultState.NoNetwork -> {
                    hideLoading()
                    requireActivity().showToast(com.oplus.community.resources.R.string.no_network)
                }
                is ResultState.Loading -> showLoading()
            }
        }
    }

    private fun observeSendResult(binding: FragmentChatBinding) {
        chatViewModel.sendResult.observe(viewLifecycleOwner) {
            // The button is re-enabled for every emission, and the Loading branch turns it off
            // again, so it stays disabled only while a send is in flight.
            binding.buttonSend.isEnabled = true
            when (val result = it.first) {
                is ResultState.Success -> {
                    // Scrolling waits for the submit callback, so it targets the new last item
                    // rather than the old item count.
                    messageAdapter.submitMessages(chatViewModel.messages) {
                        scrollToBottom()
                    }
                    if (it.second) {
                        binding.inputText.text = null
                    }
                }

                is ResultState.Error -> {
                    result.toastErrorOr(com.oplus.community.resources.R.string.nova_community_server_error)
                }

                is ResultState.NoNetwork -> {
                    requireActivity().showToast(com.oplus.community.resources.R.string.no_network)
                }

                is ResultState.Loading -> {
                    binding.buttonSend.isEnabled = false
                }
            }
        }
    }

    private fun observeBlockState() {
        chatViewModel.blockResult.observe(viewLifecycleOwner) {
            handleBlockStatus(it, true)
        }
        chatViewModel.unblockResult.observe(viewLifecycleOwner) {
            handleBlockStatus(it, false)
        }
    }

    /**
     * The first value of the pair is the request state; the second is an optional tip shown as a
     * toast on success. isBlocked is true for blockResult and false for unblockResult.
     */
    private fun handleBlockStatus(it: Pair<ResultState<Boolean>, String?>, isBlocked: Boolean) {
        when (val state = it.first) {
            is ResultState.Loading -> showLoading()
            is ResultState.Success -> {
                setReceiveMenuVisibility(isBlocked)
                hideLoading()
                showTips(it.second)
            }

            is ResultState.Error -> {
                state.toastError()
                hideLoading()
            }

            is ResultState.NoNetwork -> {
                requireContext().showToast(com.oplus.community.resources.R.string.error_network_connection_failed)
                hideLoading()
            }
        }
    }

    /**
     * Only one receive item is visible at a time. A blocked state shows the open-receive item, and
     * an unblocked state shows the close-receive item.
     */
    private fun setReceiveMenuVisibility(isBlocked: Boolean) {
        openReceiveItem?.isVisible = isBlocked
        closeReceiveItem?.isVisible = !isBlocked
    }

    private fun showTips(tips: String?) {
        if (!tips.isNullOrEmpty()) {
            requireContext().showTextToast(tips)
        }
    }

    private fun observeUserInfo(binding: FragmentChatBinding) {
        chatViewModel.chatInfoResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> {
                    // Nothing in this branch runs when the loaded data has no user. Polling, the
                    // title, image-button visibility and the menu state are all set only once the
                    // user is known.
                    state.data.user?.apply {
                        binding.stateLayout.setState(4)
                        messageAdapter.notifyMessageData(chatViewModel.messages)
                        chatViewModel.startPolling(scope)
                        requireActivity().title = nickname
                        binding.buttonAddImage.visibility = if (state.data.canSendImage) View.VISIBLE else View.GONE
                        // The receive menu items are touched only when the data carries a receive
                        // setting; otherwise they keep their inflated visibility.
                        if (state.data.hasReceiveSetting()) {
                            setReceiveMenuVisibility(state.data.isReceiveBlocked())
                        }
                    }
                }

                is ResultState.Error -> binding.stateLayout.setState(0)
                is ResultState.NoNetwork -> binding.stateLayout.setState(5)
                else -> {}
            }
        }

    }

    private fun observeMessages(binding: FragmentChatBinding) {
        // The pair's first value is the load type. Type 1 is the refresh request issued by
        // setupRefresh, so those results end the refresh animation in every branch. Type 2 scrolls
        // to the bottom after a successful submit.
        chatViewModel.messagesResult.observe(viewLifecycleOwner) {
            val messageState = it.second
            val type = it.first
            when (messageState) {
                is ResultState.Success -> {
                    binding.stateLayout.setState(4)
                    if (type == 1) {
                        binding.refreshLayout.finishRefresh()
                    }
                    messageAdapter.submitMessages(chatViewModel.messages) {
                        if (type == 2) {
                            scrollToBottom()
                        }
                    }
                }

                is ResultState.Error -> {
                    binding.stateLayout.setState(0)
                    if (type == 1) {
                        binding.refreshLayout.finishRefresh()
                    }
                }

                is ResultState.NoNetwork -> {
                    binding.stateLayout.setState(5)
                    if (type == 1) {
                        binding.refreshLayout.finishRefresh()
                    }
                }
                else -> {}
            }
        }
    }

    private fun observeBlockedGroup(binding: FragmentChatBinding) {
        // The blocked group and the input layout are shown exclusively of each other.
        chatViewModel.blockedState.observe(viewLifecycleOwner) { enable ->
            binding.blockedGroup.visibility = if (enable) View.VISIBLE else View.GONE
            binding.inputLayout.visibility = if (enable) View.GONE else View.VISIBLE
        }
    }

    private fun observeStickers(binding: FragmentChatBinding) {
        chatViewModel.stickerPacks.observe(viewLifecycleOwner) {
            // Only packs of type TYPE_EMOJI reach the panel; other sticker pack types are dropped.
            val emojiPacks = it.filter { pack ->
                pack.type == StickerPack.Type.TYPE_EMOJI
            }
            binding.stickerPanelView.setStickerPacks(emojiPacks)
        }
    }

    private fun setupRefresh(binding: FragmentChatBinding) {
        // Only pull-to-refresh is used; it requests load type 1, which observeMessages matches to
        // finish the refresh.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { chatViewModel.loadMessages(1, scope) }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun launchImagePicker() {
        // Unsupported media is filtered out, and the callback returns early if nothing is left.
        // The fail-tips string is resolved here, while the fragment's context is at hand, and
        // handed to sendPendingImage later.
        insertMediaHelper?.launchImagePickerForSingle(false) { result ->
                val imageList = arrayListOf<ResultMedia>()
                result.medias.forEach {
                    if (it.isSupportedImage()) {
                        imageList.add(it)
                    }
                }
                if (imageList.isEmpty()) {
                    return@launchImagePickerForSingle
                }
                val ctx = requireContext()
                val failTips = ctx.getString(com.oplus.community.resources.R.string.nova_community_chat_send_image_fail_tips)
                // For a queued PendingImageMessage, the origin URI goes through
                // insertImagesToList, and a non-null result replaces the local attachment info.
                // The whole adapter is then redrawn, and only after that is the pending image
                // sent.
                chatViewModel.sendImages(ctx, imageList, scope) { chatUiModel ->
                    ((chatUiModel?.data as? ChatItem.QueuedMessagePreview)?.pendingMessage as? PendingImageMessage)?.let { message ->
                        message.localAttachmentInfo.let { info ->
                            insertMediaHelper?.insertImagesToList(listOf(info.originUri)) { newInfo ->
                                if (newInfo != null) {
                                    message.localAttachmentInfo = newInfo
                                }
                                messageAdapter.notifyDataSetChanged()
                                chatViewModel.sendPendingImage(message, chatUiModel, scope, failTips)
                            }
                        }
                    }
                }
            }
        // Runs on every call, whether or not the picker returns any image.
        EventLogger.logEvent("logEventSendChatImageClick")
    }

    private fun isStickerPanelShown(): Boolean {
        return mBinding?.stickerPanelView?.visibility == View.VISIBLE
    }

    /**
     * Opening the panel requests focus first, so the input text still has focus after the keyboard
     * hides. Closing the panel toggles it first and then shows the soft input.
     */
    private fun toggleInputMode(binding: FragmentChatBinding) {
        if (isStickerPanelShown()) {
            setupBottomSheet(binding)
            SoftInputUtils.showSoftInput2(binding.inputText)
        } else {
            if (!binding.inputText.isFocused) {
                binding.inputText.requestFocus()
            }
            hideKeyboard()
            setupBottomSheet(binding)
        }
    }

    private fun hideKeyboard() {
        SoftInputUtils.hideKeyboard(requireContext(), view)
    }

    /**
     * Toggles on the sticker button's activated flag. Example: if the button is not activated,
     * isContentMode becomes true, the button turns activated, the panel becomes visible at alpha
     * 1, the back callback is enabled and true is returned. The next call reverses all of these.
     */
    private fun setupBlockState(binding: FragmentChatBinding): Boolean {
        val isContentMode = !binding.buttonSticker.isActivated

        binding.buttonSticker.isActivated = isContentMode
        binding.stickerPanelView.alpha = if (isContentMode) 1f else 0f
        binding.stickerPanelView.visibility = if (isContentMode) View.VISIBLE else View.GONE

        backPressedCallback?.isEnabled = isContentMode
        return isContentMode
    }

    private fun updateStickerPanel(binding: FragmentChatBinding, isShowSticker: Boolean) {
        if (isShowSticker) {
            // The panel is attached to the input text only while visible and detached when hidden.
            binding.stickerPanelView.attachEditText(binding.inputText)
        } else {
            binding.stickerPanelView.detachEditText(binding.inputText)
        }
    }

    private fun showMessageMenu(view: View, chatUiModel: ChatUiModel, isOnlyDelete: Boolean) {
        val context = view.context
        // The delete entry is always added first; the report entry is added second, and only when
        // isOnlyDelete is false.
        val menuItems: MutableList<k> = ArrayList()
        menuItems.apply {
            add(
                k(
                    null,
                    context.getString(com.oplus.community.resources.R.string.nova_community_delete), false,
                    false, true
                )
            )
            if (!isOnlyDelete)
                add(
                    k(
                        null,
                        context.getString(com.oplus.community.resources.R.string.nova_community_report_title),
                        false,
                        false,
                        true
                    )
                )
        }
        val popMenu = b(context)
        popMenu.j0(menuItems)
        popMenu.h(true)
        // Width of 70 dp converted to pixels for the current display.
        val width = context.dpToPx(70f)
        // Position 0 runs onItemClick, which deletes the message through the view model. Position
        // 1 passes the message to markConversationRead only when it is a SentMessagePreview. The
        // popup is dismissed after either choice.
        popMenu.o0 { _, _, position, _ ->
            when (position) {
                0 -> {
                    onItemClick.invoke(chatUiModel)
                }

                1 -> {
                    markConversationRead((chatUiModel.data as? ChatItem.SentMessagePreview))
                }
            }
            popMenu.dismiss()
        }
        popMenu.n0(0, 0, width, 0)
        popMenu.t0(view)
    }

    private fun showReportPanel() {
        val reportFragment = ReportFragment()
        showPanel(reportFragment)
    }

    private fun showPanel(contentFragment: COUIPanelFragment) {
        // Any earlier panel is dismissed first, so panelDialog always refers to the one most
        // recently shown.
        panelDialog?.dismiss()
        val dialogFragment = PanelDialogFragment()
        dialogFragment.setMainPanelFragment(contentFragment)
        panelDialog = dialogFragment
        panelDialog?.show(childFragmentManager, "report")
    }

    private fun logChatSettingsClick() {
        EventLogger.logEvent("logEventChatImageSettingsClick", "button_name" to "ChatSettings")
    }

    private fun loadConversation(binding: FragmentChatBinding) {
        // Stores the uid in the app-wide valueStore for as long as the view exists, and then asks
        // the view model to load the chat.
        if (receiverUid != -1L) {
            CommunityContext.getInstance().valueStore.putValue("key_message_chat_receiver_uid", receiverUid)
            chatViewModel.loadChat(receiverUid, scope)
        } else {
            // State 0 here matches the code the observers set on a load error.
            binding.stateLayout.setState(0)
        }
    }

    private fun initMenu() {
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and
        // re-added on the next view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(SocialR.menu.menu_chat, menu)
                openReceiveItem = menu.findItem(SocialR.id.action_open_receive)
                closeReceiveItem = menu.findItem(SocialR.id.action_close_receive)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    SocialR.id.action_open_receive -> { // receive messages
                        EventLogger.logEvent(
                            "logEventChatImageSettingsOperateClick",
                            "button_name" to "Receive messages"
                        )

                        // Returning true marks the item as handled. The visible result arrives
                        // later through blockResult or unblockResult and handleBlockStatus.
                        chatViewModel.setReceiveEnabled(true)
                        return true
                    }
                    SocialR.id.action_close_receive -> { // block messages
                        EventLogger.logEvent(
                            "logEventChatImageSettingsOperateClick",
                            "button_name" to "Block Messages"
                        )
                        chatViewModel.setReceiveEnabled(false)
                        return true
                    }

                    else -> {
                        return false
                    }
                }
            }

        }, viewLifecycleOwner)
    }

    /**
     * The click lambda deletes the message; the popup's first entry reuses it.
     */
    private val onItemClick: (ChatUiModel) -> Unit = { chatUiModel ->
        chatViewModel.deleteMessage(chatUiModel)
    }

    /**
     * The boolean decides whether the popup offers only delete or delete and report.
     */
    private val onItemLongClick: (View, ChatUiModel, Boolean) -> Unit = { view, chatUiModel, isOnlyDelete ->
        showMessageMenu(view, chatUiModel, isOnlyDelete)
    }
}

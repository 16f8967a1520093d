/*
 * Drives the shared thread-composing screen. Subclasses supply the view model, title, feature list
 * and album picker, and most editing work is handed to an ArticlePublishController and a set of
 * helper objects. Inserted media, dividers, links and stickers are written into the view model's
 * publishItems on an IO coroutine. Back on the main thread, the list adapter is refreshed and
 * scrolled to the focused item. Most user actions first hide the keyboard or sticker panel, then
 * run their task later through the view model's emojiState. Lifecycle order matters: onCreate
 * initializes the controller, onViewCreated registers a disabled back callback that the controller
 * switches on, and onViewInflated builds views and observers before loadData runs.
 */
package com.oplus.community.publisher.ui.fragment.thread

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.AddLinkDialog
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.PostBinding
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.ArticlePublishController
import com.dalreren.perftest.AttachmentUploader
import com.dalreren.perftest.CommonPostCallback
import com.dalreren.perftest.CommonToolCallback
import com.dalreren.perftest.ContextCompatBase
import com.dalreren.perftest.PublishStateManager
import com.dalreren.perftest.DraftContentUtils
import com.dalreren.perftest.FeatureExtendAdapter
import com.dalreren.perftest.FeatureItem
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.GridSpacingItemDecoration
import com.dalreren.perftest.SoftInputUtils as KeyboardUtils
import com.dalreren.perftest.LocalDraftSaveHelper
import com.dalreren.perftest.PublishDialogManager
import com.dalreren.perftest.PublisherBottomSheetDialogHelper
import com.dalreren.perftest.PublisherItemsAdapter
import com.dalreren.perftest.SoftInputFocusHandler
import com.dalreren.perftest.TopicPanelController
import com.dalreren.perftest.TopicsAdapter
import com.dalreren.perftest.ToolTipController
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.ThreadCodeItem
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.ui.architecture.BaseVideoFragment
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.common.ui.helper.MediaType
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.fragment.settings.SettingsPanelFragment
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper
import com.oplus.community.publisher.ui.utils.PublisherDataLocalUtils
import com.oplus.community.publisher.ui.utils.PublisherItemsInsertUtils
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel
import com.oplus.community.sticker.ui.entity.StickerPack
import com.oplus.community.sticker.ui.widget.StickerPanelView
import com.oplus.microfiche.PickResult
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.community.resources.R as ResR

/**
 * Base fragment for publishing a thread.
 */
abstract class CommonPostFragment<VM : PublishArticleViewModel> : BaseVideoFragment<PostBinding>(),
    CommonPostCallback, CommonToolCallback {
    /**
     * Copies view model state into the instance-state bundle and back, through
     * cacheDataForMemoryLow and restoreDataForMemoryLow.
     */
    private val dataMemoryLowHelper: PublishStateManager = PublishStateManager()
    private val localDraftSaveHelper: LocalDraftSaveHelper = LocalDraftSaveHelper()
    /**
     * Hosts the settings and mention-user bottom sheets; it is dismissed on theme switch and when
     * circle or user-selection events arrive.
     */
    private var publisherBottomSheetDialogHelper: PublisherBottomSheetDialogHelper = PublisherBottomSheetDialogHelper()
    /**
     * Assigned only through the callback that initView passes to bindViews; reading
     * currentVideoHelper before that throws UninitializedPropertyAccessException.
     */
    private lateinit var publisherVideoHelper: PublisherVideoHelper
    /**
     * Filled by the callback handed to the controller in initData and cleared in onDestroy. While
     * it is null, loadData's restore-draft dialog is skipped.
     */
    private var commonPostDialogHelper: PublishDialogManager? = null
    protected val insertMediaHelper: InsertMediaHelper = InsertMediaHelper()
    /**
     * Created in setTopicExtendParams; insertTopic and initObserver read it, so it must be built
     * before they run.
     */
    protected lateinit var publisherTopicHelper: TopicPanelController
    /**
     * Assigned through the bindViews callback in initView; setTopicExtendParams passes it to the
     * TopicPanelController, so it has to be set first.
     */
    protected lateinit var topicSelectAdapter: TopicsAdapter
    private var mOnBackPressedCallback: OnBackPressedCallback? = null
    protected var featureExtendAdapter: FeatureExtendAdapter? = null
    private val toolTipController: ToolTipController = ToolTipController()
    /**
     * Backing field for currentThreadAdapter; initView replaces it with a fresh adapter each time
     * the view is inflated.
     */
    private var threadAdapter: PublisherItemsAdapter? = null
    override val currentThreadAdapter: PublisherItemsAdapter?
        get() {
            // Lazily creates an adapter so callers reached before initView still get a non-null
            // instance.
            if (threadAdapter == null) {
                threadAdapter = PublisherItemsAdapter()
            }
            return threadAdapter
        }
    private val uploadAttachmentActionManager: AttachmentUploader = AttachmentUploader()
    /**
     * The controller reports whether it wants to intercept back presses. Before onViewCreated the
     * callback is null, so the safe call does nothing.
     */
    protected val commonPostHelper: ArticlePublishController = ArticlePublishController {
        mOnBackPressedCallback?.isEnabled = it
    }

    /**
     * May be null; stickerImageLimitCount then falls back to 0.
     */
    override val currentGlobalSettingInfo: GlobalSettings?
        get() = uploadAttachmentActionManager.getSettings()

    /**
     * Initialize data
     *
     * @param savedInstanceState savedInstanceState from activity
     */
    private fun initData(savedInstanceState: Bundle?) {
        // Hands the controller this fragment as both callback interfaces, the add-link callback, a
        // setter for the dialog helper and a lazy supplier of defaultFocusIndex. The supplier lets
        // the index be read when needed, not at creation time.
        commonPostHelper.initialize(
            savedInstanceState, this, this, addLinkCallback,
            { helper ->
                commonPostDialogHelper = helper
            }, { defaultFocusIndex })
    }

    /**
     * on handle feature extend
     */
    private fun onHandleFeatureExtend(featureInfo: FeatureItem) {
        // Feature type 1 opens the cover dialog, 2 toggles hidden content and 3 opens advanced
        // settings; any other type is ignored.
        when (featureInfo.type) {
            1 -> insertThreadsCover()
            2 -> hiddenOrUnhiddenContent()
            3 -> handleSettingsAdvance()
        }
    }

    /**
     * Collapse tool bar
     *
     * @param binding binding from activity
     */
    override fun collapseToolBar(binding: PostBinding) {
        // The binding is not used: only the soft keyboard is hidden, and only while the fragment
        // has a usable activity.
        availableActivity?.let {
            KeyboardUtils.hide(it, view)
        }
    }

    /**
     * Common perform task delayed
     *
     * @param delayTime delayTime
     * @param task task
     */
    override fun commonPerformTaskDelayed(delayTime: Long, task: (() -> Unit)?) {
        // Scheduling goes through the view model's emojiState rather than a view; a null task is
        // passed through unchanged.
        viewModel.emojiState.postDelayed(delayTime, task)
    }

    /**
     * Handle orientation changed
     *
     */
    private fun handleOrientationChanged() {
        mBinding?.let {
            collapseToolBar(it)
        }
    }

    /**
     * Handle switch theme
     *
     */
    private fun handleSwitchTheme() {
        // Hides the keyboard and bottom sheet first; the activity is then recreated 400 ms later,
        // and only if it is still attached at that moment.
        mBinding?.let {
            collapseToolBar(it)
        }
        publisherBottomSheetDialogHelper.dismiss()
        commonPerformTaskDelayed(400) {
            availableActivity?.recreate()
        }
    }

    /**
     * Add medias to list
     *
     * @param binding binding from activity
     * @param isYoutubeLink isYoutubeLink
     * @param mediaInfoList mediaInfoList
     */
    override fun addMediasToList(
        binding: PostBinding,
        isYoutubeLink: Boolean,
        mediaInfoList: List<ResultMedia>
    ) {
        // Items are inserted into publishItems off the main thread. The trailing lambda given to
        // insertMedias always answers true. The returned pair is bound to views only after
        // switching back to Main.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val mediaPair = PublisherItemsInsertUtils.insertMedias(
                viewModel.getThreadCategory(),
                viewModel.draftKey,
                isYoutubeLink,
                mediaInfoList,
                viewModel.publishItems,
                viewModel.deleteTaskManager
            ) { true }
            withContext(Dispatchers.Main) {
                scrollToFocusItemForRecycleView(binding)
                // Posting delays the bind until after the list has handled the
                // notifyDataSetChanged issued by scrollToFocusItemForRecycleView.
                binding.rvList.post {
                    commonPostHelper.bindMediaPair(viewModel.viewModelScope, binding, mediaPair)
                }
            }
        }
    }

    /**
     * Perform task delayed
     *
     * @param binding binding from from activity
     * @param delayTime delayTime
     * @param isDirectPerform isDirectPerform for prepare task
     * @param task task
     */
    override fun performTaskDelayed(
        binding: PostBinding,
        delayTime: Long,
        isDirectPerform: Boolean, task: (() -> Unit)?
    ) {
        // When the sticker panel is showing, the controller's sticker call is made instead of
        // hiding the keyboard. isDirectPerform then runs the task at once; otherwise it runs after
        // delayTime through commonPerformTaskDelayed.
        val isStickerShown = commonPostHelper.isStickerPanelShown(binding)
        if (isStickerShown) {
            commonPostHelper.showStickerPanel(binding)
        } else {
            collapseToolBar(binding)
        }
        if (isDirectPerform) {
            task?.invoke()
            return
        }
        commonPerformTaskDelayed(delayTime, task)
    }

    /**
     * Handle single local image
     *
     * @param binding
     * @param localAttachmentInfo
     */
    override fun handleSingleLocalImage(
        binding: PostBinding,
        localAttachmentInfo: LocalAttachmentInfo?
    ) {
        if (localAttachmentInfo == null) {
            return
        }
        // Wraps the capture as one IMAGE ResultMedia built from originUri, with isYoutubeLink
        // false. The returned pair is discarded, and the LocalAttachmentInfo itself is bound on
        // Main.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PublisherItemsInsertUtils.insertMedias(
                viewModel.getThreadCategory(),
                viewModel.draftKey,
                false,
                mutableListOf(ResultMedia(localAttachmentInfo.originUri, Microfiche.MediaType.IMAGE)),
                viewModel.publishItems,
                viewModel.deleteTaskManager
            ) { true }
            withContext(Dispatchers.Main) {
                scrollToFocusItemForRecycleView(binding)
                commonPostHelper.bindLocalAttachment(binding, localAttachmentInfo)
            }
        }
    }

    /**
     * Direct update upload video for uri
     *
     * @param binding
     * @param uri
     */
    override fun directUpdateUploadVideoForUri(binding: PostBinding, uri: Uri?) {
        if (uri == null) return
        // Builds a static attachment using the same uri for both uri arguments and zero for both
        // numeric arguments.
        commonPostHelper.bindLocalAttachment(
            binding,
            LocalAttachmentInfo.createStatic(null, uri, uri, 0, 0)
        )
    }

    /**
     * Set the toolbar title
     *
     * @param binding binding from activity
     */
    private fun setTitle(binding: PostBinding) {
        binding.tvTitle.text = title
    }

    /**
     * Show the advanced settings panel
     *
     */
    protected fun handleSettingsAdvance() {
        // A new SettingsPanelFragment is created on every call.
        val panelFragment = SettingsPanelFragment()
        publisherBottomSheetDialogHelper.showSettingsPanel(childFragmentManager, panelFragment)
    }

    /**
     *  选择插入大卡片
     */
    override fun insertThreadsCover() {
        mBinding?.let {
            commonPostHelper.showCoverDialog(it)
        }
    }

    /**
     * Hide other features before editing the font
     */
    override fun onEditFontPre() {
        // Leaves the font float tool panel open so font editing can proceed; the other hide flags
        // keep their interface defaults.
        mBinding?.let { hideOtherFeatures(it, isHideFontFloatToolPanel = false) }
    }

    /**
     * 插入链接
     */
    override fun insertLink() {
        mBinding?.let {
            hideOtherFeatures(it)
            // The link callback is installed immediately when no upload is running. During an
            // upload it is installed after the usual delay.
            performTaskDelayed(it, isDirectPerform = !commonPostHelper.uploading) {
                commonPostHelper.setAddLinkCallback(addLinkCallback)
            }
        }
        // The analytics event is logged even when there is no binding.
        Analytics.logEvent(
            "logEventRichEditorPublishNewThreads",
            "screen_name" to viewModel.getScreenName(true),
            "thread_category" to viewModel.getScreenName(false),
            "thread_id" to viewModel.getThreadIdOrNull(),
            "action" to "add link"
        )
    }

    /**
     * 插入图片
     */
    override fun insertMedia(exclusive: Boolean) {
        // Snapshotting is switched off when the picker is opened and switched back on in
        // onDestroyView.
        viewModel.isSnapshotEnabled = false

        mBinding?.let {
            // This return leaves insertMedia entirely, so neither the analytics nor the picker
            // runs.
            if (!checkAllowedInsertMedia()) {
                return
            }
            hideOtherFeatures(binding = it)
            viewModel.logAddGallery()
            availableActivity?.run {
                // Either the subclass's album-app picker is shown or the generic dialog is shown,
                // depending on the helper's flag.
                if (insertMediaHelper.hasPickMediasByAlbumApp) {
                    showPickMediasDialogForAlbumApp(this)
                } else {
                    // customMediasPair carries the exclusive flag together with the image and
                    // video quotas; videoCount is computed further down from publishItems.
                    insertMediaHelper.showPickMediasDialog(
                        MediaType.MediasType,
                        customMediasPair = exclusive to (imageCount to videoCount),
                        handlePickMedias = handlePickMediasCallback,
                        handleCaptureImage = handleCaptureImageCallback,
                    )
                }
            }
        }
    }

    /**
     * 插入贴纸
     */
    override fun insertSticker() {
        mBinding?.let {
            hideOtherFeatures(it, false)
            // When the sticker panel is already showing, the controller's sticker call is made and
            // focus returns to the list after a delay. The early return skips the emoji analytics.
            if (commonPostHelper.isStickerPanelShown(it)) {
                commonPostHelper.showStickerPanel(it)
                performTaskDelayed(it) {
                    viewModel.pendingDeleteQueue.requestFocus(it.rvList)
                }
                return
            }
            viewModel.logAddEmojis()
            // Otherwise the keyboard is hidden and the sticker panel opens after 100 ms.
            performTaskDelayedForSticker(binding = it) {
                commonPostHelper.showStickerPanel(it)
            }
        }
    }


    /**
     * 插入话题
     */
    override fun insertTopic(isInputTopicFlag: Boolean) {
        mBinding?.let {
            // When the input method is active, the topic search waits for the keyboard to
            // collapse; otherwise it opens straight away.
            val manager = availableActivity?.let { activity ->
                ContextCompatBase.getSystemService(activity, InputMethodManager::class.java)
            }
            if (manager != null && manager.isActive) {
                performTaskDelayed(it) {
                    publisherTopicHelper.showTopicSearch(isInputTopicFlag, parentFragmentManager)
                }
            } else {
                publisherTopicHelper.showTopicSearch(isInputTopicFlag, parentFragmentManager)
            }
        }
        // Logged on every call, with topic_status always fixed to the same value; method reflects
        // how the topic entry was triggered.
        Analytics.logEvent(
            "logEventPublisherTopicPopupImpression",
            "screen_name" to viewModel.getScreenName(true),
            "method" to if (isInputTopicFlag) "Entry #" else "Click Add Topic",
            "topic_status" to "Topic Exist"
        )
    }

    /**
     * 插入用户
     */
    override fun insertUser() {
        mBinding?.let {
            hideOtherFeatures(binding = it)
            performTaskDelayed(it) {
                // The mention panel is built by route name with the thread category as an int
                // argument, then shown in the child fragment manager after the delay.
                val fragment = TheRouter.build("MentionUserPanelFragment")
                    .withInt("key_thread_type", viewModel.getThreadCategory())
                    .createFragment<COUIPanelFragment>() as COUIPanelFragment
                publisherBottomSheetDialogHelper.showPanel(childFragmentManager, fragment)
            }
        }
        Analytics.logEvent(
            "logEventRichEditorPublishNewThreads",
            "screen_name" to viewModel.getScreenName(true),
            "thread_category" to viewModel.getScreenName(false),
            "thread_id" to viewModel.getThreadIdOrNull(),
            "action" to "mention people"
        )
    }

    /**
     * performTaskDelayed
     *
     * @param binding
     * @param delayTime
     * @param task
     */
    private fun performTaskDelayedForSticker(
        binding: PostBinding,
        delayTime: Long = 100,
        task: (() -> Unit)? = null
    ) {
        // Unlike performTaskDelayed, this never checks the sticker panel; it always hides the
        // keyboard and then delays.
        collapseToolBar(binding)
        commonPerformTaskDelayed(delayTime, task)
    }

    /**
     * Check allowed insert media
     */
    override fun checkAllowedInsertMedia(): Boolean {
        return super.checkAllowedInsertMedia()
    }

    /**
     * Handle share medias
     *
     */
    override fun handleShareMedias(binding: PostBinding) {
        super.handleShareMedias(binding)
    }

    /**
     * Scroll to focus item for recycle view
     *
     * @param binding binding from from activity
     * @param isRefreshAgain isRefreshAgain
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun scrollToFocusItemForRecycleView(
        binding: PostBinding,
        isRefreshAgain: Boolean
    ) {
        // Refreshes the whole list, then waits a frame to scroll. Focus indexes below 2 are raised
        // to 2 unless the category is 2. For example, focus 0 in category 1 scrolls to 2, focus 5
        // scrolls to 5, and focus 0 in category 2 scrolls to 0.
        currentThreadAdapter?.notifyDataSetChanged()
        binding.rvList.post {
            val focusPosition = viewModel.deleteTaskManager.run {
                val pos = focusInfo.index
                // 选中的item距离首部不够两个Item时，对focusPos重新赋值
                if (viewModel.getThreadCategory() != 2 && pos < 2) 2 else pos
            }
            binding.rvList.scrollToPosition(focusPosition)
            // A second full refresh after scrolling is done only when the caller asks for it, as
            // insertDivider does.
            if (isRefreshAgain) {
                currentThreadAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Insert divider
     */
    override fun insertDivider() {
        // The divider is inserted on IO, then the list scrolls with isRefreshAgain true, so the
        // adapter is refreshed twice.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PublisherItemsInsertUtils.insertDivider(
                viewModel.getThreadCategory(),
                viewModel.draftKey,
                viewModel.publishItems,
                viewModel.deleteTaskManager
            )
            withContext(Dispatchers.Main) {
                mBinding?.let {
                    scrollToFocusItemForRecycleView(it, true)
                }
            }
        }
    }

    /**
     * Current view model
     */
    override val currentViewModel: PublishArticleViewModel
        get() = viewModel

    /**
     * Supplied by the subclass; onCreate, onSaveInstanceState and most actions read it, so it must
     * be usable from onCreate onward.
     */
    abstract val viewModel: VM

    /**
     * Set topic extend params
     */
    override fun setTopicExtendParams(binding: PostBinding) {
        // The topic controller's callback receives the binding passed here. On each change it
        // removes or clears the topic flag in the focused text, then refreshes the post state if a
        // binding is still present.
        publisherTopicHelper = TopicPanelController(
            viewLifecycleOwner,
            viewModel,
            topicSelectAdapter
        ) { isDelete ->
            handleDeleteTopicSpecialFlag(binding, isDelete)
            mBinding?.let {
                commonPostHelper.refreshPostState(it)
            }
        }
        binding.editorPanel.topicSelectorBinding.topicList.adapter = topicSelectAdapter
        // Uses insertTopic's default argument when the add-topic button is tapped.
        binding.editorPanel.topicSelectorBinding.addTopic.setOnClickListener {
            insertTopic()
        }
    }

    /**
     * Update progress for attachment
     *
     * @param attachmentUiModel
     */
    override fun updateProgressForAttachment(attachmentUiModel: AttachmentUiModel?) {
        // A null model is ignored.
        attachmentUiModel ?: return
        currentThreadAdapter?.notifyUploadProgress(attachmentUiModel)
    }

    /**
     * Upload result state for attachment
     *
     * @param isSuccess
     * @param attachmentUiModel
     */
    override fun uploadResultStateForAttachment(
        isSuccess: Boolean,
        attachmentUiModel: AttachmentUiModel?
    ) {
        attachmentUiModel ?: return
        // A finished upload is marked completed; a failed one paused, so it can be sent again.
        if (isSuccess) attachmentUiModel.markUploadCompleted() else attachmentUiModel.markUploadPaused()
        currentThreadAdapter?.notifyAttachmentChanged(attachmentUiModel) // 刷新列表
        // The rich-text handler is optional; when present it is told to re-enable after the result
        // is recorded.
        viewModel.callbackManager.richTextEditorHandler?.handleEnable()
    }

    /**
     * Set add video btn enable
     */
    override fun setAddVideoBtnEnable(isSelected: Boolean) {
        mBinding?.let {
            // The media button's selected state simply mirrors the flag; nothing happens without a
            // binding.
            it.editorPanel.mediaButton.isSelected = isSelected
        }
    }

    /**
     * Handle pick medias callback
     */
    protected val handlePickMediasCallback: ((PickResult) -> Unit) = { result ->
        mBinding?.let { binding ->
            viewModel.logAddGalleryFrom(if (!hasCanAddVideos()) "Gallery" else "Gallery (photos or videos)")
            // Media is added after the keyboard or sticker panel settles. The analytics label
            // depends on whether the video quota is still above zero.
            performTaskDelayed(binding) {
                handleMedia(result)
            }
        }
    }

    /**
     * Handle capture image callback
     */
    protected val handleCaptureImageCallback: ((LocalAttachmentInfo?) -> Unit) = { image ->
        mBinding?.let { binding ->
            viewModel.logAddGalleryFrom("Camera")
            performTaskDelayed(binding) {
                // The capture is dropped if it is null or the controller is submitting; otherwise
                // it is inserted and the post and preview buttons are re-evaluated.
                if (image != null && !commonPostHelper.isSubmitting) {
                    handleSingleLocalImage(binding, image)
                    updatePostPreviewBtnUiState(binding)
                }
            }
        }
    }

    /**
     * 添加帖子标题
     */
    abstract override fun getPostTitle(): Int

    /**
     * Show tool tips
     */
    override fun handleToolTips(
        binding: PostBinding,
        dataKey: String,
        tips: String,
        direction: Int?
    ) {
        // Shows the tip only while the preference under dataKey is not true, and stores true once
        // shown, so each key's tip appears once. The anchor lookup and the keyboard collapse are
        // passed in as lambdas.
        availableActivity?.let {
            toolTipController.showTips(
                it,
                tips,
                lifecycle,
                direction,
                { !DataStore.getPreference(dataKey, false) },
                { DataStore.setValue(dataKey, true) },
                { getToolTipsAnchor(binding) },
                { collapseToolBar(binding) }
            )
        }
    }

    /**
     * Hide tool tips
     */
    override fun hideToolTips() {
        toolTipController.dismissNow()
    }

    override val currentPostDialogHelper: PublishDialogManager?
        get() = commonPostDialogHelper

    override val imageCount: Int
        get() = super.imageCount
    /**
     * Five minus the number of image or code items, floored at zero. For example, three images and
     * one code item give 1, while six images give -1, which becomes 0. hasCanAddVideos is true
     * only while this stays above zero.
     */
    override val videoCount: Int
        get() = (5 - viewModel.publishItems.count { it.draftItem is ImageItemContent || it.draftItem is ThreadCodeItem })
            .let {
                if (it <= 0) 0 else it
            }

    override val defaultFocusIndex: Int
        get() = super.defaultFocusIndex

    /**
     * Zero when no global settings are available, which makes any sticker image count exceed the
     * limit in previewThread and updatePostPreviewBtnUiState.
     */
    override val stickerImageLimitCount: Int
        get() = currentGlobalSettingInfo?.articleStickerImageLimit ?: 0

    override val currentBottomSheetDialogHelper: PublisherBottomSheetDialogHelper
        get() = publisherBottomSheetDialogHelper

    override val currentFragment: Fragment
        get() = this
    /**
     * Throws if read before initView has assigned the video helper.
     */
    override val currentVideoHelper: PublisherVideoHelper
        get() = publisherVideoHelper
    override val currentLocalDraftSaveHelper: LocalDraftSaveHelper
        get() = localDraftSaveHelper
    /**
     * Throws if read before setTopicExtendParams has built the topic controller.
     */
    override val currentTopicHelper: TopicPanelController
        get() = publisherTopicHelper
    override val currentUploadAttachmentActionManager: AttachmentUploader
        get() = uploadAttachmentActionManager
    override val currentLifecycle: Lifecycle
        get() = lifecycle
    override val currentChildFragmentManager: FragmentManager
        get() = childFragmentManager
    override val currentLifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val currentDataMemoryLowHelper: PublishStateManager
        get() = dataMemoryLowHelper

    /**
     * Null unless the fragment is added, not detached and has an activity; most callers skip their
     * work when it is null.
     */
    override val availableActivity: FragmentActivity?
        get() = if (!isAdded || isDetached || activity == null) {
            null
        } else activity

    /**
     * Handle videoLink result
     *
     * @param binding binding
     * @param isYoutubeLink isYoutubeLink
     * @param url url
     */
    override fun handleVideoLinkResult(binding: PostBinding, isYoutubeLink: Boolean, url: String) {
        // The URL is wrapped as a single VIDEO_LINK media item and goes through the normal media
        // insertion path.
        addMediasToList(
            binding,
            isYoutubeLink,
            mutableListOf(ResultMedia(Uri.parse(url), Microfiche.MediaType.VIDEO_LINK))
        )
    }

    override fun hasDisplayFeatureExtends() = super.hasDisplayFeatureExtends()

    override fun hasDisplayContentLimit() = super.hasDisplayContentLimit()

    override fun hasDisplayRichToolBar() = super.hasDisplayRichToolBar()

    override fun hasDisplayInsertMedia() = super.hasDisplayInsertMedia()

    override fun hasCanAddVideos() = videoCount > 0

    /**
     * hidden or unhide content
     */
    override fun hiddenOrUnhiddenContent() = super.hiddenOrUnhiddenContent()

    /**
     * Show picker medias dialog for album app
     *
     * @param context
     */
    abstract override fun showPickMediasDialogForAlbumApp(context: Context)

    /**
     * Hide feature extends
     *
     * @param binding binding
     */
    override fun hideFeatureExtends(binding: PostBinding) {
        // Does nothing when the feature list is already hidden; otherwise it hides the list and
        // refreshes the post state.
        if (isShowedFeatureExtendsRV(binding)) {
            getFeatureExtendsRV(binding).visibility = View.GONE
            commonPostHelper.refreshPostState(binding)
        }
    }

    /**
     * Hide font float tool panel
     *
     */
    override fun hideFontFloatToolPanel() {
        super.hideFontFloatToolPanel()
    }

    /**
     * Hide other features
     *
     * @param binding binding from activity
     * @param isHideSticker isHideSticker
     * @param isHideFontFloatToolPanel isHideFontFloatToolPanel
     * @param isHideFeatureMore isHideFeatureMore
     */
    override fun hideOtherFeatures(
        binding: PostBinding,
        isHideSticker: Boolean,
        isHideFontFloatToolPanel: Boolean,
        isHideFeatureMore: Boolean,
    ) {
        // Each flag acts independently; the sticker flag calls the controller's toggle rather than
        // a plain hide.
        if (isHideSticker) commonPostHelper.toggleStickerPanel(binding)
        if (isHideFeatureMore) {
            hideFeatureExtends(binding)
        }
        if (isHideFontFloatToolPanel) {
            hideFontFloatToolPanel()
        }
    }

    /**
     * init feature more params
     *
     * @param binding binding from activity
     */
    protected fun initFeatureMoreParams(binding: PostBinding) {
        // Lays out the feature list as a four-column grid; taps are routed to
        // onHandleFeatureExtend, and the items come from the subclass's generateFeatureList.
        val featureExtendsRV = getFeatureExtendsRV(binding)
        featureExtendsRV.layoutManager = GridLayoutManager(context, 4)
        featureExtendsRV.addItemDecoration(GridSpacingItemDecoration(4, 0, false))
        featureExtendAdapter = FeatureExtendAdapter { featureInfo -> onHandleFeatureExtend(featureInfo) }
        featureExtendsRV.adapter = featureExtendAdapter
        featureExtendAdapter?.setData(generateFeatureList())
    }

    /**
     * Features shown in the feature extends panel
     */
    abstract fun generateFeatureList(): List<FeatureItem>

    override val floatPanelDefaultBottomMargin: Int
        get() = viewModel.displayMode

    override val currentInsertMediaHelper: InsertMediaHelper
        get() = insertMediaHelper

    override fun isShowRichTextPanel(): Boolean = super.isShowRichTextPanel()

    /**
     * Modify recycle view margin bottom for special
     *
     * @param binding binding for activity
     * @param offset offset
     */
    override fun modifyRecycleViewMarginBottomForSpecial(binding: PostBinding, offset: Int) {
        // Adds the float panel's current height to the offset. For example, offset 0 with a 120 px
        // panel gives a bottom margin of 120. The height is 0 before the panel has been laid out.
        modifyRecycleViewMarginBottom(binding, offset + getFloatPanelHeight(binding))
    }

    /**
     * Modify recycle view margin bottom
     *
     * @param binding binding
     * @param offset offset
     */
    override fun modifyRecycleViewMarginBottom(binding: PostBinding, offset: Int) {
        val layoutParams = binding.rvList.layoutParams
        // The margin is written only for margin layout params and only when it changes; an
        // unchanged value skips reassigning the params and the relayout that follows.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            if (offset != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = offset
                binding.rvList.layoutParams = layoutParams
            }
        }
    }

    /**
     * open or hidden feature extends
     */
    override fun openFeatureExtends() {
        // Hides everything except the feature list, toggles the list between visible and gone,
        // refreshes state and hides the keyboard. The list margin is then set to the panel height
        // after the default delay.
        mBinding?.let {
            hideOtherFeatures(it, isHideFeatureMore = false)
            val featureExtendsRV = getFeatureExtendsRV(it)
            featureExtendsRV.visibility =
                if (featureExtendsRV.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            commonPostHelper.refreshPostState(it)
            collapseToolBar(it)
            commonPerformTaskDelayed {
                modifyRecycleViewMarginBottomForSpecial(it, 0)
            }
        }
    }

    /**
     * Perform modify bottom for memory low
     *
     * @param binding
     */
    override fun performModifyBottomForMemoryLow(binding: PostBinding) {
        performTaskDelayed(binding = binding) {
            // Sets the list's bottom margin to the view model's pageIndex once the keyboard or
            // sticker handling has run.
            modifyRecycleViewMarginBottom(binding, viewModel.pageIndex)
        }
    }

    /**
     * Cache data for save instance state
     *
     * @param outState outState from activity
     */
    override fun cacheDataForMemoryLow(outState: Bundle, viewModel: PublishArticleViewModel) {
        dataMemoryLowHelper.saveState(outState, viewModel)
    }

    /**
     * load data complete
     *
     * @param binding binding from activity
     */
    override fun loadDataComplete(binding: PostBinding) {
        // The controller is notified first. After the delay, focus is restored, the margin is
        // adjusted while submitting, any pick result kept for memory-low recovery is replayed, and
        // shared media is handled.
        commonPostHelper.onLoadDataComplete(binding)
        performTaskDelayed(binding = binding) {
            viewModel.pendingDeleteQueue.requestFocus(binding.rvList)
            if (commonPostHelper.isSubmitting) {
                modifyRecycleViewMarginBottom(binding, viewModel.pageIndex)
            }
            commonPostHelper.handlePickResult(binding, insertMediaHelper.pickResultForMemoryLow)
            handleShareMedias(binding)
        }
    }

    /**
     * Restore data for save instance state
     *
     * @param savedInstanceState savedInstanceState from activity
     */
    override fun restoreDataForMemoryLow(
        savedInstanceState: Bundle,
        viewModel: PublishArticleViewModel
    ) {
        dataMemoryLowHelper.restoreState(savedInstanceState, viewModel)
    }

    /**
     * Uses onCreate(), to initialize data
     *
     * @param savedInstanceState savedInstanceState from activity
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // setHasOptionsMenu runs before initData; initData needs the subclass's viewModel to be
        // ready.
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        initData(savedInstanceState)
    }

    /**
     * on save instance state
     *
     * @param outState outState from activity
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Bundle writing happens after the superclass has saved its own state.
        cacheDataForMemoryLow(outState, viewModel)
    }

    /**
     * Init extend params
     *
     * @param binding binding from activity
     */
    abstract override fun initExtendParams(binding: PostBinding)

    /**
     * on post thread
     */
    override fun postThread() {
        // Publishing runs only after the keyboard or sticker panel has been handled.
        mBinding?.let {
            performTaskDelayed(it) {
                commonPostHelper.onPublishClick(it)
            }
        }
    }

    /**
     * view model preview thread
     */
    override fun previewThread() {
        // Preview needs an attached activity. Validation is given callbacks to scroll to an
        // offending position, check overflow, compare the sticker count with the limit and clear
        // stickers. Navigation happens only when validation passes.
        val currentActivity = availableActivity ?: return
        mBinding?.let { binding ->
            val valid = PublisherDataLocalUtils.validatePublishItems(
                currentActivity,
                viewModel.isEditingThread(),
                viewModel.getThreadCategory(),
                viewModel.publishItems,
                {
                    mBinding?.rvList?.scrollToPosition(it)
                },
                { commonPostHelper.hasOverflowedThreads() },
                {
                    // The first count is compared with the sticker image limit and the second is
                    // passed through. For example, with a limit of 10 and a count of 12, the
                    // result is true paired with the second value.
                    commonPostHelper.currentPosition.let { pairCount ->
                        (pairCount.first > stickerImageLimitCount) to pairCount.second
                    }
                },
                {
                    commonPostHelper.clearStickers()
                }
            )
            if (valid) {
                performTaskDelayed(binding) {
                    viewModel.gotoPreviewArticle { article ->
                        availableActivity?.let {
                            TheRouter.build("circle/article")
                                .withParcelable("key_circle_article", article)
                                .navigation(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * on view created
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner and starts disabled. It is also removed explicitly in
        // onDestroyView.
        mOnBackPressedCallback = requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, false
        ) {
            mBinding?.let { commonPostHelper.onBackPressed(it) }
        }
    }

    /**
     * Set up the toolbar and content once the view is inflated
     *
     * @param savedInstanceState savedInstanceState from activity
     * @param binding binding from activity
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: PostBinding) {
        // Toolbar and title come first, then views, then observers; loadData runs last so
        // observers are already in place when draft data is requested.
        setupToolbar(binding.toolbar)
        setTitle(binding)
        initView(binding)
        initObserver(binding)
        loadData()
    }

    /**
     * Destroy view
     *
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Teardown removes the back callback, hides the keyboard, re-enables snapshots, cancels
        // pending uploads and resets the shared DraftContentUtils.isChecked flag.
        mOnBackPressedCallback?.remove()
        mBinding?.apply {
            collapseToolBar(this)
        }
        viewModel.isSnapshotEnabled = true
        uploadAttachmentActionManager.cancelUpload()

        DraftContentUtils.isChecked = false
    }

    /**
     * Release data
     *
     */
    override fun onDestroy() {
        super.onDestroy()
        // The controller is released and the dialog helper reference dropped, so loadData can no
        // longer show the restore dialog.
        commonPostHelper.release()
        commonPostDialogHelper = null
    }

    override fun onPause() {
        super.onPause()
        mBinding?.let {
            collapseToolBar(it)
        }
    }

    override fun onStop() {
        super.onStop()
        // If the keyboard is still up when stopping, the list margin is reset to the float panel
        // height.
        if (view?.let { KeyboardUtils.isImeShown(it) } == true) {
            mBinding?.let {
                modifyRecycleViewMarginBottomForSpecial(it, 0)
            }
        }
    }

    override fun onFullScreenCallback(isFullScreen: Boolean) {
        super.onFullScreenCallback(isFullScreen)
        mBinding?.let {
            // Passes the full-screen state to the controller only when a binding exists.
            commonPostHelper.setFullScreen(it, isFullScreen)
        }
    }

    /**
     * Handle theme and orientation changes
     *
     * @param newConfig The new device configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dark-mode check wins. When the controller reports dark mode, the theme-switch path
        // recreates the activity and orientation handling is skipped.
        if (commonPostHelper.isDarkMode) {
            handleSwitchTheme()
            return
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        ) {
            handleOrientationChanged()
        }
    }

    /**
     * Init view
     *
     * @param binding binding from activity
     */
    private fun initView(binding: PostBinding) {
        // Each inflation gets a new adapter. The bindViews callbacks wire user and topic
        // insertion, the content-limit check, and assignment of the video helper and topic
        // adapter.
        threadAdapter = PublisherItemsAdapter()
        commonPostHelper.bindViews(
            binding,
            videoActionCallback,
            { insertUser() },
            { insertTopic(it) },
            { hasDisplayContentLimit() },
            { publisherVideoHelper = it },
            { topicSelectAdapter = it }
        )
    }

    /**
     * Init observer
     *
     * @param binding binding from activity
     */
    override fun initObserver(binding: PostBinding) {
        publisherTopicHelper.observeTopics()
        // Success treats its data as a list of article items, inserts it and finishes loading.
        // Error shows the request error and closes the activity. Any other state is ignored.
        viewModel.loadThreadItemListLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is UiState2.Success<*> -> {
                    currentThreadAdapter?.insertArticles(it.data as List<BaseArticleItem>)
                    loadDataComplete(binding)
                }

                is UiState2.Error -> {
                    it.showRequestError()
                    activity?.finish()
                }

                else -> {}
            }
        }
        // Any payload on this bus event triggers publishing.
        LiveDataBus.get<Any>("event_post_article").observe(viewLifecycleOwner) {
            postThread()
        }
        LiveDataBus.get<Any>("event_circle_selected").observe(viewLifecycleOwner) {
            (it as? CircleInfoDTO)?.run {
                publisherBottomSheetDialogHelper.dismissCirclePanel()
                currentThreadAdapter?.updateCircleInfo(this)
            }
        }
        LiveDataBus.get<Any>("event_publisher_add_user_call_back").observe(viewLifecycleOwner) {
            // The user panel is dismissed before the payload type is checked, so it closes even
            // when the payload is not a SlimUserInfo.
            publisherBottomSheetDialogHelper.dismissUserPanel()
            (it as? SlimUserInfo)?.apply {
                commonPostHelper.bindUserInfo(binding, this)
            }
        }
        viewModel.postThreadLiveData.observe(viewLifecycleOwner) { value ->
            commonPostHelper.handleResult(value)
        }
        viewModel.savedDataToDBLiveData.observe(viewLifecycleOwner) { value ->
            commonPostHelper.handleDraftResult(value)
        }
        viewModel.stickerPacksLiveData.observe(viewLifecycleOwner) {
            // Only emoji and image packs reach the sticker panel; all other pack types are
            // dropped.
            val packsList: MutableList<StickerPack> = ArrayList()
            it.forEach { pack ->
                if (pack.type == StickerPack.Type.TYPE_EMOJI || pack.type == StickerPack.Type.TYPE_IMAGE) {
                    packsList.add(pack)
                }
            }
            getStickerPanelView(binding).setStickerPacks(packsList)
        }
    }

    /**
     * init soft input focus handler
     *
     * @param binding
     * @return
     */
    override fun initSoftInputFocusHandler(binding: PostBinding): SoftInputFocusHandler {
        // The handler reads publishItems lazily through a supplier. Its last lambda hides the
        // other panels and always reports true.
        return SoftInputFocusHandler(viewModel.deleteTaskManager,
            { viewModel.publishItems }, null,
            {
                hideOtherFeatures(binding)
                true
            })
    }

    /**
     * Load data
     */
    override fun loadData() {
        // Restore loads the local draft and marks submitting. Discard deletes the draft, loads an
        // empty one and marks submitting. The third choice acts only when not submitting: it
        // deletes, reloads and clears submitting after the deletion finishes.
        viewModel.showRestoreDialog {
            commonPostDialogHelper?.showRestoreDraftDialog({
                viewModel.requestLocalDraftLoad(true)
                commonPostHelper.setSubmitting(true)
            }, {
                viewModel.deleteDraftForLocal {
                    viewModel.requestLocalDraftLoad(false)
                }
                commonPostHelper.setSubmitting(true)
            }, {
                if (!commonPostHelper.isSubmitting) {
                    viewModel.deleteDraftForLocal {
                        viewModel.requestLocalDraftLoad(false)
                        commonPostHelper.setSubmitting(false)
                    }
                }
            })
        }
    }

    /**
     * Get current edit text for focus
     *
     * @param binding binding from activity
     * @return [ArticleRichEditText]
     */
    override fun getCurrentEditTextForFocus(binding: PostBinding): ArticleRichEditText? {
        // Looks up the focused editor inside the list through the view model's pendingDeleteQueue;
        // null means no editor has focus.
        return viewModel.pendingDeleteQueue.findFocusedEditText(binding.rvList)
    }

    /**
     * Delete the topic trigger character if needed, then clear the topic flag of the focused text
     *
     * @param binding binding from activity
     * @param isDelete isDelete
     */
    override fun handleDeleteTopicSpecialFlag(binding: PostBinding, isDelete: Boolean) {
        val currentEditTextForFocus = getCurrentEditTextForFocus(binding)
        if (currentEditTextForFocus != null) {
            if (isDelete) {
                // A synthetic DEL key press removes the character before the cursor, and the topic
                // flag is cleared after the default delay.
                currentEditTextForFocus.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
            }
            commonPerformTaskDelayed {
                currentEditTextForFocus.clearTopicSpecialFlag()
            }
        }
    }

    /**
     * Update the state of the post and preview buttons
     *
     * @param binding binding from activity
     */
    override fun updatePostPreviewBtnUiState(binding: PostBinding) {
        // Publishing is enabled from category, edit mode and items, plus a sticker check that
        // compares the first count with the limit, as in previewThread.
        val isEnable = PublisherDataLocalUtils.canPublishWithLimit(
            viewModel.getThreadCategory(),
            viewModel.isEditingThread(),
            viewModel.publishItems
        ) {
            commonPostHelper.currentPosition.let { pairCount ->
                (pairCount.first > stickerImageLimitCount) to pairCount.second
            }
        }
        commonPostHelper.setSelectedState(binding, isEnable)
        commonPostHelper.refreshPostState(binding)
    }

    /**
     * Into stickerBtn
     *
     * @return [ImageView]
     */
    override fun getBtnSwitchSticker(binding: PostBinding): ImageView {
        return binding.editorPanel.stickerButton
    }

    /**
     * Into stickerPanelView
     *
     * @return [StickerPanelView]
     */
    override fun getStickerPanelView(binding: PostBinding): StickerPanelView {
        return binding.editorPanel.stickerPanelView
    }

    /**
     * get float Panel
     *
     * @param binding binding from activity
     * @return ViewGroup
     */
    override fun getFloatPanelView(binding: PostBinding): ViewGroup {
        return binding.editorPanel.rootLayout
    }

    /**
     * Into floatPanelHeight
     *
     * @return
     */
    private fun getFloatPanelHeight(binding: PostBinding): Int {
        return getFloatPanelView(binding).height
    }

    /**
     * Into toolTipsAnchor
     *
     * @return [View]
     */
    override fun getToolTipsAnchor(binding: PostBinding): View? {
        return binding.editorPanel.featureExtendsButton
    }

    /**
     * Into feature extends RV
     *
     * @param binding binding from activity
     * @return [RecyclerView]
     */
    protected open fun getFeatureExtendsRV(binding: PostBinding): RecyclerView {
        // Open so subclasses can point the feature list at a different RecyclerView; visibility
        // checks and hiding all go through this method.
        return binding.editorPanel.rvFeature
    }

    /**
     * Whether the feature extends list is visible
     *
     * @param binding binding from activity
     */
    override fun isShowedFeatureExtendsRV(binding: PostBinding): Boolean {
        return getFeatureExtendsRV(binding).visibility == View.VISIBLE
    }

    /**
     * Into top title
     *
     * @return
     */
    private val title: String
        get() = getString(
            if (viewModel.isEditingThread())
                ResR.string.nova_community_label_publisher_edit_article
            else getPostTitle()
        )

    override fun getLayoutId(): Int = R.layout.fragment_common_post
    /**
     * Binds the link dialog result, and treats any returned content as a YouTube link inserted as
     * media. It returns true whether or not a binding exists.
     */
    private val addLinkCallback: ((AddLinkDialog?, String?) -> Boolean) = { addLinkDialog, content ->
        mBinding?.let {
            commonPostHelper.bindLink(it, addLinkDialog)
            content?.let { content -> handleVideoLinkResult(it, true, content) }
        }
        true
    }
    /**
     * Null results are ignored, and nothing is added while the controller is submitting or when
     * there is no binding.
     */
    private val handleMedia: ((PickResult?) -> Unit) = {
        if (it != null) {
            if (!commonPostHelper.isSubmitting) {
                mBinding?.let { binding ->
                    addMediasToList(binding, false, it.medias)
                }
            }
        }
    }

    companion object {
        const val TAG = "CommonPostFragment"
    }
}

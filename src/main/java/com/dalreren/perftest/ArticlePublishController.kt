/*
 * Runs the article publishing screen. It keeps the host callbacks and hands editing, media,
 * topics, drafts, stickers, user mentions and links to helper objects. It also turns publish,
 * draft and back-press results into toasts, navigation or dialogs. initialize must run before
 * bindViews and the other entry points, because they read commonPostCallback and return early or
 * skip their work while it is null; release sets it back to null. The topics helper writes
 * isUploading and the editor helper reads it, while refreshPostState reports through
 * changeOnBackPressedCallback whether onBackPressed should receive back presses.
 */
package com.dalreren.perftest

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.SlimUserInfo
import com.oplus.community.common.entity.StateBean
import com.oplus.community.common.ui.action.addLink.BaseAddLinkFragment
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.common.utils.lengthLimitText
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.toLoadState
import com.oplus.community.publisher.ui.entry.DraftResultDTO
import com.oplus.community.publisher.ui.fragment.cover.ThreadsCoverFragment
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper
import com.oplus.community.publisher.ui.helper.component.ComponentStickerPart
import com.oplus.community.publisher.ui.utils.PublisherDataLocalUtils
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel
import com.oplus.community.resources.R
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.microfiche.PickResult
import java.util.ArrayList
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope

/**
 * changeOnBackPressedCallback receives the result of refreshPostState: true when a back press
 * should be handled by onBackPressed, and always false in full screen.
 */
class ArticlePublishController(private val changeOnBackPressedCallback: (Boolean) -> Unit) {
    /**
     * Written only by the topics helper's callback in bindViews. It is read live by the editor
     * helper's hasShowSoftInput lambda and exposed as uploading.
     */
    private var isUploading: Boolean = false
    /**
     * Only stored by setSubmitting and read back through isSubmitting; nothing else in this class
     * acts on it.
     */
    private var submitting = false
    /**
     * Null until initialize and again after release; updateCharacterCount and
     * bindViewModelVariable skip their work while it is null.
     */
    private var commonToolCallback: CommonToolCallback? = null
    /**
     * While true, refreshPostState reports false without looking at panels or drafts.
     */
    private var isFullScreen = false
    /**
     * The host screen. Nearly every method reads it, and it is null before initialize and after
     * release.
     */
    private var commonPostCallback: CommonPostCallback? = null
    /**
     * These helpers are created once per controller. The sticker, user and link helpers get the
     * host in bindViews and lose it again in release.
     */
    private val editorActionHelper = PublishArticleBinder()
    private val mediaListHelper = PostMediaController()
    private val topicsHelper = PostTopicBinder()
    private val threadStateHelper = PublishDraftController()
    private val stickerHelper = ComponentStickerPart()
    private val userHelper = PublishArticleHelper()
    private val linkHelper = PublishLinkHelper()

    /**
     * 获取文章参数
     * @return DraftBody
     */
    private fun getThreadState(): DraftBody? {
        // May return null. The result is only used as the argument to isBodyChanged in
        // onPublishCancel and refreshPostState.
        return threadStateHelper.buildPublishParams()
    }

    /**
     * The pair from the sticker helper is read by the sticker-limit check in onPublishClick: first
     * is compared against the host's stickerImageLimitCount, and second is passed on unchanged.
     */
    val currentPosition: Pair<Int, Int>
        /**
         * 获取当前表情图片数量信息
         * @return Pair<Int, Int>
         */
        get() = stickerHelper.currentPosition

    /**
     * 从参数中解析帖子加载参数，没有时使用默认参数
     * @param bundle Bundle?
     * @return ThreadLoadParams
     */
    private fun parseThreadLoadParams(bundle: Bundle?): ThreadLoadParams {
        val params: ThreadLoadParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getParcelable("key_article_transfer_params", ThreadLoadParams::class.java)
        } else {
            bundle?.getParcelable("key_article_transfer_params")
        }
        // A null bundle, a missing key or a missing value all fall back to ThreadLoadParams(2).
        return params ?: ThreadLoadParams(2)
    }

    /**
     * 初始化
     * @param savedInstanceState Bundle?
     * @param commonPostCallback CommonPostCallback
     * @param commonToolCallback CommonToolCallback
     * @param addLinkCallback Function2<AddLinkDialog, String, Boolean>?
     * @param generateCommonPostDialogHelperCallback ((PublishDialogManager) -> Unit)?
     * @param getDefaultFocusIndexCallback (() -> Int)?
     */
    fun initialize(
        savedInstanceState: Bundle?,
        commonPostCallback: CommonPostCallback,
        commonToolCallback: CommonToolCallback,
        addLinkCallback: ((AddLinkDialog?, String?) -> Boolean)?,
        generateCommonPostDialogHelperCallback: ((PublishDialogManager) -> Unit)?,
        getDefaultFocusIndexCallback: (() -> Int)?
    ) {
        // Both callbacks are stored first because initHintTexts, the dialog helper and every later
        // method read them from the fields.
        this.commonPostCallback = commonPostCallback
        this.commonToolCallback = commonToolCallback
        val viewModel = commonPostCallback.currentViewModel
        // handlePickResult only inserts picked or captured media while this flag is not true, so
        // it starts cleared.
        viewModel.isSnapshotEnabled = false
        val fragment = commonPostCallback.currentFragment
        commonPostCallback.currentInsertMediaHelper.registerMedia(fragment, false)
        // A fresh start derives the load type from the fragment arguments. A restored start keeps
        // the state that restoreDataForMemoryLow rebuilds from the bundle instead.
        if (savedInstanceState == null) {
            viewModel.threadLoadType = parseThreadLoadParams(fragment.arguments).toLoadState(false)
            applyDefaultFocusIndex(
                viewModel = viewModel,
                getDefaultFocusIndexCallback = getDefaultFocusIndexCallback
            )
        } else {
            // A fragment restored by the FragmentManager is re-created without its lambda fields,
            // so the add-link dialog that is still showing gets doneCallback reattached here.
            var addLinkFragment: BaseAddLinkFragment?
            addLinkFragment =
                commonPostCallback.currentChildFragmentManager.findFragmentByTag("tag_add_link") as? BaseAddLinkFragment
            if (addLinkFragment != null) {
                addLinkFragment.doneCallback = addLinkCallback
            }
            //memory low
            commonPostCallback.restoreDataForMemoryLow(savedInstanceState, viewModel)
        }
        val activity = commonPostCallback.availableActivity
        // Runs after threadLoadType is set, because initHintTexts writes the title and content
        // hints into threadLoadType.params.
        initHintTexts(activity)
        // The dialog manager needs an activity, so the generate callback is not invoked at all
        // when none is available.
        activity?.let {
            generateCommonPostDialogHelperCallback?.invoke(PublishDialogManager(it))
        }
        //memory low
        commonPostCallback.currentDataMemoryLowHelper
            .bind(commonPostCallback.currentInsertMediaHelper) {
                this@ArticlePublishController.applyDefaultFocusIndex(
                    viewModel = viewModel,
                    getDefaultFocusIndexCallback = getDefaultFocusIndexCallback
                )
            }
    }

    fun bindViews(
        binding: PostBinding,
        videoActionListener: VideoActionListener?,
        insertUserCallback: (() -> Unit)?,
        insertTopicCallback: ((Boolean) -> Unit)?,
        hasDisplayContentLimitCallback: (() -> Boolean)?,
        generateVideoHelperCallback: ((PublisherVideoHelper) -> Unit)?,
        generateTopicsAdapterCallback: ((TopicsAdapter) -> Unit)?
    ) {
        // The post and preview buttons get a fake bold paint on their TextPaint rather than a bold
        // typeface.
        setBoldText(binding.post)
        setBoldText(binding.preview)
        // The host is handed to the helpers here, so bindViews must follow initialize or they
        // receive null.
        userHelper.setHost(commonPostCallback)
        linkHelper.setCommonPostCallback(commonPostCallback)
        mediaListHelper.setupVideoHelper(
            binding = binding,
            commonPostCallback = commonPostCallback,
            generateVideoHelperCallback = generateVideoHelperCallback
        )
        bindStickerPanel(binding)
        bindAttachmentCallbacks()
        // hasShowSoftInput is a lambda, so the editor helper sees the current isUploading value
        // each time it asks, not a copy taken at bind time.
        editorActionHelper.bind(
            binding = binding,
            commonPostCallback = commonPostCallback,
            videoActionListener = videoActionListener,
            hasShowSoftInput = { isUploading },
            insertUserCallback = {
                userHelper.setFocusSuppressed(true)
                insertUserCallback?.invoke()
            },
            insertTopicCallback = insertTopicCallback,
            hasDisplayContentLimitCallback = hasDisplayContentLimitCallback,
            handleDeleteMediaCallback = { index: Int, item: BaseArticleItem ->
                this@ArticlePublishController.mediaListHelper.deleteMedia(index, item)
            }
        )
        // The trailing lambda is the only place that writes isUploading.
        topicsHelper.attach(
            binding = binding,
            commonPostCallback = commonPostCallback,
            generateTopicsAdapterCallback = generateTopicsAdapterCallback
        ) { flag ->
            isUploading = flag
        }
        bindViewModelVariable(binding)
        threadStateHelper.attach(
            binding = binding,
            callback = commonPostCallback
        )
        stickerHelper.setPostCallback(commonPostCallback)
        // Runs last so that pageIndex, displayMode and currentUiModeFlag are set from the activity
        // once binding is done.
        updateEditorSizes()
    }

    private fun setBoldText(textView: TextView) {
        val textPaint = textView.paint
        textPaint.setFakeBoldText(true)
    }

    private fun applyDefaultFocusIndex(
        viewModel: PublishArticleViewModel,
        getDefaultFocusIndexCallback: (() -> Int)?
    ) {
        // Without a callback the focus starts at index 0. The value is passed with two zero
        // arguments to setFocusPosition.
        val initPosition: Int = getDefaultFocusIndexCallback?.invoke() ?: 0
        viewModel.deleteTaskManager.setFocusPosition(initPosition, 0, 0)
    }

    /**
     * Requires viewModel.threadLoadType to be set already, because both hints are written into its
     * params object.
     */
    private fun initHintTexts(context: FragmentActivity?) {
        val viewModel: PublishArticleViewModel =
            commonPostCallback?.currentViewModel ?: return
        val threadState = viewModel.threadLoadType
        // With no activity the title hint is null. Otherwise the edit type picks a different title
        // string resource from a normal post.
        threadState.params.titleHints = (
            if (context == null) {
                null
            } else {
                context.getString(
                    if (viewModel.isEditType())
                        R.string.nova_community_publisher_article_js_ideas_title_hint
                    else
                        R.string.nova_community_publisher_article_title_hint
                )
            })
        // In edit type the content hint comes from a string resource and is null without an
        // activity. Otherwise it is the guide text from the global settings, or null when those
        // settings are absent.
        threadState.params.contentHints = (
            if (viewModel.isEditType()) {
                context?.getString(R.string.nova_community_publisher_article_js_ideas_content_hint)
            } else {
                commonPostCallback?.currentGlobalSettingInfo?.let {
                    it.getArticleGuideText()
                }
            })
    }

    private fun updateEditorSizes() {
        val activity = commonPostCallback?.availableActivity
        val viewModel = commonPostCallback?.currentViewModel
        // pageIndex and displayMode get the pixel sizes of 30 dp and 48 dp only when an activity
        // exists; otherwise they keep their earlier values.
        if (activity != null) {
            viewModel?.pageIndex = activity.dpToPx(30.0f)
            viewModel?.displayMode = activity.dpToPx(48.0f)
        }
        // Stores -1 when no activity exists. isDarkMode later compares the current activity
        // against this stored flag.
        viewModel?.currentUiModeFlag =
            if (activity != null)
                ArticleEventParams.getUiModeFlag(activity)
            else -1
    }

    /**
     * 绑定表情面板
     * @param binding PostBinding
     */
    private fun bindStickerPanel(binding: PostBinding) {
        // Nothing is bound when the host is missing.
        val context = commonPostCallback ?: return
        val panel = context.getStickerPanelView(binding)
        panel.bindFragment(context.currentFragment)
        // On each page change, the edit text that currently has focus is detached and attached
        // again. Its sticker callback logs every inserted sticker through applySticker.
        panel.onPageSelected = {
            context.getCurrentEditTextForFocus(binding)?.let { editText ->
                panel.detachEditText(editText)
                panel.attachEditText(editText) {
                    this@ArticlePublishController.applySticker(it)
                }
            }
        }
    }

    /**
     * 绑定附件回调
     */
    private fun bindAttachmentCallbacks() {
        // Upload progress and results are forwarded to the host, which is read again when each
        // event arrives, so events after release are dropped.
        val uploadObserver = AttachmentUploadObserver(
            updateProgressForAttachment = {
                commonPostCallback?.updateProgressForAttachment(it)
            },
            uploadResultStateForAttachment = { type, attachment ->
                commonPostCallback?.uploadResultStateForAttachment(type, attachment)
            }
        )

        commonPostCallback?.let {
            // Observation is tied to the host's lifecycle owner, so events stop together with that
            // owner.
            uploadObserver.observeUploadEvents(it.currentLifecycleOwner)
        }

        val viewModel = commonPostCallback?.currentViewModel
        viewModel?.attachmentHandler = (object : AttachmentListener {
            override fun onAttachmentAdded(
                isUploadAgain: Boolean,
                attachment: AttachmentUiModel
            ) {
                // A retried upload first clears its manual-upload flag and logs the retry. Both
                // new and retried attachments are then handed to the upload manager.
                if (isUploadAgain) {
                    attachment.clearNeedManualUpload()
                    viewModel.logUploadGalleryAgain()
                }
                commonPostCallback?.currentUploadAttachmentActionManager
                    ?.uploadAttachment(attachment)
            }

            override fun onViewCommentImage(attachmentUiModel: AttachmentUiModel) {}
        })
    }

    /**
     * 绑定viewModel变量
     * @param binding PostBinding
     */
    private fun bindViewModelVariable(binding: PostBinding) {
        // Exposes the host as the callback variable of the data-binding layout.
        binding.setVariable(BR.callback, commonPostCallback)
        // The editor panel gets the tool callback as its view model only when one is set.
        // executePendingBindings applies the new variables at once instead of on the next frame.
        commonToolCallback?.let {
            binding.editorPanel.setViewModel(it)
            binding.executePendingBindings()
        }
    }

    /**
     * 点击发布文章
     * @param binding PostBinding
     */
    fun onPublishClick(binding: PostBinding) {
        // Publishing needs both the host and a live activity; otherwise the click does nothing.
        val ctx = commonPostCallback ?: return
        val context = ctx.availableActivity ?: return
        val viewModel = ctx.currentViewModel
        // These four lambdas let the validator scroll to an offending row, check content overflow,
        // check the sticker count and show the sticker-limit tip.
        val selectionCallback: (Int) -> Unit = { index: Int ->
            binding.rvList.scrollToPosition(index)
        }
        val overflowCallback: () -> Boolean = {
            hasOverflowedThreads()
        }
        // If the limit is 10 and currentPosition is (11, 3), the lambda yields (true, 3). A count
        // of exactly 10 yields (false, 3).
        val imageCallback: () -> Pair<Boolean, Int> = {
            val currentPosition = currentPosition
            val isLimitReached =
                currentPosition.first > ctx.stickerImageLimitCount
            isLimitReached to currentPosition.second
        }
        val clearCallback: () -> Unit = {
            clearStickers()
        }
        val canPublish = PublisherDataLocalUtils.validateWithNetwork(
            context = context,
            isReeditThread = viewModel.isEditingThread(),
            threadType = viewModel.getThreadCategory(),
            itemList = viewModel.publishItems,
            scrollToPosition = selectionCallback,
            hasOutLimitForContent = overflowCallback,
            hasOutLimitImageSticker = imageCallback,
            overImageStickerLimitTips = clearCallback
        )
        // The post is triggered and the publish event is logged only when validation passes. A
        // failed validation leaves its feedback to the validator's callbacks.
        if (canPublish) {
            viewModel.triggerPostThread()
            Analytics.logEvent(
                "logEventPublishNewThreadsPublish",
                "screen_name" to viewModel.getScreenName(true),
                "thread_category" to viewModel.getScreenName(false),
                "action" to "publish",
                "threads_source" to viewModel.getThreadSource()
            )
        }
    }

    /**
     * 检查内容是否超出限制
     * @return Boolean
     */
    fun hasOverflowedThreads(): Boolean {
        // Without a host, or when the adapter or its count pair is null, content is treated as
        // within the limit.
        val context = commonPostCallback ?: return false
        val viewModel = context.currentViewModel
        val adapter = context.currentThreadAdapter
        val maxItemCount = adapter?.getMaxItemCount(
            viewModel.hasLocalDraftFlag(),
            viewModel.isThreadLocked(),
            viewModel.isThreadLocal()
        )
        // Only a strictly larger first value counts as overflow. For example (5001, 5000) returns
        // true and (5000, 5000) returns false.
        return maxItemCount != null && maxItemCount.first > maxItemCount.second
    }

    /**
     * 帖子发布成功提示
     * @param threadResultInfo ThreadResultInfo
     */
    private fun showPublishResultHint(threadResultInfo: ThreadResultInfo) {
        val ctx = commonPostCallback ?: return
        val activity = ctx.availableActivity ?: return
        val viewModel = ctx.currentViewModel
        // The special hint puts the selected circle's name into the string and logs nothing. The
        // normal path logs the success event before building the generic message, and both paths
        // end in one toast.
        val message = if (threadResultInfo.isShowSpecialHintForPosted) {
            activity.getString(
                R.string.publisher_post_thread_for_recommend_circle_success_hint,
                viewModel.getSelectedCircle()?.name
            )
        } else {
            Analytics.logEvent(
                "logEventPublishNewThreadsSuccess",
                "screen_name" to viewModel.getScreenName(true),
                "thread_category" to viewModel.getScreenName(false),
                "thread_id" to threadResultInfo.articleId,
                "circle_id" to viewModel.selectedCircleLiveData.value?.id,
                "circle_name" to viewModel.selectedCircleLiveData.value?.name,
                "topic" to viewModel.getTopicsText()
            )
            activity.getString(R.string.nova_community_publisher_publish_success)
        }
        activity.showToast(message)
    }

    /**
     * 检查是否有待处理的任务
     * @return Boolean
     */
    private fun hasPendingState(): Boolean {
        // A pending state means the draft helper reports draft content. This decides whether
        // leaving the screen shows the save-or-discard dialog.
        return threadStateHelper.hasDraftContent()
    }

    /**
     * 插入媒体列表
     * @param mediaPair Pair<ArrayList<BaseArticleItem>, ArrayList<BaseArticleItem>>?
     */
    fun bindMediaPair(
        viewModelScope: CoroutineScope,
        binding: PostBinding,
        mediaPair: Pair<ArrayList<BaseArticleItem>, ArrayList<BaseArticleItem>>?
    ) {
        // The coroutine scope is passed through so the media helper can run its insertion work in
        // the caller's scope.
        mediaListHelper.insertMediaItems(viewModelScope, binding, mediaPair)
    }

    /**
     * 处理选择的媒体结果
     * @param binding PostBinding
     * @param result PickResult?
     */
    fun handlePickResult(binding: PostBinding, result: PickResult?) {
        val ctx = commonPostCallback ?: return
        val vm = ctx.currentViewModel
        // Picked media and captured images are applied only to a new post; a null result from
        // isNewPost counts as not new.
        if (vm.isNewPost() == true) {
            // A null isSnapshotEnabled counts as not enabled, so media is inserted unless the flag
            // is exactly true.
            if (result != null && vm.isSnapshotEnabled != true) {
                commonPostCallback?.addMediasToList(
                    binding = binding,
                    isYoutubeLink = false,
                    mediaInfoList = result.medias
                )
            }
            val helper = commonPostCallback?.currentInsertMediaHelper
            if (helper != null) {
                // A photo captured before the process was reclaimed for memory is inserted alone
                // as one image. The preview and post button state is refreshed after it is
                // handled.
                if (helper.hasCaptureImageForMemoryLow && vm.isSnapshotEnabled != true) {
                    val uri = helper.captureImageUriForMemoryLow
                    if (uri != null) {
                        helper.insertImagesToList(
                            uriList = mutableListOf(uri)
                        ) {
                            commonPostCallback?.handleSingleLocalImage(binding, it)
                            commonPostCallback?.updatePostPreviewBtnUiState(binding)
                        }
                    }
                }
            }

            // After any pick, threadHiddenContent is cleared and the load state is rebuilt from
            // the same params, keeping whether a local draft was being loaded.
            val state = vm.threadLoadType
            state.params.threadHiddenContent = null
            val derived = state.params.toLoadState(state.isLoadLocalDraft())
            vm.threadLoadType = derived
        }
    }

    /**
     * 处理帖子发布结果
     * @param result UiState2<ThreadResultInfo>
     */
    fun handleResult(result: UiState2<ThreadResultInfo>) {
        // A successful draft save is not handled here and leaves the loading dialog as it is. Only
        // a real publish dismisses the dialog and goes on to handleThreadResult.
        if (result is UiState2.Success) {
            if (!result.data.isDraft) {
                commonPostCallback?.currentPostDialogHelper?.dismissLoading()
                handleThreadResult(result.data)
            }
        } else if (result is UiState2.NoNetwork) {
            commonPostCallback?.let {
                it.availableActivity?.let { activity ->
                    activity.showToastRes(R.string.no_network)
                }
            }
        } else if (result is UiState2.Error) {
            // Errors first dismiss the loading dialog, then pick a message by the exception's
            // message key. Keys not listed fall back to showRequestError with the generic failure
            // text.
            commonPostCallback?.currentPostDialogHelper?.dismissLoading()
            val exception = result.exception
            when (exception.message) {
                "key_join_circle_fail" -> {
                    // Returning here ends handleResult, which has no work left after this branch.
                    val ctx = commonPostCallback ?: return
                    val activity = ctx.availableActivity
                    val viewModel = ctx.currentViewModel
                    if (activity != null) {
                        val text = activity.getString(
                            R.string.publisher_post_thread_for_recommend_circle_fail_hint,
                            viewModel.getSelectedCircle()?.name
                        )
                        activity.showToast(text)
                    }
                }
                "key_push_thread_fail" -> {
                    val ctx = commonPostCallback
                    val activity = ctx?.availableActivity
                    if (activity != null) {
                        activity.showToastRes(R.string.nova_community_publisher_publish_failed)
                    }
                }
                else -> {
                    if (commonPostCallback?.availableActivity != null) {
                        result.showRequestError(R.string.nova_community_publisher_publish_failed)
                    }
                }
            }
        } else if (result is UiState2.Loading) {
            // Other UiState2 subtypes are ignored.
            commonPostCallback?.currentPostDialogHelper?.showLoading()
        }
    }

    /**
     * 处理帖子发布结果
     * @param threadResultInfo ThreadResultInfo
     */
    private fun handleThreadResult(
        threadResultInfo: ThreadResultInfo
    ) {
        val ctx = commonPostCallback ?: return
        val activity = ctx.availableActivity
        val vm = ctx.currentViewModel
        val threadsId: Long = threadResultInfo.articleId
        // The status is matched against StateBean ordinals, so it depends on the enum's
        // declaration order. A status matching none of the three does nothing.
        when (threadResultInfo.status) {
            StateBean.POST_SUCCESS.ordinal -> {
                handlePostSuccess(threadResultInfo, vm, activity, threadsId)
            }
            StateBean.FAILED_AUDIT.ordinal -> {
                if (activity != null) {
                    activity.showToastRes(R.string.publisher_publish_post_audit_fail_tips)
                }
            }
            // An auditing post shows a toast and then runs the same draft reload and cancel as a
            // finished publish; a failed audit only shows a toast.
            StateBean.POST_AUDITING.ordinal -> {
                if (activity != null) {
                    activity.showToastRes(R.string.publisher_publish_post_auditing_tips)
                }
                hideAllPanels()
            }
        }
    }

    private fun handlePostSuccess(
        threadResultInfo: ThreadResultInfo,
        vm: PublishArticleViewModel,
        activity: FragmentActivity?,
        threadsId: Long
    ) {
        // The result hint is shown first in every branch. The checks then run in a fixed order,
        // and the first one that matches returns.
        showPublishResultHint(threadResultInfo)
        if (vm.isEditingThread()) {
            // Editing a published thread posts its loaded id on the edit event and closes the
            // activity without opening the article again.
            LiveDataBus.getLiveEvent("event_edit_article")
                .post(vm.getLoadedThreadId())
            activity?.finish()
            return
        }
        // Edit type finishes without jumping to the article details.
        if (vm.isEditType()) {
            finishPublishWithCallback(
                hasJumpToThreadDetails = false,
                articleId = threadsId
            )
            return
        }
        if (vm.isDraftEditing()) {
            finishPublishWithCallback(
                hasJumpToThreadDetails = true,
                articleId = threadsId
            ) {
                // A draft publish jumps to the article and, 1000 ms later on the main looper,
                // posts an empty string on the refresh event.
                Handler(Looper.getMainLooper()).postDelayed({
                    LiveDataBus.getLiveEvent("event_post_article_fresh").post("")
                }, 1000L)
            }
            return
        }
        finishPublishWithCallback(
            hasJumpToThreadDetails = true,
            articleId = threadsId
        )
    }

    private fun finishPublishWithCallback(
        hasJumpToThreadDetails: Boolean,
        articleId: Long,
        extendCallback: (() -> Unit)? = null
    ) {
        // The jump needs a host and an activity. Without them it is skipped, but the callback and
        // hideAllPanels below still run.
        if (hasJumpToThreadDetails) {
            val ctx = commonPostCallback
            if (ctx != null) {
                val activity = ctx.availableActivity
                val viewModel = ctx.currentViewModel
                if (activity != null) {
                    ArticleNavigator.openArticle(
                        activity,
                        articleId,
                        viewModel.getThreadCategory(),
                        true
                    )
                }
            }
        }
        extendCallback?.invoke()
        hideAllPanels()
    }

    /**
     * Cancels the draft helper's pending local draft save; it is run before both choices of the
     * save-or-discard dialog.
     */
    private fun resetStickerFlags() {
        threadStateHelper.cancelLocalDraftSave()
    }

    /**
     * Run when the user chooses to save the draft: the draft helper's keep-draft confirmation.
     */
    private fun resetCoverState() {
        threadStateHelper.onConfirmKeepDraft()
    }

    /**
     * Run when the user chooses to discard, and from onPublishCancel: the draft helper's
     * cancel-and-keep-draft action.
     */
    private fun resetPublishState() {
        threadStateHelper.cancelAndKeepDraft()
    }

    /**
     * 添加链接成功后，填充到链接列表
     * @param binding PostBinding
     * @param link AddLinkDialog?
     */
    fun bindLink(binding: PostBinding, link: AddLinkDialog?) {
        // After the link is inserted, the editor is refocused if the focus manager asks for it.
        linkHelper.insertLink(binding, link) {
            this@ArticlePublishController.focusEditorIfNeeded(it)
        }
    }

    /**
     * 绑定本地附件列表
     * @param attachment LocalAttachmentInfo?
     */
    fun bindLocalAttachment(
        binding: PostBinding,
        attachment: LocalAttachmentInfo?
    ) {
        // The local attachment, which may be null, is forwarded to the media helper's attachment
        // preview.
        mediaListHelper.updateAttachmentPreview(binding, attachment)
    }

    /**
     * 设置发布与预览按钮的选中状态
     * @param binding PostBinding
     * @param isSelected Boolean
     */
    fun setSelectedState(binding: PostBinding, isSelected: Boolean) {
        // The post button shows its state through isActivated and the preview button through
        // isSelected, so each follows the selector its drawable uses.
        binding.post.isActivated = isSelected
        binding.preview.isSelected = isSelected
    }

    /**
     * 保存草稿结果
     * @param state UiState2<DraftResultDTO>
     */
    fun handleDraftResult(state: UiState2<DraftResultDTO>) {
        // Draft save results are handled entirely by the draft helper.
        threadStateHelper.onDraftResult(state)
    }

    /**
     * Back presses are handled in priority order, and each matching case returns: feature list,
     * sticker panel, thread edit, pending draft, then leaving the screen.
     */
    fun onBackPressed(binding: PostBinding) {
        if (commonPostCallback?.isShowedFeatureExtendsRV(binding) == true) {
            commonPostCallback?.hideFeatureExtends(binding)
            // The list's bottom margin is reset to 0 through the host's delayed task, not at once.
            commonPostCallback?.commonPerformTaskDelayed {
                commonPostCallback?.modifyRecycleViewMarginBottomForSpecial(
                    binding,
                    0
                )
            }
            return
        }
        if (isStickerPanelShown(binding)) {
            // The sticker panel is visible here, so toggling it closes it and refreshes the
            // back-press state.
            showStickerPanel(binding)
            return
        }
        if (commonPostCallback?.currentViewModel?.isEditingThread() == true) {
            commonPostCallback?.currentPostDialogHelper?.showExitDialog()
            return
        }
        // With draft content, the user chooses in the dialog. Both choices cancel the pending
        // local save first, then either keep the draft (save) or cancel and keep it (discard).
        if (hasPendingState()) {
            val viewModel = commonPostCallback?.currentViewModel
            val dialogHelper =
                commonPostCallback?.currentPostDialogHelper ?: return
            dialogHelper.showSaveDraftOrDiscardDialog(
                isEditDrafts = viewModel?.hasThreadId() ?: false,
                currentDraftsCount = viewModel?.currentDraftsCount ?: 0,
                screenName = viewModel?.getScreenName(true) ?: "",
                saveDraftCallback = {
                    this@ArticlePublishController.resetStickerFlags()
                    resetCoverState()
                },
                discardCallback = {
                    this@ArticlePublishController.resetStickerFlags()
                    resetPublishState()
                }
            )
            return
        }
        // Nothing to keep: the local draft is deleted and the screen closes.
        commonPostCallback?.currentViewModel?.deleteDraftForLocal()
        commonPostCallback?.availableActivity?.finish()
    }

    /**
     * 主动发布取消时的操作
     */
    fun onPublishCancel() {
        // The local draft is always deleted. The draft helper's cancel steps run only when the
        // body differs from the parameters built now.
        commonPostCallback?.currentViewModel?.deleteDraftForLocal()
        if (commonPostCallback?.currentViewModel?.isBodyChanged(getThreadState()) == true) {
            resetStickerFlags()
            resetPublishState()
        }
    }

    /**
     * 显示封面图选择弹窗
     * @param binding PostBinding
     */
    fun showCoverDialog(binding: PostBinding) {
        // Nothing is shown without a host.
        commonPostCallback?.let { callback ->
            callback.hideFeatureExtends(binding)
            val viewModel = callback.currentViewModel
            val fragment = ThreadsCoverFragment.newInstance(
                viewModel.buildThreadsCoverInfoSet()
            )
            // Choosing a cover stores it on the view model and refreshes the back-press state.
            fragment.setDoneCallback {
                viewModel.coverInfo = it
                refreshPostState(binding)
            }
            // The trailing callback passed to show resets the list's bottom margin to 0.
            callback.currentBottomSheetDialogHelper.show(
                callback.currentChildFragmentManager,
                fragment
            ) {
                callback.modifyRecycleViewMarginBottomForSpecial(
                    binding,
                    0
                )
            }
        }
    }

    val uploading: Boolean
        get() = isUploading

    /**
     * 设置是否全屏
     * @param isFullScreen Boolean
     */
    fun setFullScreen(binding: PostBinding, isFullScreen: Boolean) {
        // The flag is stored before the refresh so that full screen at once reports false.
        this.isFullScreen = isFullScreen
        refreshPostState(binding)
    }

    /**
     * 线程正在提交
     * @param isSubmitting Boolean
     */
    fun setSubmitting(isSubmitting: Boolean) {
        this.submitting = isSubmitting
    }

    val isSubmitting: Boolean
        /**
         * 当前是否处于线程提交状态
         * @return Boolean
         */
        get() = submitting

    /**
     * 检查表情面板是否可见
     * @param binding PostBinding
     * @return Boolean
     */
    fun isStickerPanelShown(binding: PostBinding): Boolean {
        return stickerHelper.isStickerPanelVisible(binding)
    }

    /**
     * 点击表情
     * @param binding PostBinding
     */
    fun showStickerPanel(binding: PostBinding) {
        // Toggles the panel: onBackPressed calls this only while it is visible, which closes it.
        stickerHelper.toggleSticker(binding)
        refreshPostState(binding)
    }

    /**
     * 表情超出数量提示
     */
    fun clearStickers() {
        // Despite its name, this only shows the sticker helper's exceed-count tip; it is the tip
        // callback given to the validator in onPublishClick.
        stickerHelper.showExceedCountTips()
    }

    private fun applySticker(sticker: Sticker) {
        commonPostCallback?.currentViewModel?.logInsertSticker(sticker)
    }

    /**
     * 隐藏表情面板
     * @param binding PostBinding
     */
    fun toggleStickerPanel(binding: PostBinding) {
        // Always dismisses the panel, unlike showStickerPanel, which toggles it.
        stickerHelper.dismissStickerPanel(binding)
        refreshPostState(binding)
    }

    private fun hideAllPanels() {
        // Reloads the draft list and cancels through the draft helper, after a finished publish or
        // an auditing result.
        threadStateHelper.reloadDraftListAndCancel()
    }

    /**
     * 刷新当前的主页页面状态
     * @param binding PostBinding
     */
    fun refreshPostState(binding: PostBinding) {
        // All inputs are read before the full-screen check, so the draft helper and isBodyChanged
        // are queried even in full screen.
        val isShowedFeatureExtendsRV =
            commonPostCallback?.isShowedFeatureExtendsRV(binding) == true
        val isStickerPanelShown = isStickerPanelShown(binding)
        val isEditingThread =
            commonPostCallback?.currentViewModel?.isEditingThread() == true
        val isBodyChanged =
            commonPostCallback?.currentViewModel?.isBodyChanged(getThreadState()) == true
        val hasDraft = hasPendingState()
        if (isFullScreen) {
            changeOnBackPressedCallback.invoke(false)
            return
        }
        // && binds tighter than ||, so a draft counts only while the body is unchanged. With no
        // panels open and no thread edit, a draft with an unchanged body gives true, and a changed
        // body gives false.
        val enabled = isShowedFeatureExtendsRV || isStickerPanelShown || isEditingThread || hasDraft && !isBodyChanged
        changeOnBackPressedCallback.invoke(enabled)
    }

    /**
     * 设置添加链接的回调
     * @param addLinkCallback Function2<AddLinkDialog, String, Boolean>
     */
    fun setAddLinkCallback(addLinkCallback: (AddLinkDialog?, String?) -> Boolean) {
        // Asks the link helper to show the add-link dialog with this done callback.
        linkHelper.showAddLinkDialog(addLinkCallback)
    }

    val isDarkMode: Boolean
        get() {
            // Without a host or activity the result is false. Otherwise it compares the activity
            // against the flag stored by updateEditorSizes.
            val context = commonPostCallback
            if (context != null) {
                context.availableActivity?.let {
                    return ArticleEventParams.isUiModeChanged(
                        it,
                        context.currentViewModel.currentUiModeFlag
                    )
                }
            }
            return false
        }

    fun updateCharacterCount(binding: PostBinding) {
        val ctx = commonToolCallback
        // The counter updates only when the tool callback has a content limit to display.
        if (ctx == null || !ctx.hasDisplayContentLimit()) {
            return
        }
        val vm = commonPostCallback?.currentViewModel
        val adapter = commonPostCallback?.currentThreadAdapter
        adapter?.let {
            // Missing view-model flags are passed as false. A null pair leaves the counter
            // unchanged.
            val pair = it.getMaxItemCount(
                vm?.hasLocalDraftFlag() == true,
                vm?.isThreadLocked() == true,
                vm?.isThreadLocal() == true
            ) ?: return
            val current = pair.first
            val max = pair.second
            val textView = binding.editorPanel.contentLimitText
            textView.text = lengthLimitText(current, max)
            // The count turns to the warning color only above the maximum. For example, 120 of 100
            // is a warning, while 100 of 100 keeps the hint color; applying the color also needs
            // an activity.
            val colorRes = if (current > max) {
                R.color.coui_common_warning_color
            } else {
                R.color.coui_common_hint_color
            }
            commonPostCallback?.availableActivity?.let { activity ->
                textView.setTextColor(ContextCompatBase.getColor(activity, colorRes))
            }
        }
    }

    /**
     * Once the editor's rows are loaded, the character count and the post and preview buttons
     * follow the loaded content.
     */
    fun onLoadDataComplete(binding: PostBinding) {
        updateCharacterCount(binding)
        commonPostCallback?.updatePostPreviewBtnUiState(binding)
    }

    /**
     * Drops the screen and its helpers' references to it when the fragment is destroyed, so no
     * late callback reaches a destroyed screen.
     */
    fun release() {
        stickerHelper.setPostCallback(null)
        userHelper.setHost(null)
        linkHelper.setCommonPostCallback(null)
        // After this, methods that guard on commonPostCallback return early, and the observers and
        // dialog callbacks that read it skip their work.
        commonPostCallback = null
        commonToolCallback = null
    }

    fun bindUserInfo(binding: PostBinding, user: SlimUserInfo?) {
        // After the mention is published, the editor is refocused if the focus manager asks for
        // it.
        userHelper.publish(binding, user) {
            focusEditorIfNeeded(it)
        }
    }

    private fun focusEditorIfNeeded(binding: PostBinding) {
        val context = commonPostCallback ?: return
        val viewModel = context.currentViewModel
        // Focus is restored only when the focus manager reports that it is needed.
        if (viewModel.deleteTaskManager.needsFocus()) {
            // The target index is 1 when the thread category is 2 and 2 for any other category. It
            // is set with two zero arguments.
            val index: Int = if (viewModel.getThreadCategory() == 2) 1 else 2
            viewModel.deleteTaskManager.setFocusPosition(
                index,
                0,
                0
            )
            // The cursor is made visible and focus is requested only when they are missing, so an
            // edit text that is already focused is not disturbed.
            context.getCurrentEditTextForFocus(binding)?.let {
                if (!it.isCursorVisible) {
                    it.isCursorVisible = true
                }
                if (!it.hasFocus()) {
                    it.requestFocus()
                }
            }
        }
    }
}

/*
 * Wires up the post editor's content list. bind stores the host callback, builds the rich-text
 * callback set on the host's view model, sets up the thread adapter and attaches it to the list
 * together with a toolbar-collapse scroll listener. The rich-text callbacks route editor events
 * back into this binder, which reaches the host's adapter, view model, activity and dialog helpers
 * through the stored host field. Popups and panels open through the host's performTaskDelayed
 * instead of immediately. Without a host or a view model, bind only stores the host.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.lengthLimitText
import com.oplus.community.publisher.ui.fragment.circle.CircleFlairListFragment
import com.oplus.community.publisher.ui.fragment.circle.CircleSelectListPanelFragment
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel
import com.oplus.community.resources.R
import com.oplus.richtext.editor.view.ArticleRichEditText

class PublishArticleBinder {

    /**
     * Each bind replaces this field, and the callbacks read it when they run, so callbacks from
     * earlier binds also see the newest host.
     */
    private var host: CommonPostCallback? = null

    /**
     * 初始化帖子内容列表及相关回调
     */
    fun bind(
        binding: PostBinding,
        commonPostCallback: CommonPostCallback?,
        videoActionListener: VideoActionListener?,
        hasShowSoftInput: (() -> Boolean)?,
        insertUserCallback: (() -> Unit)?,
        insertTopicCallback: ((Boolean) -> Unit)?,
        hasDisplayContentLimitCallback: (() -> Boolean)?,
        handleDeleteMediaCallback: ((Int, BaseArticleItem) -> Unit)?
    ) {
        host = commonPostCallback
        commonPostCallback?.let { callback ->
            callback.currentViewModel?.apply {
                // callbackManager and softInputHandler are assigned first because the adapter
                // setup below receives both.
                callbackManager = (
                    createRichTextCallbacks(
                        binding = binding,
                        viewModel = this,
                        videoActionListener = videoActionListener,
                        insertUserCallback = insertUserCallback,
                        insertTopicCallback = insertTopicCallback,
                        hasDisplayContentLimitCallback = hasDisplayContentLimitCallback,
                        handleDeleteMediaCallback = handleDeleteMediaCallback
                    )
                )
                softInputHandler = callback.initSoftInputFocusHandler(binding)
                callback.initExtendParams(binding)
                // 初始化adapter
                callback.currentThreadAdapter?.setup(
                    threadType = getThreadCategory(),
                    contentHints = threadLoadType.params.contentHints ?: "",
                    callbackManager = callbackManager,
                    softInputFocusHandler = softInputHandler,
                    attachmentPickerHandler = attachmentHandler, callArticleDataList = {
                    publishItems
                }, callOwner = {
                    callback.currentLifecycleOwner
                })
                /** 文章发布内容列表 **/
                binding.rvList.apply {
                    // The adapter is attached only after the setup call above has configured it.
                    adapter = callback.currentThreadAdapter
                    // ArticleRichRecyclerView sets its own layout manager when it is created.
                    // Item animations are turned off because toggling items calls
                    // notifyDataSetChanged on the whole list.
                    itemAnimator = null
                    addOnScrollListener(
                        ScrollCollapseListener(hasShowSoftInput, callback, binding)
                    )
                }
            }
        }
    }

    /**
     * Each lambda defers to a binder method or to the host, so its behaviour is resolved when it
     * is called. Example: getInsertedImageStickerParams pairs the first value of the adapter's
     * item range with the host's sticker limit, so a range of (2, 9) and a limit of 4 give (2, 4);
     * without a host it gives (0, 0).
     */
    private fun createRichTextCallbacks(
        binding: PostBinding,
        viewModel: PublishArticleViewModel,
        videoActionListener: VideoActionListener?,
        insertUserCallback: (() -> Unit)?,
        insertTopicCallback: ((Boolean) -> Unit)?,
        hasDisplayContentLimitCallback: (() -> Boolean)?,
        handleDeleteMediaCallback: ((Int, BaseArticleItem) -> Unit)?
    ): RichTextEditorBinder {
        return RichTextEditorBinder.create(
            attachmentPickerHandler = viewModel.attachmentHandler,
            recyclerView = binding.rvList,
            publisherFocusInfoHelper = viewModel.deleteTaskManager,
            publisherDeleteHelper = viewModel.publisherDeleteHelper,
            contentLimitTipsHelper = viewModel.pollState,
            videoActionListener = videoActionListener,
            getThreadId = {
                viewModel.getLoadedThreadId()
            },
            isEditThread = {
                viewModel.isEditingThread()
            },
            collapseToolBar = { host?.collapseToolBar(binding) },
            callUpdateItemViewMiniHeight = { editText, position ->
                bindEditText(viewModel, binding, position, editText)
            },
            showSelectCircleDialog = { pair -> applyCircleSelection(binding, pair) },
            setPostOrPreviewEnable = { updatePreviewButton(binding) },
            handleInsertUser = { triggerInsertUser(insertUserCallback) },
            handleInsertTopic = { triggerInsertTopic(insertTopicCallback) },
            isRichTextPanelShow = { isRichTextPanelShown() },
            scaleImageCallback = { toggleItemChecked(it) },
            showDeleteDialogCallback = { view, item ->
                onDeleteMedia(
                    binding,
                    view,
                    handleDeleteMediaCallback,
                    viewModel, item
                )
            },
            updateContentCount = { _, _ ->
                updateContentLimitHint(binding, hasDisplayContentLimitCallback)
            },
            getInsertedImageStickerParams = { getSelectedCountPair().first to (host?.stickerImageLimitCount ?: 0) },
            displayRichTextToolBarCallback = { hasPollAccess ->
                showMoreFeatureTips(binding, hasPollAccess)
            }
        )
    }

    /**
     * 更新帖文内容限制提示
     */
    private fun updateContentLimitHint(
        binding: PostBinding,
        hasDisplayContentLimitCallback: (() -> Boolean)?
    ) {
        // A null callback counts as false, so the hint is refreshed only when the caller asks for
        // it.
        val hasDisplayLimit = hasDisplayContentLimitCallback?.invoke() == true
        if (!hasDisplayLimit) return
        val viewModel = host?.currentViewModel ?: return
        val adapter = host?.currentThreadAdapter
        // Returns without changing the text when there is no adapter; the pair is (current count,
        // max count).
        val maxWordCount = adapter?.getMaxItemCount(
            isMomentContent = viewModel.hasLocalDraftFlag(),
            isArticleContent = viewModel.isThreadLocked(),
            isPollContent = viewModel.isThreadLocal()
        ) ?: return
        val (currentCount, maxCount) = maxWordCount
        binding.editorPanel.contentLimitText.apply {
            // Example: 120 of 100 uses the warning color and 100 of 100 keeps the hint color,
            // because only a strictly greater count warns. If no activity is available, the text
            // still updates but the color does not.
            text = lengthLimitText(currentCount, maxCount)
            setTextColor(
                ContextCompatBase.getColor(
                    host?.availableActivity ?: return,
                    if (currentCount > maxCount) R.color.coui_common_warning_color else R.color.coui_common_hint_color
                )
            )
        }
    }

    /**
     * 删除txt或图片
     */
    private fun onDeleteMedia(
        binding: PostBinding,
        view: View,
        handleDeleteMediaCallback: ((Int, BaseArticleItem) -> Unit)?,
        viewModel: PublishArticleViewModel,
        item: BaseArticleItem
    ) {
        // The popup opens through the host's delayed task rather than inside the editor callback;
        // without a host nothing opens.
        host?.apply {
            performTaskDelayed(binding, task = {
                showPostDialog(this, view, handleDeleteMediaCallback, item, viewModel)
            })
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun toggleItemChecked(item: BaseArticleItem) {
        val adapter = host?.currentThreadAdapter
        when (val content = item.draftItem) {
            is AttachmentItem -> {
                content.isSelected = !content.isSelected
                adapter?.notifyDataSetChanged()
            }

            is ReplyDraftItem -> {
                if (content.attachmentModel() == null) return
                content.isLocked = !content.isLocked
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun bindEditText(
        viewModel: PublishArticleViewModel,
        binding: PostBinding,
        position: Int,
        editText: ArticleRichEditText
    ) {
        val adapter = host?.currentThreadAdapter
        // The adapter queries are lambdas evaluated by the helper. With no adapter they report no
        // multiple videos, not three items, last index 0 and height 0.
        EditTextPositionHelper.adjustPosition(
            category = viewModel.getThreadCategory(),
            position = position,
            editText = editText,
            detailsRecyclerView = binding.rvList,
            hasMultipleVideos = { adapter?.hasMultipleVideos() == true },
            hasExactlyThreeItems = { adapter?.itemCount == 3 },
            getLastItemIndex = { adapter?.lastIndex ?: 0 },
            findEditTextHeight = {
                adapter?.measureItemHeight(binding.rvList, it) ?: 0
            }
        )
    }

    private fun applyCircleSelection(binding: PostBinding, pair: Pair<Boolean, CircleInfoDTO?>) {
        showCircleSelectPanel(binding, pair)
    }

    private fun updatePreviewButton(binding: PostBinding) {
        host?.updatePostPreviewBtnUiState(binding)
    }

    private fun triggerInsertUser(insertUserCallback: (() -> Unit)?) {
        insertUserCallback?.invoke()
    }

    private fun triggerInsertTopic(insertTopicCallback: ((Boolean) -> Unit)?) {
        // The topic callback always receives true.
        insertTopicCallback?.invoke(true)
    }

    private fun isRichTextPanelShown(): Boolean {
        return host?.isShowRichTextPanel() ?: false
    }

    private fun showCircleSelectPanel(binding: PostBinding, pair: Pair<Boolean, CircleInfoDTO?>) {
        // Deferred through the host like the delete popup; the panel is chosen only when the task
        // runs.
        host?.apply {
            performTaskDelayed(binding = binding, task = {
                showSelectPanel(pair, this@PublishArticleBinder)
            })
        }
    }

    private fun showPostDialog(
        callback: CommonPostCallback,
        view: View,
        deleteMediaCallback: ((Int, BaseArticleItem) -> Unit)?,
        item: BaseArticleItem,
        viewModel: PublishArticleViewModel
    ) {
        // Deletion happens only when the popup is confirmed; nothing opens if the host has no
        // dialog helper.
        callback.currentPostDialogHelper?.apply {
            showDeleteImagePopup(view) {
                onMediaDeleteConfirmed(callback, deleteMediaCallback, item, viewModel)
            }
        }
    }

    private fun onMediaDeleteConfirmed(
        callback: CommonPostCallback,
        deleteMediaCallback: ((Int, BaseArticleItem) -> Unit)?,
        item: BaseArticleItem,
        viewModel: PublishArticleViewModel
    ) {
        callback.currentThreadAdapter?.apply {
            // The index is looked up when the delete is confirmed, not when the popup opened, so
            // it reflects any list changes in between.
            deleteMediaCallback?.invoke(indexOfItem(item), item)
            viewModel.logDeleteImages()
        }
    }

    private fun showMoreFeatureTips(binding: PostBinding, hasPollAccess: Boolean) {
        // Shows the tooltip stored under this key only when poll access is granted; a missing
        // activity gives empty text.
        if (hasPollAccess) {
            host?.apply {
                val content = availableActivity?.getString(R.string.nova_community_feature_more_tips) ?: ""
                this.handleToolTips(binding, "key_publisher_feature_more_tips", content)
            }
        }
    }

    /**
     * 获取当前适配器提供的计数，缺省为 (0, 0)
     */
    private fun getSelectedCountPair(): Pair<Int, Int> {
        return host?.currentThreadAdapter?.getItemRange() ?: (0 to 0)
    }

    /**
     * 展示圈子选择面板
     */
    private fun showSelectPanel(
        pair: Pair<Boolean, CircleInfoDTO?>,
        binder: PublishArticleBinder
    ) {
        val circleInfo = pair.second
        // The flair list is used only when the flag is true and a circle is present; otherwise the
        // selection list is used. Example: (true, null) falls back to the selection list.
        val targetPanel: COUIPanelFragment = (if (pair.first && circleInfo != null) {
            CircleFlairListFragment.newInstance(false, circleInfo)
        } else {
            null
        }) ?: CircleSelectListPanelFragment()

        // The panel is created before this check and is discarded if the host has no child
        // fragment manager.
        val childFragmentManager = binder.host?.currentChildFragmentManager ?: return
        binder.host?.currentBottomSheetDialogHelper?.showPanel(childFragmentManager, targetPanel)
    }

    /**
     * 列表开始拖动且软键盘显示时收起工具栏
     **/
    class ScrollCollapseListener(
        private val hasShowSoftInput: (() -> Boolean)?,
        private val host: CommonPostCallback,
        private val binding: PostBinding
    ) : RecyclerView.OnScrollListener() {
        /**
         * Reacts only to the change into dragging, not to settling, and a missing soft-input check
         * counts as hidden.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return
            if (hasShowSoftInput?.invoke() == true) {
                host.collapseToolBar(binding)
            }
        }
    }
}

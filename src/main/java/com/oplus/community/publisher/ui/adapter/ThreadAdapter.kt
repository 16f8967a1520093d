/*
 * Displays and edits the list of blocks that make up a post being composed, such as circle, title,
 * text, image, video, poll option, poll add button, poll timer and dividers. It never keeps its
 * own copy of the list: every access goes through the supplied provider, so changes made here are
 * made to the caller's list, and the caller's changes show up here. Each item's viewType is a
 * layout id, which onCreateViewHolder maps to a holder class. Attachment progress finds the
 * matching row and refreshes it, either partially with the "uploadAttachment" payload or fully.
 * Poll options are renumbered before they are added or removed, and bulk edits are handed to the
 * utility objects, which call back for a full refresh.
 */
package com.oplus.community.publisher.ui.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.InsertTextData
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.publisher.ui.adapter.viewholder.ArticleContentViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.ArticleImageViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.ArticlePollOptionViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.ArticleTitleViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.ArticleVideoNormalViewHolder
import com.dalreren.perftest.BaseBindingViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.CircleItemViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.DividerItemViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.HiddenContentDividerViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.ImageMultiItemViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.PollAddItemViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.PollTimerItemViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.VideoLinkItemViewHolder
import com.oplus.community.publisher.ui.entry.callback.PublisherCallbackManager
import com.oplus.community.publisher.ui.entry.uimodel.ThreadItemUiType
import com.oplus.community.publisher.ui.utils.PublisherAttachmentUtils
import com.oplus.community.publisher.ui.utils.PublisherItemsBindUtils
import com.oplus.community.publisher.ui.utils.PublisherItemsInsertUtils
import com.oplus.community.publisher.ui.utils.PublisherItemsRemoveUtils
import com.oplus.community.publisher.ui.utils.PollOptionLabelUtils
import com.oplus.community.publisher.ui.helper.PublisherItemHelper
import com.dalreren.perftest.SoftInputFocusHandler
import picker.AttachmentHandler
import databinding.ArticleImageBinding
import itemdata.PollAddBean
import itemdata.PollInfo
import com.dalreren.perftest.PollOptionItem
import itemdata.ArticleBean
import itemdata.VideoMediaItem
import itemdata.RichTextArticleBean
import itemdata.ArticleImageBean
import itemmodel.PublisherItemBean
import itemmodel.contentLength
import itemmodel.countPair
import itemmodel.itemAt
import logger.DebugLog
import com.oplus.richtext.editor.view.ArticleRichRecyclerView

/**
 * 发帖界面适配器，负责展示和管理不同类型（圈子、标题、文本、图片、视频、投票等）的编辑项，
 * 并负责分发回调与刷新 UI。
 *
 * @property threadType 当前编辑内容的类型
 * @property contentHints 当前编辑内容的类型提示 hint
 * @property callbackManager 适配子项与外部回调的总入口
 * @property softInputFocusHandler 软输入焦点控制器
 * @property attachmentPickerHandler 发起附件选取请求的的控制器
 * @property callArticleDataList ArticleList来源
 * @property callOwner 请求生命周期拥有者
 */
class ThreadAdapter(
    private val threadType: Int,
    private val contentHints: String,
    private val callbackManager: PublisherCallbackManager?,
    private val softInputFocusHandler: SoftInputFocusHandler?,
    private val attachmentPickerHandler: AttachmentHandler?,
    private val callArticleDataList: () -> MutableList<PublisherItemBean>,
    private val callOwner: () -> LifecycleOwner
) : RecyclerView.Adapter<BaseBindingViewHolder<*>>() {
    /**
     * Calls the provider on every read, so each method sees whatever list the provider returns at
     * that moment.
     */
    private val articleDataList: MutableList<PublisherItemBean> get() = callArticleDataList()

    /**
     * Uses the contentLength extension, not size, so this value is kept apart from getItemCount
     * and is what the content-length limit checks compare.
     */
    private val articleDataListSize
        get() = articleDataList.contentLength()

    /**
     * Assumes position is inside the list; the payload bind path uses it to read the bound item's
     * attachment.
     */
    private fun getItemData(position: Int): ArticleBean {
        return articleDataList[position].itemData
    }

    /**
     * 根据传入的附件模型查找对应视图项的位置。
     *
     * @param attachmentUiModel 需要查找的附件模型。
     * @return 匹配项的位置；若未找到则返回 null。
     */
    private fun findAttachmentPosition(attachmentUiModel: AttachmentUiModel): Int? {
        // Stops at the first matching row. Image and video rows match on the attachment alone,
        // while poll options must first have the same optionId as the incoming model.
        articleDataList.forEachIndexed { index, publisherItemBean ->
            when (val item = publisherItemBean.itemData) {
                is VideoMediaItem, is ArticleImageBean -> {
                    // The match check also copies the incoming state into the stored attachment,
                    // so a lookup here updates the data as well as finding the row.
                    if (updateAttachmentIfMatches(item.attachmentUiModel, attachmentUiModel)) {
                        return index
                    }
                }

                is PollOptionItem -> {
                    // takeIf is called on the adapter itself, so it only acts as a gate: the block
                    // runs only when the option ids are equal.
                    takeIf { item.optionId == attachmentUiModel.optionId }?.let {
                        if (updateAttachmentIfMatches(item.attachmentUiModel, attachmentUiModel)) {
                            return index
                        }
                    }
                }

                else -> Unit
            }
        }

        // Null means no row holds this attachment, and callers then skip the refresh.
        return null
    }

    /**
     * 遍历投票选项，返回 (投票选项数, 最后一个选项的索引)。
     * 同时刷新每个选项的标签文本和序号。
     */
    private fun refreshPollOptionIndices(): Pair<Int, Int> {
        // Options are counted in list order starting at 1, so after a removal the labels and
        // orders close the gap. For example, removing the second of three options renumbers the
        // last one from 3 to 2.
        var optionCount = 0
        // Stays 0 when the list has no poll option, so addPollOption then inserts at position 1.
        var lastIndex = 0
        articleDataList.forEachIndexed { index, item ->
            when (val content = item.itemData) {
                is PollOptionItem -> {
                    optionCount++
                    content.label = PollOptionLabelUtils.getLabel(optionCount)
                    content.order = optionCount
                    lastIndex = index
                }
                else -> Unit
            }
        }
        return optionCount to lastIndex
    }

    /**
     * 当附件模型匹配时同步刷新数据并返回 true，否则返回 false。
     */
    private fun updateAttachmentIfMatches(
        originAttachment: AttachmentUiModel?,
        currentAttachment: AttachmentUiModel
    ): Boolean {
        // An item with no attachment can never match.
        if (originAttachment == null) return false

        // The stored model is only overwritten once isSameAttachment confirms both refer to the
        // same attachment.
        if (!originAttachment.isSameAttachment(currentAttachment)) return false

        // 更新原有的展示数据
        originAttachment.updateFrom(currentAttachment)
        // Returning true lets findAttachmentPosition stop and report this index.
        return true
    }

    /**
     * 局部刷新指定位置 item
     */
    fun notifyAttachmentUploading(attachmentUiModel: AttachmentUiModel) {
        // The payload reaches the three-argument onBindViewHolder, which only switches the
        // progress views on instead of rebinding the whole row.
        findAttachmentPosition(attachmentUiModel)?.let {
            notifyItemChanged(it, "uploadAttachment")
        }
    }

    /**
     * 局部刷新指定位置 item
     */
    fun notifyAttachmentChanged(attachmentUiModel: AttachmentUiModel) {
        // No payload, so the holder rebinds fully through bind.
        findAttachmentPosition(attachmentUiModel)?.let {
            notifyItemChanged(it)
        }
    }

    /**
     * 更新附件对应的数据项，刷新 UI 并触发附件上传
     */
    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun updateUIAndUploadAttachment(attachmentUiModel: AttachmentUiModel) {
        // Same update as updateUIForAttachment, plus a callback that asks the item action callback
        // to start an upload for the affected item, with clickAdd false.
        PublisherAttachmentUtils.updateAttachment(
            articleDataList,
            attachmentUiModel,
            {
                callbackManager?.itemActionCallback?.handleUploadAttachment(
                    clickAdd = false,
                    item = it
                )
            },
            { position -> notifyItemChanged(position) }
        )
    }

    /**
     * 更新附件对应的数据项并刷新 UI
     */
    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun updateUIForAttachment(attachmentUiModel: AttachmentUiModel) {
        // Only the refresh callback is passed, so no upload is started here.
        PublisherAttachmentUtils.updateAttachment(
            articleDataList,
            attachmentUiModel,
            notifyItemChanged = { position -> notifyItemChanged(position) })
    }

    /**
     * Delegates to the itemAt extension rather than indexing the list directly.
     */
    fun getItem(index: Int): PublisherItemBean {
        return articleDataList.itemAt(index)
    }

    /**
     * Delegates to the countPair extension on the shared list.
     */
    fun getCountPair() = articleDataList.countPair()

    override fun getItemCount(): Int {
        // The real row count, which can differ from articleDataListSize, the content length.
        return articleDataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The stored viewType is a ThreadItemUiType layout id, and onCreateViewHolder compares
        // against those ids.
        return articleDataList[position].viewType
    }

    /**
     * Relies on the items' equality, and returns -1 when the item is absent.
     */
    fun indexOfItem(item: PublisherItemBean): Int {
        return articleDataList.indexOf(item)
    }

    /**
     * Returns -1 for an empty list.
     */
    fun getLastIndex(): Int {
        return articleDataList.size - 1
    }

    /**
     * Pairs the current content length with the limit for the chosen content kind, for example
     * (120, limit).
     */
    fun getContentCountPair(isMomentContent: Boolean, isArticleContent: Boolean, isPollContent: Boolean) =
        articleDataListSize to PublisherItemsBindUtils.getContentMaxLength(
            isMomentContent = isMomentContent,
            isArticleContent = isArticleContent,
            isPollContent = isPollContent
        )

    /**
     * 根据本地附件 Uri 查找对应的数据项。
     *
     * @param uri 需要匹配的本地附件 Uri。
     * @return 匹配到的位置与数据项；若无匹配项则返回 null。
     */
    fun findLocalAttachmentByUri(uri: Uri): Pair<Int, PublisherItemBean>? {
        // Only video items are checked. Any other item, or a video with no attachment or no local
        // info, gives a null that cannot equal a real uri.
        return articleDataList.withIndex().firstNotNullOfOrNull { (index, item) ->
            val attachment = when (val itemModel = item.itemData) {
                is VideoMediaItem -> itemModel.attachment
                else -> null
            }

            // Compares against originalUri, whereas clearAttachmentByUri compares localUri.
            val uriMatches = attachment?.localInfo?.originalUri == uri
            if (!uriMatches) return@firstNotNullOfOrNull null

            // Returns the first matching index and its item, and the search ends there.
            index to item
        }
    }

    /**
     * Returns true and shows the toast if inserting [insertData] would exceed the content length limit.
     */
    fun canInsertData(
        isMomentContent: Boolean,
        isArticleContent: Boolean,
        isPollContent: Boolean,
        insertData: InsertTextData,
        toast: () -> Unit
    ): Boolean {
        // replaceData size: shown text length + 2
        val replaceDataLength = insertData.showText().length + 2

        // current Article ListSize + replaceDataLength > const contentLengthCount
        // can't insert data
        val canInsert = (articleDataListSize + replaceDataLength) > PublisherItemsBindUtils.getContentMaxLength(
            isMomentContent = isMomentContent,
            isArticleContent = isArticleContent,
            isPollContent = isPollContent
        )
        // For example, if the current length is 990, the shown text is 9 characters long (11 with
        // the extra 2) and the limit is 1000, then 1001 > 1000, so the toast runs and true is
        // returned. A return of false means there is room, and no toast is shown.
        if (canInsert) toast()
        return canInsert
    }

    /**
     * 是否存在多个[RichTextArticleBean]
     */
    fun hasMultipleMultiItems(): Boolean {
        // Counts RichTextArticleBean items and returns true as soon as the second is seen, without
        // scanning the rest.
        var count = 0
        articleDataList.forEach {
            val contentItem = it.itemData
            if (contentItem is RichTextArticleBean) count++
            if (count > 1) return true
        }
        return false
    }

    /**
     * Measures the height of a newly created item view for the view type at a specified position.
     *
     * @param position The position of the item in the list to measure.
     * @return The measured height of the item view, or 0 if the position is out of bounds.
     */
    fun measureItemHeight(richRecyclerView: ArticleRichRecyclerView, position: Int): Int {
        // Out-of-range positions give 0 rather than throwing.
        if (position !in articleDataList.indices) return 0
        // Builds a fresh holder for the position's view type. It is used only for measuring and is
        // never bound or handed to the RecyclerView.
        val viewHolder = onCreateViewHolder(richRecyclerView, getItemViewType(position))
        val model = articleDataList[position]
        // 宽度使用 AT_MOST，高度使用 UNSPECIFIED
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(richRecyclerView.width, View.MeasureSpec.AT_MOST)
        // UNSPECIFIED lets the view report its natural height, while AT_MOST keeps it no wider
        // than the RecyclerView.
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        viewHolder.itemView.measure(widthMeasureSpec, heightMeasureSpec)
        return viewHolder.itemView.measuredHeight
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int) {
        // Full bind: the holder receives the whole PublisherItemBean.
        holder.bind(articleDataList[position])
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        // RecyclerView passes an empty payload list for ordinary changes, so those fall through to
        // the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0] == "uploadAttachment") {
            // Each branch hides the retry or failure hints and shows the upload progress, leaving
            // the rest of the row as it was.
            when (holder) {
                is ArticleImageViewHolder -> {
                    (holder.dataBinding as? ArticleImageBinding)?.let {
                        // This return leaves onBindViewHolder entirely when the item has no
                        // attachment.
                        val attachment = getItemData(position).attachmentUiModel ?: return
                        it.ivRefresh.visibility = View.GONE
                        it.progress.visibility = View.VISIBLE
                        it.progress.progress = attachment.uploadProgress
                    }
                }

                is ArticlePollOptionViewHolder -> {
                    holder.dataBinding?.let {
                        val attachment = getItemData(position).attachmentUiModel ?: return
                        it.layoutAttachment.ivRefresh.visibility = View.GONE
                        it.layoutAttachment.progress.visibility = View.VISIBLE
                        it.layoutAttachment.progress.progress = attachment.uploadProgress
                    }
                }

                is ArticleVideoNormalViewHolder -> {
                    holder.dataBinding?.let {
                        val attachment = getItemData(position).attachmentUiModel ?: return
                        it.tvUploadFailHints.visibility = View.GONE
                        it.tvUploadAgainHints.visibility = View.GONE
                        it.progress.visibility = View.VISIBLE
                        it.progress.setProgress(attachment.uploadProgress)
                    }
                }
            }
        }
    }

    /**
     * viewType is the layout id stored on each item. callOwner is called for each holder that
     * needs a lifecycle owner, so every holder gets the current owner.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        return when (viewType) {
            ThreadItemUiType.CircleItem.getLayoutId() -> {
                CircleItemViewHolder(parent, callbackManager)
            }

            ThreadItemUiType.TitleItem.getLayoutId() -> {
                ArticleTitleViewHolder(parent, callOwner(), callbackManager, softInputFocusHandler)
            }

            ThreadItemUiType.ContentItem.getLayoutId() -> {
                ArticleContentViewHolder(parent, callOwner(), callbackManager, softInputFocusHandler)
            }

            ThreadItemUiType.ImageItem.getLayoutId() -> {
                ArticleImageViewHolder(threadType, parent, callbackManager)
            }

            ThreadItemUiType.VideoItem.getLayoutId() -> {
                ArticleVideoNormalViewHolder(parent, callbackManager, callOwner())
            }

            ThreadItemUiType.VideoLinkItem.getLayoutId() -> {
                VideoLinkItemViewHolder(parent, callbackManager, callOwner())
            }

            ThreadItemUiType.PollOptionItem.getLayoutId() -> {
                ArticlePollOptionViewHolder(parent, callOwner(), callbackManager, softInputFocusHandler)
            }

            ThreadItemUiType.PollAddItem.getLayoutId() -> {
                PollAddItemViewHolder(parent, callbackManager)
            }

            ThreadItemUiType.PollTimerItem.getLayoutId() -> {
                PollTimerItemViewHolder(parent, callbackManager)
            }

            ThreadItemUiType.ImageMultiItem.getLayoutId() -> {
                ImageMultiItemViewHolder(parent, callbackManager, attachmentPickerHandler)
            }

            ThreadItemUiType.DividerItem.getLayoutId() -> {
                DividerItemViewHolder(parent, callbackManager)
            }

            ThreadItemUiType.HiddenContentDividerItem.getLayoutId() -> {
                HiddenContentDividerViewHolder(parent, callbackManager)
            }

            else -> {
                // Any unrecognised view type falls back to a text content holder instead of
                // failing.
                ArticleContentViewHolder(parent, callOwner(), callbackManager, softInputFocusHandler)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun removeMultiItem(deleteItemList: List<Int>) {
        // The utility edits the shared list using the thread type and hint, then calls back for a
        // full refresh, since several positions may shift.
        PublisherItemsRemoveUtils.removeMultiItem(
            threadType,
            contentHints,
            articleDataList,
            deleteItemList
        ) {
            notifyDataSetChanged()
        }
    }

    /**
     * 根据Uri 清除对应Uri 的本地附件
     */
    @MainThread
    fun clearAttachmentByUri(uri: Uri) {
        // Only poll options are compared, using their local uri. The predicate clears the
        // attachment as a side effect, and indexOfFirst stops after the first match, so at most
        // one option is cleared.
        val updatedPosition =
            articleDataList.indexOfFirst { item ->
                when (val content = item.itemData) {
                    is PollOptionItem -> {
                        val attachmentForOption = content.attachment
                        val uris = attachmentForOption?.localInfo?.localUri
                        if (uris == uri) {
                            content.attachment = null
                            true
                        } else {
                            false
                        }
                    }

                    else -> false
                }
            }

        // -1 means nothing was cleared, so there is no refresh and no enable check.
        if (updatedPosition > -1) {
            notifyItemChanged(updatedPosition)
            // The enable callback is notified after the change, since the option's attachment is
            // now gone.
            callbackManager?.itemActionCallback?.handleEnable()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun setData(articleList: List<PublisherItemBean>) {
        // The utility fills the shared list from articleList and may ask for uploads per item
        // through the first callback, before a single full refresh.
        PublisherItemsInsertUtils.setData(
            threadType,
            contentHints,
            articleDataList,
            articleList,
            {
                callbackManager?.itemActionCallback?.handleUploadAttachment(
                    clickAdd = false,
                    item = it
                )
            },
            {
                notifyDataSetChanged()
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun updateAttachmentItem(
        recyclerView: ArticleRichRecyclerView,
        attachmentUiModel: AttachmentUiModel,
        item: PublisherItemBean?
    ) {
        // Only poll option items are handled; any other item, or null, is ignored.
        val pollOptionItem = item?.itemData as? PollOptionItem

        if (pollOptionItem != null) {
            val position = articleDataList.indexOf(item)
            // A new attachment is stored as given. An existing one keeps its other state and only
            // takes the new localInfo.
            if (pollOptionItem.attachment == null) {
                pollOptionItem.attachment = attachmentUiModel
            } else {
                pollOptionItem.attachment?.localInfo = attachmentUiModel.localInfo
            }

            // Stamps the option's id onto the attachment, because findAttachmentPosition only
            // pairs poll options whose optionId matches the incoming model.
            pollOptionItem.attachment?.optionId = pollOptionItem.optionId

            // 投票选项 触发Enable
            callbackManager?.itemActionCallback?.handleEnable()

            // Refresh and scroll happen before the upload request, so the row shows the new
            // attachment before progress arrives.
            notifyItemChanged(position)
            recyclerView.scrollToPosition(position)
            callbackManager?.itemActionCallback?.handleUploadAttachment(
                clickAdd = false,
                item = item
            )
        }
    }

    /**
     * 更新选择的圈子状态。
     *
     * @param circleInfo 需要更新的圈子信息。
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateChooseCircleState(circleInfo: CircleInfoDTO) {
        // The utility updates the circle item in the shared list and reports which positions to
        // refresh.
        PublisherAttachmentUtils.updateChooseCircleState(
            articleDataList,
            circleInfo,
            notifyItemChanged = { position -> notifyItemChanged(position) })
    }

    /**
     * 更新投票计时项的选中位置，变化时刷新该项
     */
    @MainThread
    fun setTimerValue(timerItem: PublisherItemBean, itemPosition: Int) {
        // Does nothing unless the item holds PollInfo.
        val timer = timerItem.itemData as? PollInfo ?: return
        // Returns early when the selection is unchanged, skipping both the refresh and the enable
        // callback.
        if (itemPosition == timer.selectedPosition) return

        timer.selectedPosition = itemPosition
        notifyItemChanged(articleDataList.indexOf(timerItem))

        callbackManager?.itemActionCallback?.handleEnable()
    }

    /**
     * 移除指定 Item
     */
    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun removePollOption(
        removeItem: PublisherItemBean,
        modifyPollOptionTopMargin: (List<PublisherItemBean>) -> Unit
    ) {
        // Any exception, such as removeAt(-1) when the item is not in the list, is caught and
        // logged, so the list may be left partly changed.
        try {
            articleDataList.removeAt(articleDataList.indexOf(removeItem))
            // Renumbers the remaining options so that labels and orders stay consecutive.
            refreshPollOptionIndices()

            // The Add button is expected second from the end. For example, with 6 items left the
            // check reads index 4, and if that is not a PollAddBean, a new Add item is inserted at
            // index 5, pushing the former last item to 6.
            val lastItemIndex = articleDataList.size - 1
            // 倒数第二项如果不是ADD按钮，需要重新添加
            val lastItem = articleDataList[lastItemIndex - 1]
            val isNotAddItem = lastItem.itemData !is PollAddBean
            if (isNotAddItem) {
                articleDataList.add(lastItemIndex, PublisherItemHelper.toPublisherItem(PollAddBean.create()))
            }

            // 移除选项之后更新UI
            modifyPollOptionTopMargin(articleDataList)
            notifyDataSetChanged()
            // 投票选项 触发Enable
            callbackManager?.itemActionCallback?.handleEnable()
        } catch (_: Exception) {
            DebugLog.error("removePollOption", " removePollOption error")
        }
    }

    /**
     * 新选项插入在最后一个投票选项之后
     * @param modifyPollOptionTopMargin 添加选项后用于调整选项间距的回调
     *
     * @return InsertPosition
     */
    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun addPollOption(
        modifyPollOptionTopMargin: (List<PublisherItemBean>) -> Unit
    ): Int {
        // Renumbers the existing options first, so the first value is the current option count and
        // the new label follows it.
        val result = refreshPollOptionIndices()
        val lastPollOptionPosition = result.second
        // The new option goes right after the last one. For example, with options at 3 to 5 it
        // lands at 6 with order 4.
        val insertData = lastPollOptionPosition + 1

        articleDataList.add(
            insertData,
            PublisherItemHelper.toPublisherItem(
                PollOptionItem.create(
                    label = PollOptionLabelUtils.getLabel(result.first + 1)
                ).apply {
                    order = result.first + 1
                }
            )
        )

        // 添加第10个选项后移除Add按钮
        if (result.first == 9) {
            // A count of 9 before the insert means the new option is the tenth. The item second
            // from the end, which is expected to be the Add button, is then removed so that no
            // more can be added.
            articleDataList.removeAt(articleDataList.size - 2)
        }

        // 回调调整选项间距
        modifyPollOptionTopMargin(articleDataList)
        notifyDataSetChanged()

        // Returns the position where the option was inserted, so the caller can scroll to it or
        // focus it.
        return insertData
    }

}

/*
 * Drives the post editor's RecyclerView, where each row is a BaseArticleItem whose layoutId
 * doubles as the view type for picking a holder. setup must run first: it stores the thread type,
 * hints, callbacks and the providers that supply the list and the lifecycle owner. Every mutator
 * edits the provided list in place, then notifies RecyclerView, often with a full refresh. Many
 * mutators also ask the rich-text handler to re-check enable state or to start an upload. Upload
 * progress travels as an "uploadAttachment" payload, so that partial bind only updates the
 * progress views.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.publisher.ui.adapter.viewholder.ArticleVideoNormalViewHolder
import com.oplus.community.publisher.ui.adapter.viewholder.ArticleVideoYoutubeViewHolder
import com.oplus.community.publisher.ui.entry.uimodel.ThreadItemUiType
import com.oplus.community.publisher.ui.utils.PublisherItemsInsertUtils
import com.oplus.richtext.editor.view.ArticleRichRecyclerView
import java.util.ArrayList

class PublisherItemsAdapter : RecyclerView.Adapter<ArticleItemViewHolder<*>>(), PublisherDeleteHelper.Rows {
    private var threadType: Int = 0
    private var contentHints: String = ""
    private var callbackManager: RichTextEditorBinder? = null
    private var softInputFocusHandler: SoftInputFocusHandler? = null
    private var attachmentPickerHandler: AttachmentListener? = null
    /**
     * Invoked on every access and never cached, so the adapter always works on whatever list the
     * provider returns at that moment.
     */
    private var articleListProvider: ZeroArgFunction<out MutableList<BaseArticleItem>>? = null
    private var ownerProvider: ZeroArgFunction<out LifecycleOwner>? = null

    /**
     * When no provider is set, each read returns a new empty list, so edits made before setup are
     * lost.
     */
    private val articleList: MutableList<BaseArticleItem>
        get() = articleListProvider?.invoke() ?: ArrayList()

    /**
     * Recomputed from the current list on every read.
     */
    private val itemCountOfArticles: Int
        get() = articleList.countContent()

    /**
     * Throws when position is outside the current list.
     */
    private fun getDraftItemAt(position: Int): BaseDraftItem = articleList[position].draftItem

    /**
     * Linear scan that returns null instead of -1 when nothing matches. The match test also copies
     * local info into the matched item's attachment, so a lookup refreshes the stored model as a
     * side effect.
     */
    private fun indexOfAttachment(attachmentUiModel: AttachmentUiModel): Int? {
        val index = articleList.indexOfFirst { isSameAttachmentItem(it.draftItem, attachmentUiModel) }
        if (index >= 0) {
            return index
        }
        return null
    }

    /**
     * Gives each ReplyDraftItem, in list order, a 1-based number and the hint for that number. It
     * returns the option count and the last option's position. For example, [title, A, B, add]
     * yields A=1, B=2 and the pair (2, 2). With no options it yields (0, 0).
     */
    private fun renumberPollOptions(): Pair<Int, Int> {
        var pollIndex = 0
        var lastPosition = 0
        articleList.forEachIndexed { index, tempItem ->
            val item = tempItem.draftItem
            if (item is ReplyDraftItem) {
                // The hint uses pollIndex + 1 before the increment, so the hint and the stored
                // index name the same number.
                item.hints = PollPopupHelper.getPollOptionHint(pollIndex + 1)
                pollIndex++
                item.index = pollIndex
                lastPosition = index
            }
        }
        return Pair(pollIndex, lastPosition)
    }

    /**
     * A poll option must first match on index == specialFlag, which bindPickedAttachment sets, and
     * only then on the local attachment. Image and attachment items are checked by their
     * attachment model alone. Any other row type never matches.
     */
    private fun isSameAttachmentItem(tempItem: BaseDraftItem, attachmentUiModel: AttachmentUiModel): Boolean {
        return when (tempItem) {
            is ReplyDraftItem -> {
                if (tempItem.index != attachmentUiModel.specialFlag) {
                    false
                } else {
                    updateAttachment(tempItem.attachment, attachmentUiModel)
                }
            }
            is ImageItemContent,
            is AttachmentItem -> updateAttachment(tempItem.attachmentModel(), attachmentUiModel)
            else -> false
        }
    }

    private fun updateAttachment(
        originAttachment: AttachmentUiModel?,
        currentAttachment: AttachmentUiModel,
    ): Boolean {
        // A null stored attachment never matches. On a match, the incoming model's local info is
        // copied into the stored one, so later binds read it.
        return if (originAttachment?.isSameLocalAttachment(currentAttachment) == true) {
            originAttachment.copyLocalInfoFrom(currentAttachment)
            true
        } else {
            false
        }
    }

    override fun onBindViewHolder(
        holder: ArticleItemViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means RecyclerView wants a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // Only the first payload is checked. Any other payload, or any holder type outside these
        // branches, leaves the row untouched.
        if (payloads[0] == "uploadAttachment") {
            when (holder) {
                is ArticleImageViewHolder2 -> {
                    val dataBind = holder.dataBinding
                    // Image holders whose binding is another type get no progress update.
                    if (dataBind !is ArticleItemBinding2) {
                        return
                    }
                    val attachment = getDraftItemAt(position).attachmentModel() ?: return

                    // Each branch hides the idle icon or paused text and shows the progress bar at
                    // the attachment's uploadPercent.
                    dataBind.iconPrimary.visibility = View.GONE
                    dataBind.progressIndicator.visibility = View.VISIBLE
                    dataBind.progressIndicator.progress = attachment.uploadPercent
                }
                is PollViewHolder -> {
                    val dataBind = holder.dataBinding ?: return
                    // Only a poll option's own attachment feeds this progress bar.
                    val attachment = (getDraftItemAt(position) as? ReplyDraftItem)?.attachment ?: return

                    dataBind.imageItem.iconPrimary.visibility = View.GONE
                    dataBind.imageItem.progressIndicator.visibility = View.VISIBLE
                    dataBind.imageItem.progressIndicator.progress = attachment.uploadPercent
                }
                is ArticleVideoNormalViewHolder -> {
                    val dataBind = holder.dataBinding ?: return
                    val attachment = getDraftItemAt(position).attachmentModel() ?: return
                    dataBind.pausedTitle.visibility = View.GONE
                    dataBind.pausedHint.visibility = View.GONE
                    dataBind.progressIndicator.visibility = View.VISIBLE
                    dataBind.progressIndicator.progress = attachment.uploadPercent
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ArticleItemViewHolder<*> {
        // Each key here must match getItemViewType, which returns the row's layoutId. An unknown
        // type falls back to a rich-text holder.
        return when (viewType) {
            ThreadItemUiType.CircleItem.layoutId -> CircleItemViewHolder(parent, callbackManager)
            ThreadItemUiType.TitleItem.layoutId -> ArticleTitleViewHolder2(parent, callbackManager, softInputFocusHandler)
            ThreadItemUiType.ContentItem.layoutId -> ArticleRichViewHolder(parent, callbackManager, softInputFocusHandler)
            ThreadItemUiType.ImageItem.layoutId -> ArticleImageViewHolder2(threadType, parent, callbackManager)
            // Video holders get the lifecycle owner at creation time; it is null when no owner
            // provider is set.
            ThreadItemUiType.VideoItem.layoutId -> ArticleVideoNormalViewHolder(parent, callbackManager, ownerProvider?.invoke())
            ThreadItemUiType.VideoLinkItem.layoutId -> ArticleVideoYoutubeViewHolder(parent, callbackManager, ownerProvider?.invoke())
            ThreadItemUiType.PollOptionItem.layoutId -> PollViewHolder(parent, callbackManager, softInputFocusHandler)
            ThreadItemUiType.PollAddItem.layoutId -> PollAddViewHolder(parent, callbackManager)
            ThreadItemUiType.PollTimerItem.layoutId -> PollTimerViewHolder(parent, callbackManager)
            ThreadItemUiType.ImageMultiItem.layoutId -> ArticleMultiImageViewHolder(parent, callbackManager, attachmentPickerHandler)
            ThreadItemUiType.DividerItem.layoutId -> ArticleDividerViewHolder(parent, callbackManager)
            ThreadItemUiType.HiddenContentDividerItem.layoutId ->
                ArticleHiddenSeparatorViewHolder(parent, callbackManager)
            else -> return ArticleRichViewHolder(parent, callbackManager, softInputFocusHandler)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    override fun removeItems(deleteItemList: List<Int>) {
        // The helper receives the thread type and hints along with the list and positions, and
        // calls back for a full refresh.
        ArticleListUpdater.updateArticles(
            threadType,
            contentHints,
            articleList,
            deleteItemList,
        ) {
            notifyDataSetChanged()
        }
    }

    /**
     * 清除指定的本地图片
     */
    @MainThread
    fun clearLocalAttachment(uri: Uri) {
        // -1 marks "no poll option matched".
        var firstIndex = -1

        // Only poll options are checked, by the display URI of their local attachment. The loop
        // stops at the first match, so at most one option is cleared per call.
        for ((index, pollItem) in articleList.withIndex()) {
            val item = pollItem.draftItem
            if (item is ReplyDraftItem) {
                val imageUriUrl = if ((item.attachment?.localAttachmentInfo) != null) {
                    item.attachment?.localAttachmentInfo?.displayUri
                } else {
                    null
                }
                if (imageUriUrl == uri) {
                    firstIndex = index
                    item.attachment = null
                    break
                }
            }
        }

        // Only a matched row is redrawn and triggers an enable re-check.
        if (firstIndex > -1) {
            notifyItemChanged(firstIndex)
            callbackManager?.richTextEditorHandler?.handleEnable()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun removePollOption(
        removeItem: BaseArticleItem,
        modifyPollOptionTopMargin: Invoker<in List<BaseArticleItem>, Unit>,
    ) {
        // Any exception is logged and swallowed, which can leave the list partly changed. An item
        // absent from the list gives removeAt(-1), which throws.
        try {
            var removePosition = articleList.indexOf(removeItem)

            articleList.removeAt(removePosition)

            // 删除之后需要重新排序
            renumberPollOptions()

            // Expects the add row to sit just before the last row. When the removal left an option
            // there instead, as after the 10-option cap dropped the add row, the add row is put
            // back before the last row.
            var addTipsItem =
                articleList[articleList.size - 2].draftItem !is PollAddItem
            if (addTipsItem) {
                articleList.add(
                    articleList.size - 1,
                    ItemUiModelFactory.wrap(
                        PollAddItem.create(),
                    ),
                )
            }

            // Margins are adjusted by the caller only after renumbering and the add-row check, so
            // they see the final list.
            modifyPollOptionTopMargin.invoke(articleList)

            notifyDataSetChanged()

            callbackManager?.richTextEditorHandler?.handleEnable()
        } catch (exception: Exception) {
            Logger.error("removePollOption", " removePollOption error")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun insertArticles(articleList: List<BaseArticleItem>) {
        // this.articleList is the adapter's list and the parameter is the incoming items. The
        // helper is given the thread type and hints, a callback that starts an upload for an item
        // it hands back, and a full refresh.
        PublisherItemsInsertUtils.insertItems(
            threadType,
            contentHints,
            this.articleList,
            articleList,
            { item ->
                callbackManager?.richTextEditorHandler?.handleUploadAttachment(
                    false,
                    item,
                )
            },
        ) {
            notifyDataSetChanged()
        }
    }

    /**
     * 绑定图片或者视频到图片item
     */
    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun bindPickedAttachment(
        recyclerView: ArticleRichRecyclerView,
        attachmentUiModel: AttachmentUiModel,
        pollOptionItem: BaseArticleItem?,
    ) {
        // Only poll option rows are handled; a null or other row leaves everything unchanged.
        val tempItem = pollOptionItem?.draftItem
        if (tempItem is ReplyDraftItem) {
            val index = this.articleList.indexOf(pollOptionItem)

            // A first pick stores the picked model itself. A later pick keeps the existing model
            // and replaces only its local info.
            if (tempItem.attachment == null) {
                tempItem.attachment = attachmentUiModel
            } else {
                tempItem.attachment?.localAttachmentInfo =
                    attachmentUiModel.localAttachmentInfo
            }
            // Tagging the attachment with the option's number lets indexOfAttachment find this row
            // for progress updates.
            tempItem.attachment?.specialFlag = tempItem.index

            callbackManager?.richTextEditorHandler?.handleEnable()
            notifyItemChanged(index)
            recyclerView.scrollToPosition(index)

            // The upload starts only after the row has been redrawn and scrolled into view.
            callbackManager?.richTextEditorHandler?.handleUploadAttachment(false, pollOptionItem)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCircleInfo(circleInfo: CircleInfoDTO) {
        // The helper reports each changed index, and only those rows are redrawn.
        ItemListUpdater.updateCircleInfo(articleList, circleInfo) { index ->
            notifyItemChanged(index)
        }
    }

    /**
     * 通知item视图显示附件上传进度
     */
    fun notifyUploadProgress(attachmentUiModel: AttachmentUiModel) {
        // The payload makes onBindViewHolder update only the progress views. When no row matches,
        // nothing is notified.
        indexOfAttachment(attachmentUiModel)?.let { index ->
            notifyItemChanged(index, "uploadAttachment")
        }
    }

    /**
     * 通知数据更新附件类型相关内容
     */
    fun notifyAttachmentChanged(attachmentUiModel: AttachmentUiModel) {
        // No payload here, so the matched row gets a full rebind.
        indexOfAttachment(attachmentUiModel)?.let { index ->
            notifyItemChanged(index)
        }
    }

    /**
     * 更新投票截止时间
     */
    @MainThread
    fun updatePollTimer(timerItem: BaseArticleItem, selectDays: Int) {
        val tempItem = timerItem.draftItem
        // Only PollEditConfig rows are updated. Picking the same number of days triggers no redraw
        // and no enable re-check.
        if (tempItem is PollEditConfig) {
            if (selectDays != tempItem.selectTime) {
                tempItem.selectTime = selectDays

                notifyItemChanged(articleList.indexOf(timerItem))
                callbackManager?.richTextEditorHandler?.handleEnable()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun replaceAttachmentItem(attachmentUiModel: AttachmentUiModel) {
        // The first callback starts an upload for the item the helper hands back; the second
        // redraws a changed row.
        ItemListUpdater.replaceAttachment(
            articleList,
            attachmentUiModel,
            { item ->
                callbackManager?.richTextEditorHandler?.handleUploadAttachment(false, item)
            },
            { itemIndex ->
                notifyItemChanged(itemIndex)
            },
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun removeAttachmentItem(attachmentUiModel: AttachmentUiModel) {
        // Uses the same helper as replaceAttachmentItem but passes no upload callback, so only
        // rows are redrawn.
        ItemListUpdater.replaceAttachment(
            articleList,
            attachmentUiModel,
        ) { index ->
            notifyItemChanged(index)
        }
    }

    /**
     * Each call goes through the list provider.
     */
    override fun getItemCount(): Int {
        return articleList.size
    }

    override fun getItemViewType(position: Int): Int {
        return articleList[position].layoutId
    }

    /**
     * 添加投票选项（添加新的投票选项item）
     */
    @SuppressLint("NotifyDataSetChanged")
    @MainThread
    fun addPollOption(
        modifyPollOptionTopMargin: Invoker<in List<BaseArticleItem>, Unit>,
    ): Int {
        // Renumbering first ensures the count and last position reflect the list as it is now.
        val (pollIndex, lastPosition) = renumberPollOptions()

        // The new option goes right after the last existing one. For example, options at positions
        // 2–4 return (3, 4), so the new option lands at 5 as number 4 with the hint for 4. With no
        // options it lands at position 1.
        val insertIndex = lastPosition + 1

        articleList.add(
            insertIndex,
            ItemUiModelFactory.wrap(
                ReplyDraftItem.create(
                    hints = PollPopupHelper.getPollOptionHint(pollIndex + 1),
                ).apply { index = pollIndex + 1 },
            ),
        )

        // pollIndex 9 means the option just added is the tenth. The row at size - 2 is removed on
        // the expectation that it is the add row, which caps a poll at ten options.
        if (pollIndex == 9) {
            // 投票选项超过9个时候去掉添加item
            articleList.removeAt(articleList.size - 2)
        }

        modifyPollOptionTopMargin(articleList)

        notifyDataSetChanged()

        // Returns the new option's position in the list.
        return insertIndex
    }

    override fun getItemAt(index: Int): BaseArticleItem {
        // Goes through findItem rather than plain indexing.
        return articleList.findItem(index)
    }

    fun getItemRange(): Pair<Int, Int> {
        return articleList.findItemRange()
    }

    /**
     * Returns -1 when the item is not in the list.
     */
    fun indexOfItem(item: BaseArticleItem): Int {
        return articleList.indexOf(item)
    }

    /**
     * Returns -1 for an empty list.
     */
    override val lastIndex: Int
        get() {
            return articleList.lastIndex
        }

    fun getMaxItemCount(
        isMomentContent: Boolean,
        isArticleContent: Boolean,
        isPollContent: Boolean,
    ): Pair<Int, Int> {
        // Pairs the current content count with the maximum length for the given content kind.
        return Pair(
            itemCountOfArticles,
            PostEditorBinder.getContentMaxLength(
                isMomentContent,
                isArticleContent,
                isPollContent,
            ),
        )
    }

    // 根据附件的Uri查找相关的item
    fun findAttachmentItemByUri(uri: Uri): Pair<Int, BaseArticleItem>? {
        // Only image rows are checked, by the origin URI of their local attachment. The first
        // match wins, and null means none matched.
        articleList.forEachIndexed { index, tempItem ->
            val item = tempItem.draftItem
            if (item is ImageItemContent) {
                val pickedUri = item.attachmentModel()?.localAttachmentInfo?.originUri
                if (pickedUri == uri) {
                    return Pair(index, tempItem)
                }
            }
        }
        return null
    }

    fun setup(
        threadType: Int,
        contentHints: String,
        callbackManager: RichTextEditorBinder?,
        softInputFocusHandler: SoftInputFocusHandler?,
        attachmentPickerHandler: AttachmentListener?,
        callArticleDataList: ZeroArgFunction<out MutableList<BaseArticleItem>>,
        callOwner: ZeroArgFunction<out LifecycleOwner>,
    ) {
        // Stores every dependency; the two providers are only invoked later, when the list or
        // owner is needed.
        this.threadType = threadType
        this.contentHints = contentHints
        this.callbackManager = callbackManager
        this.softInputFocusHandler = softInputFocusHandler
        this.attachmentPickerHandler = attachmentPickerHandler
        this.articleListProvider = callArticleDataList
        this.ownerProvider = callOwner
    }

    /**
     * 插入的内容是否超过限制
     */
    fun exceedsLimit(
        isMoment: Boolean,
        isArticle: Boolean,
        isPoll: Boolean,
        insertData: SpanInsertData,
        toast: ZeroArgFunction<Unit>,
    ): Boolean {
        // The insert costs its shown text length plus 2. For example, 990 + (9 + 2) = 1001 exceeds
        // a maximum of 1000, so the toast shows and true is returned. A total exactly equal to the
        // maximum still passes.
        val insertItemsCount = insertData.showText().length + 2
        if (itemCountOfArticles + insertItemsCount > PostEditorBinder.getContentMaxLength(
                isMoment,
                isArticle,
                isPoll,
            )
        ) {
            toast()
            return true
        } else {
            return false
        }
    }

    /**
     * 是否存在有多个视频
     */
    fun hasMultipleVideos(): Boolean {
        var videoCount = 0
        for (item in articleList) {
            // Uploaded videos and video links both count toward the total.
            if (item.layoutId == ThreadItemUiType.VideoItem.layoutId ||
                item.layoutId == ThreadItemUiType.VideoLinkItem.layoutId
            ) {
                videoCount += 1
            }

            // Stops at the second video, since the answer is already known.
            if (videoCount > 1) break
        }
        return videoCount > 1
    }

    /**
     * 测量指定位置 item 的高度
     * @param richRecyclerView 作为 holder 的 parent 传入 onCreateViewHolder
     */
    fun measureItemHeight(richRecyclerView: ArticleRichRecyclerView, position: Int): Int {
        // Out-of-range positions measure as 0 without creating a holder.
        if (position < 0 || position >= articleList.size) return 0
        
        val viewType = getItemViewType(position)
        // Each call creates a fresh holder that is never attached to or recycled by the list.
        val holder = onCreateViewHolder(richRecyclerView, viewType)
        
        val item = articleList[position]
        
        // The width is capped at the list width, and the height is measured with no height
        // limit.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(richRecyclerView.width, View.MeasureSpec.AT_MOST)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        
        // The holder is bound to the item before measuring, so the height reflects its content.
        holder.bind(item)
        holder.itemView.measure(widthSpec, heightSpec)
        
        return holder.itemView.measuredHeight
    }

    override fun onBindViewHolder(holder: ArticleItemViewHolder<*>, position: Int) {
        // A full bind always reads the row at this position from the current list.
        holder.bind(articleList[position])
    }
}

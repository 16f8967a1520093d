/*
 * Builds the poll-post editor on top of a shared publishing fragment, sending picked or captured
 * images either to the selected poll option as its attachment or to the post body. The choice
 * rests on viewModel.pollSelection: an option tap records the selection and opens the picker, and
 * the next pick consumes it. Editor-panel actions reach this fragment as the lambdas bound in
 * initExtendParams: cover tips, option selection, adding options, timer picking, long-press
 * delete, preview and pending-upload checks. The time picker lives in a bottom sheet kept in a
 * field, so each new open or pick dismisses the sheet before it. Under low memory, the selected
 * option's index is written to the saved-state bundle and read back.
 */
package com.oplus.community.publisher.ui.fragment.thread

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dalreren.perftest.PollViewHolder
import com.dalreren.perftest.PostBinding
import com.oplus.community.publisher.ui.fragment.Hilt_PollPostFragment
import com.dalreren.perftest.ImagePreviewHelper
import com.dalreren.perftest.ReplyDraftItem
import com.dalreren.perftest.PollEditConfig
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.FeatureItem
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ViewActionHelper
import com.dalreren.perftest.SoftInputUtils
import com.dalreren.perftest.hasUploadingItems
import com.dalreren.perftest.toUriList
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.helper.MediaType
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.publisher.ui.dialog.TimeSelectDialogFragment
import com.oplus.community.publisher.ui.entry.TimeSelectParams
import com.oplus.community.publisher.viewmodel.PollViewModel
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel
import com.oplus.community.resources.R
import com.oplus.microfiche.entity.ResultMedia

class PollPostFragment : Hilt_PollPostFragment<PollViewModel>() {

    /**
     * ownerProducer returns the fragment itself, so the view model is scoped to this fragment and
     * not shared with the host activity.
     */
    private val viewModelDelegate = viewModels<PollViewModel>(ownerProducer = { this })
    override val viewModel : PollViewModel by viewModelDelegate

    override fun getPostTitle() = R.string.nova_community_label_publisher_poll

    override fun hasDisplayInsertMedia() = true

    override val videoCount: Int
        get() = 0

    override val stickerImageLimitCount: Int
        get() = currentGlobalSettingInfo?.pollStickerImageLimit ?: 0

    override fun showPickMediasDialogForAlbumApp(context: Context) {
        // imageCount is 1 while an option is selected, so the picker then opens in single-image
        // mode.
        insertMediaHelper.showPickMediasDialog(
            if (imageCount == 1) MediaType.ImageSingleType else MediaType.ImagesMultipleType,
            handlePickMedias = handlePickMediasCallback, handleCaptureImage = handleCaptureImageCallback
        )
    }

    override fun addMediasToList(binding : PostBinding,
        isYoutubeLink: Boolean, mediaInfoList: List<ResultMedia>
    ) {
        // If an option is selected, the picked media goes to that option. Otherwise the base class
        // adds it to the post body.
        handleOptionCallback(
            {
                handleMediaList(binding, mediaInfoList)
            }, {
                super.addMediasToList(binding,isYoutubeLink, mediaInfoList)
            }
        )
    }

    override val imageCount: Int
        get() = if (viewModel.pollSelection.selected) 1 else super.imageCount

    override fun handleSingleLocalImage(binding : PostBinding, localAttachmentInfo: LocalAttachmentInfo?) {
        handleOptionCallback({
            insertSingleLocalImage(binding, localAttachmentInfo)
        }, {
            handleSingleImageFallback(binding, localAttachmentInfo)
        })
    }

    /**
     * Sets the option's draft attachment from tempList[0], which needs at least one uri;
     * handleMediaList passes exactly one. Only ReplyDraftItem drafts are updated, but the whole
     * adapter is refreshed in either case.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updatePollOptionMedia(tempList: List<Uri>, pollOptionItem: BaseArticleItem?) {
        val draft = pollOptionItem?.draftItem

        if(draft is ReplyDraftItem) {
            val attachment = AttachmentUiModel.fromUri(tempList[0])
            attachment.setHideDirectImageScale()
            draft.attachment = attachment
        }
        val adapter = currentThreadAdapter
        adapter?.notifyDataSetChanged()
    }

    private fun handleMediaList(binding: PostBinding, mediaInfoList: List<ResultMedia>?) {
        if (!mediaInfoList.isNullOrEmpty()) {
            // Only the first picked media is kept; for example, three picked images become a
            // one-element uri list.
            val selected = mediaInfoList.toUriList().subList(0, 1)
            // handleOptionCallback has already set selected to false by now, but selectedIndex is
            // still read here to find the target option.
            val pollOptionItem = getPollOptionItem(viewModel.pollSelection.selectedIndex)
            updatePollOptionMedia(selected, pollOptionItem)
            // The draft is updated directly, and the same uri is also run through
            // insertMediaHelper, which binds the resulting attachment to the same option.
            insertPollMedia(binding, selected, pollOptionItem)
        }
    }

    private fun handleSingleImageFallback(binding: PostBinding, info: LocalAttachmentInfo?) {
        super.handleSingleLocalImage(binding, info)
    }

    private fun getPollOptionItem(index: Int): BaseArticleItem? {
        // -1 marks "no option selected" and maps to a null item.
        if (index == -1) {
            return null
        }
        return viewModel.findPollItemByIndex(index)
    }

    private fun getBottomMargin(binding: PostBinding): Int {
        // Returns 0 when rvList's layout params carry no margins.
        val layoutParams = binding.rvList.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            return layoutParams.bottomMargin
        }
        return 0
    }

    private fun handleOptionAction(binding: PostBinding, isDirectDelete: Boolean,
        anchor: View, pollOptionItem: BaseArticleItem, holder: RecyclerView.ViewHolder?
    ) {
        if (isDirectDelete) {
            deletePollOption(pollOptionItem)
        } else {
            showOptionMenu(binding, anchor, pollOptionItem, holder)
        }
    }

    private fun insertSingleLocalImage(binding: PostBinding, info: LocalAttachmentInfo?) {
        // A null attachment is ignored and nothing is inserted.
        if (info == null) {
            return
        }
        currentThreadAdapter?.run {
            //插入本地图片到列表
            val attachmentInfo = info.toUiModel()
            attachmentInfo.setHideDirectImageScale()
            // The attachment is bound to whichever option is selected at call time, or to none if
            // selectedIndex is -1.
            bindPickedAttachment(binding.rvList,attachmentInfo,getPollOptionItem(viewModel.pollSelection.selectedIndex))
        }
    }

    override fun initExtendParams(binding: PostBinding) {
        this.initFeatureMoreParams(binding)
        // The lambdas are positional, so their order must match bindPollCallbacks. The long-press
        // and preview lambdas receive their view, holder and item arguments from the view model's
        // side.
        viewModel.callbackManager.bindPollCallbacks(
            {
                showCoverTips(binding, it)
            },
            {
                onPollOptionSelected(it)
            },
            {
                onMediaSortRequest(binding)
            },
            {
                onTimerItemSelected(binding, it)
            },
            { isDirectDelete, anchor, pollOptionItem, holder->
                onItemLongPress(binding, isDirectDelete, anchor, pollOptionItem, holder)
            },
            { anchor, items, publishType->
                showPollPublishMenu(anchor, items, publishType)
            },
            {
                hasPendingUpload()
            }
        )
        getToolTipsAnchor(binding)?.isVisible = true
        viewModel.isPublishing = true
    }

    private fun showCoverTips(binding : PostBinding, show: Boolean) {
        updateToolbarVisible(binding, show)
        // The margin reset is deferred by commonPerformTaskDelayed, so it runs after the toolbar
        // visibility change above.
        commonPerformTaskDelayed {
            restoreMarginBottom(binding)
        }
        if (show) {
            // The tip is keyed by this string, and its text falls back to empty when no activity
            // is available.
            handleToolTips(binding,"key_publisher_poll_select_cover",
                availableActivity?.getString(R.string.nova_community_feature_more_tips) ?:"")
        }
    }

    private fun restoreMarginBottom(binding: PostBinding) {
        modifyRecycleViewMarginBottomForSpecial(binding,0)
    }

    private fun onPollOptionSelected(pollOptionItem: BaseArticleItem) {
        viewModel.pollSelection.updateFromOption(pollOptionItem)
        // The selection is recorded before insertMedia(true), so imageCount already reports 1 when
        // the picker opens.
        insertMedia(true)
    }

    private fun onMediaSortRequest(binding: PostBinding) {
        currentThreadAdapter?.run {
            // The first lambda adds an option through the adapter and passes the changed items to
            // the view model. The second re-enables the rich-text editor and scrolls the list to
            // the given position at offset 0.
            viewModel.handleAddPollOption({
                this.addPollOption {
                    // The label is needed because inside currentThreadAdapter?.run, this refers to
                    // the adapter.
                    this@PollPostFragment.viewModel.onItemsChanged(it)
                }
            },{
                viewModel.callbackManager.richTextEditorHandler?.handleEnable()
                binding.rvList.scrollToPositionOffset(it,0)
            })
        }
    }

    private fun onTimerItemSelected(binding: PostBinding, timerItem: BaseArticleItem) {
        showTimeSelectDialog(binding, timerItem)
    }

    private fun onItemLongPress(
        binding: PostBinding,
        isDirectDelete: Boolean,
        anchor: View,
        pollOptionItem: BaseArticleItem,
        holder: RecyclerView.ViewHolder?
    ) {
        handleOptionAction(binding, isDirectDelete, anchor, pollOptionItem, holder)
    }

    private fun showPollPublishMenu(anchor: View, items: List<AttachmentInfoDTO>, publishType: Int) {
        // The selection is cleared before the preview opens, so a later pick does not land on a
        // stale option.
        clearSelectedOption()
        availableActivity?.run {
            ImagePreviewHelper.showPreview(this,anchor,items,null,
                "Publish_PollPublish", publishType, 1)
        }
    }

    private fun hasPendingUpload() : Boolean {
        return viewModel.publishItems.hasUploadingItems()
    }

    private fun onDeleteImage(it: Any?) {
        // The bus payload is untyped; only AttachmentInfoDTO values are handled, and their url is
        // parsed into the Uri used to clear the local attachment.
        if (it is AttachmentInfoDTO) {
            currentThreadAdapter?.run {
                val uri = Uri.parse(it.getUrl())
                clearLocalAttachment(uri)
            }
        }
    }

    override fun initObserver(binding: PostBinding) {
        super.initObserver(binding)
        //监听是否删除图片
        LiveDataBus.getLiveEvent("delete_image").observe(viewLifecycleOwner) {
            onDeleteImage(it)
        }
    }

    private fun handleOptionCallback(
        actionCallbackOne: (() -> Unit)?,
        actionCallbackTwo: (() -> Unit)?
    ) {
        // Consumes the selection: the flag is reset before the first callback runs, so only one
        // pick goes to an option. Two picks in a row after one option tap send the second to the
        // post body.
        if (viewModel.pollSelection.selected) {
            viewModel.pollSelection.selected = false
            actionCallbackOne?.invoke()
        } else {
            actionCallbackTwo?.invoke()
        }
    }

    private fun deletePollOption(pollOptionItem: BaseArticleItem) {
        // After removal, the adapter's callback passes the new items to the view model and clears
        // the selection. The delete is logged even when no adapter exists.
        currentThreadAdapter?.run {
            removePollOption(pollOptionItem) {
                this@PollPostFragment.viewModel.onItemsChanged(it)
                clearSelectedOption()
            }
        }
        viewModel.logDeletePollOption()
    }

    private fun clearSelectedOption() {
        viewModel.pollSelection.clearSelection()
    }

    private fun showOptionMenu(
        binding: PostBinding,
        anchor: View,
        pollOptionItem: BaseArticleItem,
        holder: RecyclerView.ViewHolder?
    ) {
        val bottomMargin = getBottomMargin(binding)
        // A zero bottom margin deletes at once. Otherwise the view model sequences two steps:
        // first closing the holder's menu and hiding the keyboard, then deleting.
        if (bottomMargin == 0) {
            ViewActionHelper.perform(anchor) { deletePollOption(pollOptionItem) }
        } else {
            viewModel.handleDeletePollOption({
                (holder as? PollViewHolder)?.dismissMenu()
                availableActivity?.also { SoftInputUtils.hideKeyboard(it, anchor) }
            }, {
                ViewActionHelper.perform(anchor) { deletePollOption(pollOptionItem) }
            })
        }
    }

    private fun showTimeSelectDialog(binding : PostBinding,pollOptionItem: BaseArticleItem) {
        // The picker opens through performTaskDelayed, not directly in the timer callback.
        performTaskDelayed(binding) {
            openTimePicker(pollOptionItem)
        }
    }

     private fun openTimePicker(pollOptionItem: BaseArticleItem) {
        val draft = pollOptionItem.draftItem
        // Only PollEditConfig drafts open a picker; any other draft type does nothing.
        if (draft is PollEditConfig) {
            availableActivity?.also { activity ->
                bottomSheetFragment?.dismiss()
                val dialog = TimeSelectDialogFragment.newInstance(TimeSelectParams(draft.isReeditPoll, draft.selectTime))
                bottomSheetFragment = SoftInputBottomSheet.create()
                bottomSheetFragment?.setMainPanelFragment(dialog)
                bottomSheetFragment?.show(childFragmentManager, "CommonPostFragment")
                // The callbacks are attached after show; both close the sheet held in
                // bottomSheetFragment.
                dialog.setSelectCallback {
                    onTimeSelected(pollOptionItem, it)
                }
                dialog.setCancelCallback {
                    onTimeDismissed()
                }
            }
        }
    }

    private fun onTimeSelected(pollOptionItem: BaseArticleItem, it: Int) {
        bottomSheetFragment?.dismiss()
        // The selected int goes unchanged to the adapter's updatePollTimer for that option.
        currentThreadAdapter?.updatePollTimer(pollOptionItem, it)
    }


    private fun onTimeDismissed() {
        bottomSheetFragment?.dismiss()
    }

    /**
     * Holds the sheet currently shown, shared by openTimePicker, onTimeSelected and
     * onTimeDismissed.
     */
    private var bottomSheetFragment: SoftInputBottomSheet? = null

    override fun generateFeatureList(): List<FeatureItem> {
        // Item ids are 1 and 3, and the settings item appears only when its feature switch is on.
        // Without an activity the list is empty.
        val list = arrayListOf<FeatureItem>()
        availableActivity?.run {
            list.add(FeatureItem(1, getString(R.string.nova_community_feature_select_cover),R.drawable.ic_menu_select_cover))
            if (FeatureSwitch.isFeatureSettingsEnabled()) {
                list.add(FeatureItem(3, getString(R.string.nova_community_feature_settings_text), R.drawable.ic_menu_settings))
            }
        }
        return list
    }

    private fun insertPollMedia(binding: PostBinding, tempList: List<Uri>, pollOptionItem: BaseArticleItem?) {
        insertMediaHelper.insertImagesToList(tempList) { info: LocalAttachmentInfo? ->
            if (info != null) {
                currentThreadAdapter?.run {
                    //插入图片到列表
                    val attachmentInfo = info.toUiModel()
                    attachmentInfo.setHideDirectImageScale()
                    bindPickedAttachment(binding.rvList, attachmentInfo, pollOptionItem)
                }
            }
        }
    }

    override fun loadDataComplete(binding : PostBinding) {
        // The toolbar starts hidden and disabled; showCoverTips(true) is what makes it visible
        // again.
        updateToolbarVisible(binding,false)
        super.loadDataComplete(binding)
    }

    private fun updateToolbarVisible(binding : PostBinding, isEnable: Boolean) {
        binding.editorPanel.llToolbar.apply {
            // GONE, not INVISIBLE, so the hidden toolbar takes no layout space.
            visibility = if (isEnable) View.VISIBLE else View.GONE
        }
        binding.editorPanel.mediaButton.isEnabled = isEnable
        binding.editorPanel.userButton.isEnabled = isEnable
        binding.editorPanel.stickerButton.isEnabled = isEnable
    }

    override fun hasDisplayContentLimit() = true
    override fun cacheDataForMemoryLow(outState: Bundle, viewModel: PublishArticleViewModel) {
        super.cacheDataForMemoryLow(outState, viewModel)
        // The index is saved only when an option is selected and its draft is a ReplyDraftItem;
        // otherwise the key is never written.
        if(viewModel is PollViewModel) {
            if(viewModel.pollSelection.selected) {
                //保持当前选中的item位置，从而保持封面的index
                val pollOptionItem = getPollOptionItem(viewModel.pollSelection.selectedIndex)
                val draft = pollOptionItem?.draftItem
                if (draft is ReplyDraftItem) {
                    outState.putInt("key_publish_poll_option_index",draft.index)
                }
            }
        }
    }

    override fun restoreDataForMemoryLow(savedInstanceState: Bundle, viewModel: PublishArticleViewModel) {
        super.restoreDataForMemoryLow(savedInstanceState, viewModel)
        if(viewModel is PollViewModel) {
            // If the key was never saved, Bundle.getInt returns 0, and selectIndex receives 0.
            viewModel.pollSelection.selectIndex(savedInstanceState.getInt("key_publish_poll_option_index"))
        }
    }
}

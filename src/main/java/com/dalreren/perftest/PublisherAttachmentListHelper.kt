package com.dalreren.perftest

import android.net.Uri
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper
import kotlinx.coroutines.CoroutineScope

/**
 * Helper class responsible for attaching items to the post editor list.
 *
 * This helper handles:
 * - Adding text items
 * - Adding image items
 * - Adding video items
 * - Adding video link items
 */
object PublisherAttachmentListHelper {

    /**
     * Add item into origin list. Adding a text, image or video link item
     * first removes any video and link items from the list.
     *
     * @param newItemUiModel item to add
     * @param originItemList mutable list to add to
     * @param refreshUiCallback callback to refresh UI after modification
     */
    private fun addItem(
        newItemUiModel: BaseArticleItem,
        originItemList: MutableList<BaseArticleItem>,
        refreshUiCallback: (() -> Unit)?
    ) {
        // Only text, image and thread-code items clear existing video and link items. Any other
        // content is appended without removing anything.
        val itemContent = newItemUiModel.draftItem
        if (
            itemContent is TextItemContent ||
            itemContent is ImageItemContent ||
            itemContent is ThreadCodeItem
        ) {
            // Each lookup returns one match, so each call removes at most one video article item,
            // one video item and one link item.
            when (val videoArticleItem = ItemUiModelUtils.findVideoArticleItem(originItemList)) {
                null -> {}
                else -> originItemList.remove(videoArticleItem)
            }
            when (val videoItem = ItemUiModelUtils.findVideoItem(originItemList)) {
                null -> {}
                else -> originItemList.remove(videoItem)
            }
            when (val linkItem = ItemUiModelUtils.findLinkItem(originItemList)) {
                null -> {}
                else -> originItemList.remove(linkItem)
            }
        }
        // The new item always goes to the end, after any removals. The refresh then runs once for
        // both steps.
        originItemList.add(newItemUiModel)
        refreshUiCallback?.invoke()
    }

    /**
     * Add an image item for a prepared URI.
     *
     * @param uri Image URI
     * @param width Width of the media (optional)
     * @param height Height of the media (optional)
     */
    private fun onUriPrepared(
        originItemList: MutableList<BaseArticleItem>,
        refreshUiCallback: (() -> Unit)?,
        uri: Uri,
        width: Int?,
        height: Int?
    ) {
        // Width and height pass through as given, null included, and a refresh follows the add.
        addImageItem(
            uri = uri,
            width = width,
            height = height,
            originItemList = originItemList,
            refreshUiCallback = refreshUiCallback
        )
    }

    /**
     * Handle the result of attachment preparation.
     *
     * @param info Prepared attachment info (null when preparing multiple images)
     */
    private fun onAttachmentInfoReady(
        addMultiImageItemToList: (() -> Unit)?,
        updateUIAndUploadAttachment: ((AttachmentUiModel) -> Unit)?,
        updatePostPreviewBtnUiState: (() -> Unit)?,
        info: LocalAttachmentInfo?
    ) {
        // A null info means several images were prepared. Only the multi-image callback runs, and
        // the preview button is not updated here.
        when (info) {
            null -> addMultiImageItemToList?.invoke()
            else -> {
                // The info is converted to a UI model before upload. The preview button state is
                // updated only after the upload callback.
                updateUIAndUploadAttachment?.invoke(info.toUiModel())
                updatePostPreviewBtnUiState?.invoke()
            }
        }
    }

    /**
     * Add a text item to the list.
     *
     * @param originItemList The list to append to
     * @param refreshUiCallback UI refresh callback
     * @param updatePostPreviewBtnUiState Post preview button state update callback
     */
    fun addTextItem(
        originItemList: MutableList<BaseArticleItem>,
        refreshUiCallback: (() -> Unit)?,
        updatePostPreviewBtnUiState: (() -> Unit)?
    ) {
        // Each call creates a fresh empty text item.
        val newItem = ItemUiModelFactory.create(
            TextItemContent.create()
        )
        addItem(newItemUiModel = newItem, originItemList = originItemList, refreshUiCallback = refreshUiCallback)
        // The preview button update runs after the list change and its refresh callback.
        updatePostPreviewBtnUiState?.invoke()
    }
    /**
     * Convert and add attachments from URIs into the post.
     *
     * @param uriList A list of image or video URIs
     */
    fun addAttachmentsFromUris(
        viewModelScope: CoroutineScope,
        uriList : List<Uri>?,
        originItemList: MutableList<BaseArticleItem>,
        publisherVideoHelper: PublisherVideoHelper,
        addMultiImageItemToList: (() -> Unit)?,
        updateUIAndUploadAttachment: ((AttachmentUiModel) -> Unit)?,
        refreshUiCallback: (() -> Unit)?,
        updatePostPreviewBtnUiState: (() -> Unit)?
    ) {
        // The video helper decides which URIs become image items and which become attachments.
        // This method only routes its two callbacks.
        publisherVideoHelper.handleVideoList(
            viewModelScope = viewModelScope,
            videoUriList = (uriList),
            loadPlaceholder = { uri, width, height ->
                onUriPrepared(
                    originItemList = originItemList,
                    refreshUiCallback = refreshUiCallback,
                    uri = uri,
                    width = width,
                    height = height
                )
            },
            updateUIAndUploadVideo = { info ->
                onAttachmentInfoReady(
                    addMultiImageItemToList = addMultiImageItemToList,
                    updateUIAndUploadAttachment = updateUIAndUploadAttachment,
                    updatePostPreviewBtnUiState = updatePostPreviewBtnUiState,
                    info = info
                )
            }
        )
    }
    /**
     * Add a video link item to the list.
     *
     * @param url The video URL
     * @param originItemList The list to append to
     * @param refreshUiCallback UI refresh callback
     * @param updatePostPreviewBtnUiState Post preview button state update callback
     */
    fun addVideoLinkItem(
        url: String,
        originItemList: MutableList<BaseArticleItem>,
        refreshUiCallback: (() -> Unit)?,
        updatePostPreviewBtnUiState: (() -> Unit)?
    ) {
        // The switch is read on every call, so the current flag value is used.
        val videoLinkFlag = FeatureSwitch.videoLinkProvider().getVideoLinkFlag()
        val newItem = ItemUiModelFactory.create(
            ThreadCodeItem.create(
                LocalAttachmentInfo.createFromUrl(url).toUiModel(),
                videoLinkFlag
            )
        )
        // A video link counts as a thread-code item, so any existing video and link items are
        // removed before it is added.
        addItem(newItemUiModel = newItem, originItemList = originItemList, refreshUiCallback = refreshUiCallback)
        updatePostPreviewBtnUiState?.invoke()
    }
    /**
     * Add an image item to the list.
     *
     * @param uri The image URI
     * @param width Width of the image
     * @param height Height of the image
     *
     * @param originItemList The list to append to
     * @param refreshUiCallback UI refresh callback
     */
    fun addImageItem(
        uri: Uri?,
        width: Int? = 0,
        height: Int? = 0,
        originItemList: MutableList<BaseArticleItem>,
        refreshUiCallback: (() -> Unit)? = null
    ) {
        // A null uri adds nothing and skips the refresh callback.
        uri?.let {
            val newItem = ItemUiModelFactory.create(
                ImageItemContent.create(
                    AttachmentUiModel.fromUriWithSize(uri, width, height)
                )
            )
            addItem(
                newItemUiModel = newItem,
                originItemList = originItemList,
                refreshUiCallback = refreshUiCallback
            )
        }
    }
}

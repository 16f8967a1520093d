/*
 * Builds the media items a moment post can carry and adds them to the publisher's editable item
 * list: an empty multi image item, a local video item or a video link item. Every insertion goes
 * through insertItemToOriginList, which first removes the multi image, video and link items it
 * finds and then appends the new one. So a newly added media item always replaces the earlier one
 * instead of sitting beside it. Callers supply UI hooks: refreshUiCallback runs right after each
 * insertion, and updatePostPreviewBtnUiState runs after it in the public add methods.
 */
package com.oplus.community.publisher.ui.utils

import android.net.Uri
import com.oplus.community.common.AppConfig
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.item.ThreadMultiImageItem
import com.oplus.community.model.entity.toAttachmentUiModel
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper
import com.oplus.community.publisher.ui.helper.toPublisherItemBean
import mediaitem.VideoLinkMediaItem
import mediaitem.VideoMediaItem
import publisherbean.PublisherBeanUtils
import publisherbean.PublisherItemBean

object PublisherItemsInsertMomentUtils {

    /**
     * Puts an empty multi image slot in place of any current media item. The preview button state
     * is updated only after the list has been refreshed.
     */
    fun addMultiImageItemToOriginList(
        originItemList: MutableList<PublisherItemBean>,
        refreshUiCallback: (() -> Unit)?,
        updatePostPreviewBtnUiState: (() -> Unit)?
    ) {
        val item = ThreadMultiImageItem.create().toPublisherItemBean()
        insertItemToOriginList(item, originItemList, refreshUiCallback)
        updatePostPreviewBtnUiState?.invoke()
    }

    /**
     * The helper drives the flow. It calls addEmptyVideo to insert a video item built from the uri
     * and size, and later calls callback with the prepared attachment, or with null.
     */
    fun addVideoItemToOriginListForMoment(
        uris: List<Uri>?,
        originItemList: MutableList<PublisherItemBean>,
        publisherVideoHelper: PublisherVideoHelper,
        addMultiImageItemToList: (() -> Unit)?,
        updateUIAndUploadAttachment: ((attachment: AttachmentUiModel) -> Unit)?,
        refreshUiCallback: (() -> Unit)?,
        updatePostPreviewBtnUiState: (() -> Unit)?

    ) {
        publisherVideoHelper.addVideos(
            uris = uris,
            addEmptyVideo = { uri, width, height ->
                addImageItemToOriginList(
                    uri,
                    width,
                    height,
                    originItemList,
                    refreshUiCallback
                )
            },
            callback = { localAttachmentInfo ->
                if (localAttachmentInfo != null) {
                    // The attachment is converted to its UI model and handed to the caller, which
                    // updates the UI and uploads it. The preview button state follows.
                    updateUIAndUploadAttachment?.invoke(localAttachmentInfo.toAttachmentUiModel())
                    updatePostPreviewBtnUiState?.invoke()
                } else {
                    // On a null result only the caller's hook runs here. The preview button state
                    // is not touched on this path.
                    addMultiImageItemToList?.invoke()
                }
            }
        )
    }

    fun addLinkItemToOriginList(
        url: String,
        originItemList: MutableList<PublisherItemBean>,
        refreshUiCallback: (() -> Unit)?,
        updatePostPreviewBtnUiState: (() -> Unit)?
    ) {
        // videoLinkFlag is read from the app config on every call, so the new link item reflects
        // the current value.
        val config = AppConfig.get()
        val videoLinkFlag = config.videoLinkFlag
        val item = VideoLinkMediaItem
            .create(LocalAttachmentInfo.fromUrl(url).toAttachmentUiModel(), videoLinkFlag)
            .toPublisherItemBean()
        insertItemToOriginList(item, originItemList, refreshUiCallback)
        updatePostPreviewBtnUiState?.invoke()
    }

    /**
     * Despite its name, this wraps the uri in a VideoMediaItem. Width and height default to 0 but
     * may also be passed as null. A null uri adds nothing and skips the refresh, and this method
     * never updates the preview button state.
     */
    fun addImageItemToOriginList(
        uri: Uri?,
        width: Int? = 0,
        height: Int? = 0,
        originItemList: MutableList<PublisherItemBean>,
        refreshUiCallback: (() -> Unit)? = null
    ) {
        uri?.let {
            val item = VideoMediaItem.create(
                AttachmentUiModel.create(uri, width, height)
            ).toPublisherItemBean()
            insertItemToOriginList(item, originItemList, refreshUiCallback)
        }
    }

    /**
     * Removal must happen before the add; otherwise the find calls could return the item just
     * appended. Items of other types skip the removal and are simply appended at the end, and the
     * UI is refreshed once, after the add.
     */
    private fun insertItemToOriginList(
        item: PublisherItemBean,
        list: MutableList<PublisherItemBean>,
        refreshUiCallback: (() -> Unit)?
    ) {
        val article = item.article
        // A new media item replaces any multi image, video or link item already in the list
        if (article is ThreadMultiImageItem || article is VideoMediaItem || article is VideoLinkMediaItem) {
            PublisherBeanUtils.findMultiImageItem(list)?.let {
                list.remove(it)
            }
            PublisherBeanUtils.findVideoItem(list)?.let {
                list.remove(it)
            }
            PublisherBeanUtils.findLinkItem(list)?.let {
                list.remove(it)
            }
        }
        list.add(item)
        refreshUiCallback?.invoke()
    }

}

/*
 * Routes media edits in a post editor through a CommonPostCallback, which setupVideoHelper stores
 * and which every other method reads through safe calls, so with no callback they do nothing.
 * setupVideoHelper builds a PublisherVideoHelper whose removal callback finds the matching adapter
 * item and deletes it through the editor event handler. insertMediaItems hands the origin URIs of
 * draft images and videos to the insert and video helpers, and both report each finished
 * attachment back into updateAttachmentPreview. That method replaces the item in the thread
 * adapter and refreshes the preview button.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.net.Uri
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper
import kotlinx.coroutines.CoroutineScope

/**
 *  @description：发帖媒体控制器，负责插入图片/视频与删除媒体等
 */
class PostMediaController {

    private var commonPostCallback: CommonPostCallback? = null

    /**
     * A URI with no matching adapter item is ignored.
     */
    private fun onVideoUriRemoved(videoUri: Uri) {
        val pair = commonPostCallback?.currentThreadAdapter?.findAttachmentItemByUri(videoUri)
        if (pair != null) {
            deleteMedia(pair.first, pair.second)
        }
    }

    fun deleteMedia(position: Int, item: BaseArticleItem) {
        // The item comes first and the position second here, the reverse of this method's own
        // parameter order.
        commonPostCallback?.currentViewModel?.callbackManager?.editorEventHandler
            ?.handleDeleteMedia(item, position)
    }

    /**
     * 设置视频选择器 PublisherVideoHelper
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupVideoHelper(
        binding: PostBinding,
        commonPostCallback: CommonPostCallback?,
        generateVideoHelperCallback: ((PublisherVideoHelper) -> Unit)?
    ) {
        // The callback is stored even when it is null, so a null call turns later calls on this
        // controller into no-ops.
        this@PostMediaController.commonPostCallback = commonPostCallback
        // With no available activity, no helper is built and generateVideoHelperCallback is never
        // invoked.
        commonPostCallback?.availableActivity?.let {
            val videoHelper = PublisherVideoHelper(
                it,
                {
                    onVideoUriRemoved(it)
                }, { uri ->
                    commonPostCallback.directUpdateUploadVideoForUri(binding, uri)
                }
            )
            generateVideoHelperCallback?.invoke(videoHelper)
        }
    }

    /**
     * 将已有的附件(图片和视频)添加到pager viewList的list中去，并且只插入图片和视频的控件
     */
    fun insertMediaItems(
        viewModelScope: CoroutineScope,
        binding: PostBinding,
        mediaPair: Pair<ArrayList<BaseArticleItem>?, ArrayList<BaseArticleItem>?>?
    ) {
        // 有图片，插入图片
        mediaPair?.first?.let {
            // mapNotNull drops drafts that lack an attachment model or an origin URI, so the list
            // passed on can be shorter than the draft list.
            commonPostCallback?.currentInsertMediaHelper?.insertImagesToList(
                it.mapNotNull { item -> item.draftItem.attachmentModel()?.localAttachmentInfo?.originUri },
                addImage = { localAttachmentInfo ->
                    updateAttachmentPreview(binding, localAttachmentInfo)
                }
            )
        }

        // 有视频，插入视频
        val second = mediaPair?.second
        // An empty video list is skipped, so the video helper is not called at all.
        if (second != null && second.isNotEmpty()) {
            commonPostCallback?.currentVideoHelper?.handleVideoList(
                viewModelScope,
                second.mapNotNull { item -> item.draftItem.attachmentModel()?.localAttachmentInfo?.originUri },
                loadPlaceholder = { originUri, width, height ->
                    val item = second.firstOrNull {
                        // A placeholder is matched back to its draft by origin URI; if two drafts
                        // share a URI, the first one wins.
                        it.draftItem.attachmentModel()?.localAttachmentInfo?.originUri == originUri
                    }
                    item?.draftItem?.attachmentModel()?.let { uiModel ->
                        uiModel.localAttachmentInfo.setSourceSize(width, height)
                        // The stored source size is set on the attachment before its old adapter
                        // item is removed.
                        commonPostCallback?.currentThreadAdapter?.removeAttachmentItem(uiModel)
                    }
                }, updateUIAndUploadVideo = { localAttachmentInfo ->
                    updateAttachmentPreview(binding, localAttachmentInfo)
                })
        }
    }

    /**
     * 附件插入或修改后，刷新列表中的附件项并更新预览按钮状态
     */
    fun updateAttachmentPreview(
        binding: PostBinding,
        localAttachmentInfo: LocalAttachmentInfo?,
    ) {
        // Null info leaves both the adapter and the preview button state untouched.
        if (localAttachmentInfo == null) return
        commonPostCallback?.currentThreadAdapter?.replaceAttachmentItem(
            localAttachmentInfo.toUiModel()
        )
        commonPostCallback?.updatePostPreviewBtnUiState(binding)
    }


}

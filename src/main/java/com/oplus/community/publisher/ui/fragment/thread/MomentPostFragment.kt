/*
 * Builds the moment publishing screen, whose body holds images in a picker grid (at most nine),
 * one video, or one video link. initExtendParams registers positional callbacks with the view
 * model's callbackManager; these hand the fragment its picker adapter and add-image button, and
 * route add, preview and delete actions back into it. Media from the picker dialog, shares and
 * LiveDataBus events goes through commonHandleAddMediasItem. It reads the draft item at adapter
 * position 2 and picks the image, video or video-link path. Upload progress and results for
 * file-type attachments go to the base class, and all others go to the picker adapter.
 */
package com.oplus.community.publisher.ui.fragment.thread

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AppConfigHolder
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.FeatureItem
import com.dalreren.perftest.HiltMomentPostFragment
import com.dalreren.perftest.ImageItemContent
import com.dalreren.perftest.MediaPermissionHelper
import com.dalreren.perftest.ImagePreviewHelper
import com.dalreren.perftest.MediaUtils
import com.dalreren.perftest.NetworkUtils
import com.dalreren.perftest.PostBinding
import com.dalreren.perftest.PublishLogger
import com.dalreren.perftest.PublisherAttachmentListHelper
import com.dalreren.perftest.SoftInputFocusHandler
import com.dalreren.perftest.TextItemContent
import com.dalreren.perftest.ThreadCodeItem
import com.dalreren.perftest.UriUtils
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.helper.MediaType
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.toUiModel
import com.oplus.community.model.entity.toUris
import com.oplus.community.publisher.ui.adapter.ImagePickerAdapter
import com.oplus.community.publisher.viewmodel.MomentViewModel
import com.oplus.community.resources.R
import com.oplus.microfiche.entity.ResultMedia

/**
 * The frag  of publish moment.
 */
class MomentPostFragment : HiltMomentPostFragment<MomentViewModel>() {

    /**
     * Scoped to this fragment; it owns publishItems, callbackManager and the pending share
     * attachments read by handleShareMedias.
     */
    override val viewModel: MomentViewModel by viewModels()

    /**
     * Set only by the callbacks registered in initExtendParams, and set back to null once a video
     * or video link is added, so every later imagePickerAdapter?. call is skipped until a callback
     * supplies a new adapter.
     */
    private var imagePickerAdapter: ImagePickerAdapter? = null

    /**
     * Supplied by a bind callback and returned by getToolTipsAnchor; stays null until that
     * callback runs.
     */
    private var addImageBtn: View? = null

    /**
     * Falls back to 0 while currentGlobalSettingInfo is null.
     */
    override val stickerImageLimitCount: Int
        get() = currentGlobalSettingInfo?.momentStickerImageLimit ?: 0

    override fun getPostTitle(): Int = R.string.nova_community_label_publisher_moment

    /**
     * Created in onAttach only when availableActivity is non-null; otherwise every call on it
     * below is skipped.
     */
    private var mediaPersimmonHelper: MediaPermissionHelper? = null

    /**
     * The permission request is made at attach, before loadData runs. Once permission is granted,
     * the local draft is loaded with false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        availableActivity?.let {
            mediaPersimmonHelper = MediaPermissionHelper(it)
        }
        mediaPersimmonHelper?.setOnGranted {
            viewModel.requestLocalDraftLoad(false)
        }
        mediaPersimmonHelper?.requestPermissions()
        viewModel.isPublishing = true
    }

    override fun hasDisplayInsertMedia(): Boolean {
        return true
    }

    override fun showPickMediasDialogForAlbumApp(context: Context) {
        // The second argument nests pairs: (hasCanAddVideos(), true) paired again with
        // hasCanAddVideos().
        insertMediaHelper.showPickMediasDialog(
            MediaType.MediasType,
            hasCanAddVideos() to true to hasCanAddVideos(),
            handlePickMedias = handlePickMediasCallback,
            handleCaptureImage = handleCaptureImageCallback,
        )
    }

    /**
     * The lambdas passed below are positional, so their order has to match the parameter order of
     * bindAttachmentCallbacks.
     */
    override fun initExtendParams(binding: PostBinding) {
        initFeatureMoreParams(binding)
        //bind callback
        viewModel.callbackManager.bindAttachmentCallbacks(
            {
                insertMediaHelper
            },
            {
                // toastTipsForOverLimitImages returns Unit, which is non-null, so the elvis add
                // runs only when the adapter is not over its limit.
                imagePickerAdapter?.takeIf { it.isOverLimit() }?.run {
                    toastTipsForOverLimitImages()
                } ?: imagePickerAdapter?.add(true, it)
            },
            { dialogTitleEnable, mediaMode, extraIntentsInfo ->
                if (dialogTitleEnable) {
                    // With the dialog title enabled, the insert-media flow reopens; otherwise the
                    // current media is previewed through ImagePreviewHelper with the given
                    // mediaMode.
                    insertMedia(true)
                } else {
                    availableActivity?.let {
                        ImagePreviewHelper.showPreview(
                            it,
                            null,
                            extraIntentsInfo.orEmpty(),
                            null,
                            "Publish_MomentPublish",
                            mediaMode,
                            1
                        )
                    }
                }
            },
            {
                imagePickerAdapter = it
            },
            {
                addImageBtn = it
            },
            { true },
            { addImageItemToList(binding) },
            {
                // Deletes by the display URI, so a null attachment or URI is passed on to remove
                // as null.
                deleteImageItem(
                    binding,
                    it?.localAttachmentInfo?.displayUri
                )
                viewModel.logDeleteImages()
            }
        )
        // The add-video button starts enabled; adding images turns it off, and deleteImageItem
        // turns it back on when the picker empties.
        setAddVideoBtnEnable(true)
    }

    override fun getToolTipsAnchor(binding: PostBinding): View? {
        return addImageBtn
    }

    /**
     * Returns 0 when the picker already holds an image, so the picker dialog offers no video slot;
     * otherwise it returns 1.
     */
    override val videoCount: Int
        get() = if (imagePickerAdapter?.hasImageAttachment() == true) {
            0
        } else {
            1
        }

    override val imageCount: Int
        get() {
            // Counts images in the first TextItemContent in publishItems. For example, 4 images
            // leave 5 slots, and no such item leaves 9.
            val mediaNumber = viewModel.publishItems.firstNotNullOfOrNull { it.draftItem as? TextItemContent }?.let {
                (9 - it.images.count())
            } ?: 9
            //let transfer 0 image counts for choice can add 1 image in transfer action.
            return if (mediaNumber == 0) 1 else mediaNumber
        }

    override fun hasDisplayContentLimit(): Boolean {
        return true
    }

    /**
     * Removes the image by URI, then re-enables add-video only if the picker is empty or absent,
     * refreshes the preview button and logs the change.
     */
    private fun deleteImageItem(binding: PostBinding, uri: Uri?) {
        imagePickerAdapter?.remove(uri)
        setAddVideoBtnEnable(imagePickerAdapter?.data.isNullOrEmpty())
        updatePostPreviewBtnUiState(binding)
        PublishLogger.log(
            viewModel.isEditingThread(),
            "Publish_MomentPublish",
            "Moment",
            viewModel.getLoadedThreadId()
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addImageItemToList(binding: PostBinding, addMultiImageToImageItem: (() -> Unit)? = null) {
        PublisherAttachmentListHelper.addTextItem(viewModel.publishItems, {
            currentThreadAdapter?.notifyDataSetChanged()
        }, {
            updatePostPreviewBtnUiState(binding)
            addMultiImageToImageItem?.invoke()
        })
    }

    /**
     * Caps the picker at nine. For example, with 7 images held and 5 URIs given, the remainder is
     * 2, so only the first 2 URIs are kept. With 9 already held, a toast is shown and nothing is
     * added.
     */
    private fun addMultiImageToImageItem(binding: PostBinding, uriList: List<Uri>?) {
        if (uriList.isNullOrEmpty()) {
            return
        }
        val remainImagesCountForAllowed = 9 - (imagePickerAdapter?.dataSize ?: 0)
        if (remainImagesCountForAllowed <= 0) {
            toastTipsForOverLimitImages()
            return
        }
        val allowedAddImages = if (uriList.size > remainImagesCountForAllowed) {
            uriList.subList(0, remainImagesCountForAllowed)
        } else {
            uriList
        }
        //add uri types' ui temp
        imagePickerAdapter?.add(false, *AttachmentUiModel.fromUris(allowedAddImages).toTypedArray())
        setAddVideoBtnEnable(false)
        updatePostPreviewBtnUiState(binding)
        performTaskDelayed(binding) {
            insertMediaHelper.insertImagesToList(allowedAddImages, viewModel.isRepostType(), true) {
                val originUri = it?.originUri
                // When creating a post, an H5-share URI gets a toast and its placeholder is
                // removed instead of updated.
                if (viewModel.isCreateType() && originUri != null && UriUtils.isH5Share(originUri)) {
                    availableActivity?.showToastRes(R.string.nova_community_h5_share_tips)
                    imagePickerAdapter?.removeItem(it?.originUri)
                } else {
                    it?.let {
                        imagePickerAdapter?.updateItem(it.toUiModel())
                    }
                }
            }
        }
    }

    /**
     * A null info does nothing; otherwise the image is added with the same true flag the bind
     * callback uses, and add-video is turned off.
     */
    private fun addSingleImageToImageItem(localAttachmentInfo: LocalAttachmentInfo?) {
        localAttachmentInfo?.let {
            imagePickerAdapter?.add(true, it.toUiModel())
            setAddVideoBtnEnable(false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addVideoItemToList(binding: PostBinding, uriList: List<Uri>) {
        PublisherAttachmentListHelper.addAttachmentsFromUris(
            viewModel.viewModelScope,
            uriList,
            viewModel.publishItems,
            currentVideoHelper,
            {
                addImageItemToList(binding)
            },
            {
                if (viewModel.isCreateType() && UriUtils.isH5Share(it.localAttachmentInfo.originUri)) {
                    availableActivity?.showToastRes(R.string.nova_community_h5_share_tips)
                    addImageItemToList(binding)
                } else {
                    currentThreadAdapter?.replaceAttachmentItem(it)
                }
            },
            {
                currentThreadAdapter?.notifyDataSetChanged()
            },
            {
                updatePostPreviewBtnUiState(binding)
            }
        )
        // The adapter is dropped right after the asynchronous add starts, so later image progress
        // and result updates do not reach the old picker.
        imagePickerAdapter = null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addVideoLinkItemToList(binding: PostBinding, url: String): Boolean {
        if (FeatureSwitch.videoLinkProvider().getVideoLink(url) == null) {
            availableActivity?.showToastRes(R.string.publisher_embed_video_url_tips)
            return false
        }
        if (commonHandleAddMediasItem(
                {
                    if (it) {
                        toastTipsForMultiImageItem()
                    }
                },
                {
                    if (it) {
                        toastTipsForVideoItem()
                    }
                },
                {
                    if (it) {
                        toastTipsForVideoLinkItem()
                    }
                }
            )
        ) {
            return false
        }
        PublisherAttachmentListHelper.addVideoLinkItem(url, viewModel.publishItems, {
            currentThreadAdapter?.notifyDataSetChanged()
        }, {
            updatePostPreviewBtnUiState(binding)
        })
        imagePickerAdapter = null
        return true
    }

    private fun commonHandleAddMediasItem(
        handleMultiImageCallback: ((Boolean) -> Unit)? = null,
        handleVideoCallback: ((Boolean) -> Unit)? = null,
        handleVideoLinkCallback: ((Boolean) -> Unit)? = null
    ): Boolean {
        // Position 2 of the thread adapter is read as the body item. Each type invokes only its
        // own callback, passing hasContent.
        val draftItem = currentThreadAdapter?.getItemAt(2)?.draftItem
        when (draftItem) {
            is TextItemContent -> {
                handleMultiImageCallback?.invoke(draftItem.hasContent())
            }

            is ImageItemContent -> {
                handleVideoCallback?.invoke(draftItem.hasContent())
            }

            is ThreadCodeItem -> {
                handleVideoLinkCallback?.invoke(draftItem.hasContent())
            }

            else -> {}
        }
        // Other types and a missing item invoke no callback, but the return still reflects
        // hasContent, or false when the item is null.
        return draftItem?.hasContent() ?: false
    }

    override fun addMediasToList(
        binding: PostBinding,
        isYoutubeLink: Boolean,
        mediaInfoList: List<ResultMedia>
    ) {
        if (mediaInfoList.isNullOrEmpty()) {
            return
        }
        // Only the first media decides the mode. For example, [video, image] is treated as video
        // mode, and the image is filtered out.
        val isImageMode = MediaUtils.isImage(mediaInfoList[0])
        // Over a text item, images are always added, but videos are added only when the text item
        // is empty, and then only the first video. Over an image item or a code item, the only
        // result is a toast.
        commonHandleAddMediasItem(
            {
                if (it) {
                    if (isImageMode) {
                        val imagesList = mediaInfoList.filterTo(ArrayList(mediaInfoList.size)) {
                            MediaUtils.isImage(it)
                        }
                        addMultiImageToImageItem(binding, MediaUtils.toUris(imagesList))
                    } else {
                        toastTipsForMultiImageItem()
                    }
                } else {
                    if (isImageMode) {
                        val imagesList = mediaInfoList.filterTo(ArrayList(mediaInfoList.size)) {
                            MediaUtils.isImage(it)
                        }
                        addMultiImageToImageItem(
                            binding,
                            MediaUtils.toUris(imagesList)
                        )
                    } else {
                        val uriList = MediaUtils.toUris(
                            mediaInfoList.filterTo(ArrayList(mediaInfoList.size)) {
                                !MediaUtils.isImage(it)
                            }
                        )
                        if (uriList.isNotEmpty()) {
                            // subList(0, 1) keeps a single video even when several were picked.
                            addVideoItemToList(binding, uriList.subList(0, 1))
                        }
                    }
                }
            },
            {
                if (isImageMode) {
                    toastTipsForMultiImageItem()
                } else {
                    toastTipsForVideoItem()
                }
            },
            {
                if (isImageMode) {
                    toastTipsForMultiImageItem()
                } else {
                    toastTipsForVideoLinkItem()
                }
            }
        )
    }

    /**
     * Refuses insertion when the picker is over its limit, or when the body item is an image or
     * code item; both item cases show the video toast.
     */
    override fun checkAllowedInsertMedia(): Boolean {
        imagePickerAdapter?.takeIf {
            it.isOverLimit()
        }?.run {
            toastTipsForOverLimitImages()
            return false
        }
        val draftItem = currentThreadAdapter?.getItemAt(2)?.draftItem
        if (draftItem is ImageItemContent) {
            toastTipsForVideoItem()
            return false
        }
        if (draftItem is ThreadCodeItem) {
            toastTipsForVideoItem()
            return false
        }
        return true
    }

    override fun directUpdateUploadVideoForUri(binding: PostBinding, uri: Uri?) {
        // The base upload runs only inside the helper's callback, after addImageItem has handled
        // the URI against publishItems.
        PublisherAttachmentListHelper.addImageItem(uri, originItemList = viewModel.publishItems) {
            super.directUpdateUploadVideoForUri(binding, uri)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObserver(binding: PostBinding) {
        super.initObserver(binding)
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // A delete event whose URL is null passes a null URI to deleteImageItem.
        LiveDataBus.getLiveEvent("delete_image").observe(this@MomentPostFragment.viewLifecycleOwner) {
            if (it is AttachmentInfoDTO) {
                deleteImageItem(binding, it.getUrl()?.let(Uri::parse))
                viewModel.logDeleteImages()
            }
        }
        LiveDataBus.getLiveEvent("event_refresh_moment").observe(this@MomentPostFragment.viewLifecycleOwner) {
            if (it is ThreadLoadParams) {
                it.shareInfoList?.takeIf { it.isNotEmpty() }?.let {
                    // The first share decides the path. A single image adds a text item and then
                    // appends all shared URIs as images, and anything else sends every URI down
                    // the video path.
                    if (it[0].isSingleImage) {
                        val sharedUris = it.toUris()
                        addImageItemToList(binding) {
                            addMultiImageToImageItem(binding, sharedUris)
                        }
                    } else {
                        addVideoItemToList(binding, it.toUris())
                    }
                }
            }
        }
    }

    /**
     * The pair's first value selects images (true) or video (false). The attachments are cleared
     * afterwards so the same share is not applied a second time.
     */
    override fun handleShareMedias(binding: PostBinding) {
        viewModel.getAttachments()?.apply {
            if (this.first) {
                addMultiImageToImageItem(binding, this.second)
            } else {
                addVideoItemToList(binding, this.second)
            }
        }
        viewModel.setAttachments(null)
    }

    private fun toastTipsForMultiImageItem() {
        availableActivity?.showToastRes(R.string.publisher_select_video_or_image_tips)
    }

    /**
     * Quantity 9 matches the cap in addMultiImageToImageItem.
     */
    private fun toastTipsForOverLimitImages() {
        availableActivity?.let {
            it.showToast(it.resources.getQuantityString(
                R.plurals.nova_community_publisher_select_image_limit_hints,
                9,
                9
            ))
        }
    }

    /**
     * Quantity 1 matches the single video that addMediasToList keeps.
     */
    private fun toastTipsForVideoItem() {
        availableActivity?.let {
            it.showToast(
                it.resources.getQuantityString(
                    R.plurals.nova_community_publisher_select_video_hints,
                    1,
                    1
                )
            )
        }
    }

    private fun toastTipsForVideoLinkItem() {
        availableActivity?.let {
            it.showToast(
                it.resources.getQuantityString(
                    R.plurals.nova_community_publisher_select_video_link_limit_hints,
                    1,
                    1
                )
            )
        }
    }

    override fun hasDisplayFeatureExtends(): Boolean {
        return FeatureSwitch.isFeatureSettingsEnabled()
    }

    /**
     * Returns an empty list when there is no activity or the feature switch is off; otherwise it
     * returns one item with id 3.
     */
    override fun generateFeatureList(): List<FeatureItem> {
        val list = ArrayList<FeatureItem>()
        availableActivity?.let {
            if (FeatureSwitch.isFeatureSettingsEnabled()) {
                list.add(
                    FeatureItem(
                        3,
                        it.getString(R.string.nova_community_feature_settings_text),
                        R.drawable.ic_menu_settings
                    )
                )
            }
        }
        return list
    }

    /**
     * In create mode, loading waits on the permission check; its granted callback (set in
     * onAttach) loads the local draft. Other modes use the base loading.
     */
    override fun loadData() {
        if (viewModel.isCreateType()) {
            mediaPersimmonHelper?.checkPermissions()
        } else {
            super.loadData()
        }
    }

    override fun loadDataComplete(binding: PostBinding) {
        // Add-video is enabled before the base completion runs, and only when the picker is empty
        // or absent.
        setAddVideoBtnEnable(isSelected = imagePickerAdapter?.data.isNullOrEmpty())
        super.loadDataComplete(binding)
        handleToolTips(
            binding,
            "key_publisher_moment_show_upload_medias_tips",
            availableActivity?.getString(R.string.nova_community_publisher_moment_upload_media_tips)
                ?: "",
            64
        )
    }

    /**
     * Left empty, so this screen makes no bottom-area change when memory is low.
     */
    override fun performModifyBottomForMemoryLow(binding: PostBinding) {
    }

    /**
     * Left empty, so this call leaves the tooltip in place.
     */
    override fun hideToolTips() {
    }

    /**
     * Over a text item, the image is added whether or not the item has content; over an image item
     * or a code item, only a toast is shown.
     */
    override fun handleSingleLocalImage(binding: PostBinding, localAttachmentInfo: LocalAttachmentInfo?) {
        commonHandleAddMediasItem(
            handleMultiImageCallback = {
                addSingleImageToImageItem(localAttachmentInfo)
            },
            handleVideoCallback = {
                toastTipsForMultiImageItem()
            },
            handleVideoLinkCallback = {
                toastTipsForMultiImageItem()
            }
        )
    }

    override fun handleVideoLinkResult(binding: PostBinding, isYoutubeLink: Boolean, url: String) {
        addVideoLinkItemToList(binding, url)
    }
    override fun initSoftInputFocusHandler(binding: PostBinding): SoftInputFocusHandler {
        // publishItems is passed as a lambda so the handler reads the current list each time. The
        // close-bottom delegate hides the other features and reports true.
        return SoftInputFocusHandler(
            viewModel.deleteTaskManager,
            { viewModel.publishItems },
            handleToCloseBottomDelegate = {
                hideOtherFeatures(binding)
                true
            }
        )
    }

    /**
     * File-type attachments keep the base progress handling; others update their picker item,
     * which is skipped when the adapter is null.
     */
    override fun updateProgressForAttachment(attachmentUiModel: AttachmentUiModel?) {
        attachmentUiModel?.apply {
            if (localAttachmentInfo.isFileType()) {
                super.updateProgressForAttachment(attachmentUiModel)
            } else {
                imagePickerAdapter?.updateProgressForImageItem(this)
            }
        }
    }

    /**
     * For a non-file attachment, the item is updated and the rich text editor handler's
     * handleEnable is called on success and on failure alike.
     */
    override fun uploadResultStateForAttachment(isSuccess: Boolean, attachmentUiModel: AttachmentUiModel?) {
        attachmentUiModel?.apply {
            if (localAttachmentInfo.isFileType()) {
                super.uploadResultStateForAttachment(isSuccess, attachmentUiModel)
            } else {
                imagePickerAdapter?.updateItem(this)
                viewModel.callbackManager.richTextEditorHandler?.handleEnable()
            }
        }
    }

    companion object {
        private const val TAG = "MomentPostFragment"
    }
}

package com.dalreren.perftest

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel
import com.oplus.community.sticker.ui.widget.StickerPanelView
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.richtext.editor.view.ArticleRichEditText

/**
 * What a publisher screen (CommonPostFragment and its article, moment and poll screens) offers to
 * the helpers that drive it (publish controller, draft, media, topic and link helpers): its view
 * model, adapter and helpers, the views of its post layout, and the steps of its setup and of
 * inserting, uploading and posting content.
 */
interface CommonPostCallback {

    val currentViewModel: PublishArticleViewModel
    val currentThreadAdapter: PublisherItemsAdapter?
    val currentGlobalSettingInfo: GlobalSettings?
    val currentPostDialogHelper: PublishDialogManager?
    val currentBottomSheetDialogHelper: PublisherBottomSheetDialogHelper
    val currentFragment: Fragment
    val currentVideoHelper: PublisherVideoHelper
    val currentLocalDraftSaveHelper: LocalDraftSaveHelper
    val currentTopicHelper: TopicPanelController
    val currentUploadAttachmentActionManager: AttachmentUploader
    val currentLifecycle: Lifecycle
    val currentChildFragmentManager: FragmentManager
    val currentLifecycleOwner: LifecycleOwner
    val currentDataMemoryLowHelper: PublishStateManager
    val currentInsertMediaHelper: InsertMediaHelper
    val availableActivity: FragmentActivity?

    /** How many images the media picker may still add. */
    val imageCount: Int
        get() = DEFAULT_IMAGE_COUNT

    /** How many videos the media picker may still add. */
    val videoCount: Int

    /** The row that gets the focus when the screen opens: the first one below the title. */
    val defaultFocusIndex: Int
        get() = 1
    val stickerImageLimitCount: Int
    val floatPanelDefaultBottomMargin: Int

    fun getPostTitle(): Int

    // Setup of the screen, in the order the fragment runs it.
    fun initExtendParams(binding: PostBinding)
    fun setTopicExtendParams(binding: PostBinding)
    fun initObserver(binding: PostBinding)
    fun initSoftInputFocusHandler(binding: PostBinding): SoftInputFocusHandler
    fun loadData()
    fun loadDataComplete(binding: PostBinding)

    // Low-memory recreation.
    fun cacheDataForMemoryLow(outState: Bundle, viewModel: PublishArticleViewModel)
    fun restoreDataForMemoryLow(savedInstanceState: Bundle, viewModel: PublishArticleViewModel)
    fun performModifyBottomForMemoryLow(binding: PostBinding)

    // Views of the post layout.
    fun getBtnSwitchSticker(binding: PostBinding): ImageView
    fun getStickerPanelView(binding: PostBinding): StickerPanelView
    fun getFloatPanelView(binding: PostBinding): ViewGroup
    fun getToolTipsAnchor(binding: PostBinding): View?
    fun getCurrentEditTextForFocus(binding: PostBinding): ArticleRichEditText?
    fun isShowedFeatureExtendsRV(binding: PostBinding): Boolean

    // Panels and layout.
    fun collapseToolBar(binding: PostBinding)
    fun hideFeatureExtends(binding: PostBinding)
    /** Only the article screen has a font panel. */
    fun hideFontFloatToolPanel() {}
    fun hideOtherFeatures(
        binding: PostBinding,
        isHideSticker: Boolean = true,
        isHideFontFloatToolPanel: Boolean = true,
        isHideFeatureMore: Boolean = true,
    )
    fun isShowRichTextPanel(): Boolean = false
    fun modifyRecycleViewMarginBottomForSpecial(binding: PostBinding, offset: Int)
    fun modifyRecycleViewMarginBottom(binding: PostBinding, offset: Int)
    fun scrollToFocusItemForRecycleView(binding: PostBinding, isRefreshAgain: Boolean = false)
    fun handleToolTips(binding: PostBinding, dataKey: String, tips: String, direction: Int? = null)
    fun hideToolTips()
    fun handleDeleteTopicSpecialFlag(binding: PostBinding, isDelete: Boolean)
    fun updatePostPreviewBtnUiState(binding: PostBinding)
    fun setAddVideoBtnEnable(isSelected: Boolean)

    // Tasks.
    fun commonPerformTaskDelayed(delayTime: Long = DEFAULT_TASK_DELAY, task: (() -> Unit)?)
    /** Collapses the keyboard or the sticker panel, then runs task once that has settled (at once if isDirectPerform). */
    fun performTaskDelayed(
        binding: PostBinding,
        delayTime: Long = DEFAULT_TASK_DELAY,
        isDirectPerform: Boolean = false,
        task: (() -> Unit)?,
    )

    // Content and media.
    fun insertThreadsCover()
    fun checkAllowedInsertMedia(): Boolean = true
    fun hasCanAddVideos(): Boolean
    fun showPickMediasDialogForAlbumApp(context: Context)
    fun addMediasToList(binding: PostBinding, isYoutubeLink: Boolean, mediaInfoList: List<ResultMedia>)
    fun handleSingleLocalImage(binding: PostBinding, localAttachmentInfo: LocalAttachmentInfo?)
    /** Medias shared into the app from another one; only the moment screen takes them. */
    fun handleShareMedias(binding: PostBinding) {}
    fun handleVideoLinkResult(binding: PostBinding, isYoutubeLink: Boolean, url: String)
    fun directUpdateUploadVideoForUri(binding: PostBinding, uri: Uri?)
    fun updateProgressForAttachment(attachmentUiModel: AttachmentUiModel?)
    fun uploadResultStateForAttachment(isSuccess: Boolean, attachmentUiModel: AttachmentUiModel?)

    // Publishing.
    fun postThread()
    fun previewThread()

    companion object {
        /** The most images one pick may add. */
        const val DEFAULT_IMAGE_COUNT = 9

        /** Lets the keyboard or panel change settle before the task runs. */
        const val DEFAULT_TASK_DELAY = 200L
    }
}

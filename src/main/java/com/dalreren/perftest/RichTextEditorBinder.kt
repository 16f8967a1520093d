/*
 * Builds the publisher editor's five exposed helpers from callbacks that arrive in two stages:
 * item actions, poll actions, empty handling, editor events and rich-text item actions. The
 * factory supplies the fixed collaborators and callbacks, which stay in constructor properties for
 * the binder's whole life. The three bind methods then store later callbacks in mutable fields.
 * Every bind call ends in refreshHelpers, which builds new helpers from the constructor properties
 * plus whatever fields are set at that moment. Until the first bind call, every exposed helper
 * property is null, and callers should read the properties again after each bind.
 */
package com.dalreren.perftest

import android.text.Editable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.AttachmentUiModel
import com.oplus.community.publisher.ui.adapter.ImagePickerAdapter
import com.oplus.community.publisher.ui.entry.callback.MomentItemActionCallbackImpl
import com.oplus.richtext.editor.view.ArticleRichEditText
import com.oplus.richtext.editor.view.ArticleRichRecyclerView

import kotlin.Pair

/**
 * The constructor is private, so instances come only from create. Every parameter except the
 * recycler view and the three helper objects is nullable, and each value reaches the helpers
 * unchanged apart from videoActionListener, which is kept for callers to read and is passed to
 * none of the helpers built here.
 */
class RichTextEditorBinder private constructor(
    private val attachmentPickerHandler: AttachmentListener?,
    private val recyclerView: ArticleRichRecyclerView,
    private val publisherFocusInfoHelper: PublisherFocusInfoHelper,
    private val publisherDeleteHelper: PublisherDeleteHelper,
    private val contentLimitTipsHelper: ContentLimitTipsHelper,
    val videoActionListener: VideoActionListener?,
    private val getThreadId: ZeroArgFunction<Long>?,
    private val isEditThread: ZeroArgFunction<Boolean>?,
    private val collapseToolBar: ZeroArgFunction<VoidResult>?,
    private val callUpdateItemViewMiniHeight: TwoArgFunction<ArticleRichEditText, Int, VoidResult>?,
    private val showSelectCircleDialog: Invoker<Pair<Boolean, CircleInfoDTO?>, VoidResult>?,
    private val setPostOrPreviewEnable: ZeroArgFunction<VoidResult>?,
    private val handleInsertUser: ZeroArgFunction<VoidResult>?,
    private val handleInsertTopic: ZeroArgFunction<VoidResult>?,
    private val isRichTextPanelShow: ZeroArgFunction<Boolean>?,
    private val scaleImageCallback: Invoker<BaseArticleItem, VoidResult>?,
    private val showDeleteDialogCallback: TwoArgFunction<View, BaseArticleItem, VoidResult>?,
    private val updateContentCount: TwoArgFunction<Int, Editable?, VoidResult>?,
    private val getInsertedImageStickerParams: ZeroArgFunction<Pair<Int, Int>>?,
    private val displayRichTextToolBarCallback: Invoker<Boolean, VoidResult>?,
) {

    companion object {
        /**
         * Forwards every argument by name to the constructor with no checks or defaults. It builds
         * no helper, so the five handler properties stay null until a bind method runs.
         */
        fun create(
            attachmentPickerHandler: AttachmentListener?,
            recyclerView: ArticleRichRecyclerView,
            publisherFocusInfoHelper: PublisherFocusInfoHelper,
            publisherDeleteHelper: PublisherDeleteHelper,
            contentLimitTipsHelper: ContentLimitTipsHelper,
            videoActionListener: VideoActionListener?,
            getThreadId: ZeroArgFunction<Long>?,
            isEditThread: ZeroArgFunction<Boolean>?,
            collapseToolBar: ZeroArgFunction<VoidResult>?,
            callUpdateItemViewMiniHeight: TwoArgFunction<ArticleRichEditText, Int, VoidResult>?,
            showSelectCircleDialog: Invoker<Pair<Boolean, CircleInfoDTO?>, VoidResult>?,
            setPostOrPreviewEnable: ZeroArgFunction<VoidResult>?,
            handleInsertUser: ZeroArgFunction<VoidResult>?,
            handleInsertTopic: ZeroArgFunction<VoidResult>?,
            isRichTextPanelShow: ZeroArgFunction<Boolean>?,
            scaleImageCallback: Invoker<BaseArticleItem, VoidResult>?,
            showDeleteDialogCallback: TwoArgFunction<View, BaseArticleItem, VoidResult>?,
            updateContentCount: TwoArgFunction<Int, Editable?, VoidResult>?,
            getInsertedImageStickerParams: ZeroArgFunction<Pair<Int, Int>>?,
            displayRichTextToolBarCallback: Invoker<Boolean, VoidResult>?
        ): RichTextEditorBinder {
            return RichTextEditorBinder(
                attachmentPickerHandler = attachmentPickerHandler,
                recyclerView = recyclerView,
                publisherFocusInfoHelper = publisherFocusInfoHelper,
                publisherDeleteHelper = publisherDeleteHelper,
                contentLimitTipsHelper = contentLimitTipsHelper,
                videoActionListener = videoActionListener,
                getThreadId = getThreadId,
                isEditThread = isEditThread,
                collapseToolBar = collapseToolBar,
                callUpdateItemViewMiniHeight = callUpdateItemViewMiniHeight,
                showSelectCircleDialog = showSelectCircleDialog,
                setPostOrPreviewEnable = setPostOrPreviewEnable,
                handleInsertUser = handleInsertUser,
                handleInsertTopic = handleInsertTopic,
                isRichTextPanelShow = isRichTextPanelShow,
                scaleImageCallback = scaleImageCallback,
                showDeleteDialogCallback = showDeleteDialogCallback,
                updateContentCount = updateContentCount,
                getInsertedImageStickerParams = getInsertedImageStickerParams,
                displayRichTextToolBarCallback = displayRichTextToolBarCallback
            )
        }
    }

    private var emptyActionHelper: EmptyActionHelper? = null
    /**
     * These five properties are written only through refreshHelpers. Each bind call replaces them
     * with new instances, so a reference read earlier keeps the callbacks that were bound when it
     * was read.
     */
    var itemActionCallback: DeleteAttachmentHandler? = null
        private set
    var pollActionCallback: PollActionCallback? = null
        private set
    var emptyHandler: EmptyHandler? = null
        private set
    var editorEventHandler: ArticleRichTextListener? = null
        private set
    /**
     * Declared as RichTextEditorHandler but filled with an ArticleItemActionCallback;
     * editorEventHandler likewise holds an ArticleEditorEventHandler.
     */
    var richTextEditorHandler: RichTextEditorHandler? = null
        private set

    /**
     * Second-stage callbacks stay null until the matching bind method sets them.
     * bindEditorCallbacks sets the first two, bindPollCallbacks sets updateActionToolbarState and
     * the poll fields, and bindAttachmentCallbacks sets the rest.
     */
    private var getArticleRichEditorManager: ZeroArgFunction<ArticleEditorController>? = null
    private var hideRichTextPanelCallback: ZeroArgFunction<VoidResult>? = null
    /**
     * Stored by bindPollCallbacks but consumed only by the rich-text handler, not the poll
     * handler. A poll bind therefore also changes what richTextEditorHandler is built with.
     */
    private var updateActionToolbarState: Invoker<Boolean, VoidResult>? = null
    private var insertPollImage: Invoker<BaseArticleItem, VoidResult>? = null
    private var addPollOption: ZeroArgFunction<VoidResult>? = null
    private var selectPollEndTime: Invoker<BaseArticleItem, VoidResult>? = null
    private var removePollOption: FourArgFunction<Boolean, View, BaseArticleItem, RecyclerView.ViewHolder?, VoidResult>? = null
    private var removePollImage: Callback3<View, List<AttachmentInfoDTO>, Int, VoidResult>? = null
    private var hasDisplayPollOptionDeleteBtn: ZeroArgFunction<Boolean>? = null
    /**
     * Stored as a zero-argument function rather than an InsertMediaHelper, so the binder itself
     * never creates or holds that helper object; the same holds for getArticleRichEditorManager.
     */
    private var getInsertMediaHelper: ZeroArgFunction<InsertMediaHelper>? = null
    private var addImageToThreadMultiImageItem: Invoker<AttachmentUiModel, VoidResult>? = null
    private var clickImageItemCallback: Callback3<Boolean, Int, List<AttachmentInfoDTO>?, VoidResult>? = null
    private var registerAdapterCallback: Invoker<ImagePickerAdapter?, VoidResult>? = null
    private var registerAddImageCallback: Invoker<View, VoidResult>? = null
    private var hasDeleteAttachmentFlag: ZeroArgFunction<Boolean>? = null
    private var deleteVideoCallback: Invoker<Boolean, VoidResult>? = null
    private var deleteImageCallback: Invoker<AttachmentUiModel?, VoidResult>? = null

    /**
     * Takes no callbacks, so each refresh just swaps in a new EmptyActionHelperImpl.
     */
    private fun initDefaultHelper() {
        emptyActionHelper = EmptyActionHelperImpl()
    }

    /**
     * Mixes constructor properties with second-stage fields. getArticleRichEditorManager and
     * hideRichTextPanelCallback come from bindEditorCallbacks, and updateActionToolbarState comes
     * from bindPollCallbacks, so this handler receives all three only after both of those binds
     * have run.
     */
    private fun initRichTextHandler(
        attachmentPickerHandler: AttachmentListener?,
        recyclerView: ArticleRichRecyclerView,
        publisherFocusInfoHelper: PublisherFocusInfoHelper,
        showSelectCircleDialog: Invoker<Pair<Boolean, CircleInfoDTO?>, VoidResult>?,
        setPostOrPreviewEnable: ZeroArgFunction<VoidResult>?,
        updateActionToolbarState: Invoker<Boolean, VoidResult>?,
        getArticleRichEditorManager: ZeroArgFunction<ArticleEditorController>?,
        isRichTextPanelShow: ZeroArgFunction<Boolean>?,
        scaleImageCallback: Invoker<BaseArticleItem, VoidResult>?,
        hideRichTextPanelCallback: ZeroArgFunction<VoidResult>?,
        showDeleteDialogCallback: TwoArgFunction<View, BaseArticleItem, VoidResult>?,
        displayRichTextToolBarCallback: Invoker<Boolean, VoidResult>?,
    ) {
        // isRichTextPanelShow is handed over under the name isDisplayRichTextPanel. recyclerView,
        // publisherFocusInfoHelper, setPostOrPreviewEnable and the editor manager supplier are the
        // same objects given to the editor event handler.
        richTextEditorHandler = ArticleItemActionCallback(
            attachmentPickerHandler = attachmentPickerHandler,
            recyclerView = recyclerView,
            publisherFocusInfoHelper = publisherFocusInfoHelper,
            showSelectCircleDialog = showSelectCircleDialog,
            setPostOrPreviewEnable = setPostOrPreviewEnable,
            updateActionToolbarState = updateActionToolbarState,
            getArticleRichEditorManager = getArticleRichEditorManager,
            isDisplayRichTextPanel = isRichTextPanelShow,
            scaleImageCallback = scaleImageCallback,
            hideRichTextPanelCallback = hideRichTextPanelCallback,
            showDeleteDialogCallback = showDeleteDialogCallback,
            displayRichTextToolBarCallback = displayRichTextToolBarCallback
        )
    }

    /**
     * All eight inputs come from bindAttachmentCallbacks, so before that call this callback is
     * built entirely from nulls.
     */
    private fun initItemActionCallback(
        getInsertMediaHelper: ZeroArgFunction<InsertMediaHelper>?,
        addImageToThreadMultiImageItem: Invoker<AttachmentUiModel, VoidResult>?,
        clickImageItemCallback: Callback3<Boolean, Int, List<AttachmentInfoDTO>?, VoidResult>?,
        registerAdapterCallback: Invoker<ImagePickerAdapter?, VoidResult>?,
        registerAddImageCallback: Invoker<View, VoidResult>?,
        hasDeleteAttachmentFlag: ZeroArgFunction<Boolean>?,
        deleteVideoCallback: Invoker<Boolean, VoidResult>?,
        deleteImageCallback: Invoker<AttachmentUiModel?, VoidResult>?
    ) {
        itemActionCallback = MomentItemActionCallbackImpl(
            getInsertMediaHelper = getInsertMediaHelper,
            addImageToThreadMultiImageItem = addImageToThreadMultiImageItem,
            clickImageItemCallback = clickImageItemCallback,
            registerAdapterCallback = registerAdapterCallback,
            registerAddImageCallback = registerAddImageCallback,
            hasDeleteAttachmentFlag = hasDeleteAttachmentFlag,
            deleteVideoCallback = deleteVideoCallback,
            deleteImageCallback = deleteImageCallback
        )
    }

    /**
     * Built only from bindPollCallbacks fields. Three arguments are renamed on the way in:
     * addPollOption to addPollOptionItem, removePollOption to removePollOptionItem and
     * removePollImage to removePollOptionImage.
     */
    private fun initPollCallback(
        insertPollImage: Invoker<BaseArticleItem, VoidResult>?,
        addPollOption: ZeroArgFunction<VoidResult>?,
        selectPollEndTime: Invoker<BaseArticleItem, VoidResult>?,
        removePollOption: FourArgFunction<Boolean, View, BaseArticleItem, RecyclerView.ViewHolder?, VoidResult>?,
        removePollImage: Callback3<View, List<AttachmentInfoDTO>, Int, VoidResult>?,
        hasDisplayPollOptionDeleteBtn: ZeroArgFunction<Boolean>?
    ) {
        pollActionCallback = PollOptionHandler(
            insertPollImage = insertPollImage,
            addPollOptionItem = addPollOption,
            selectPollEndTime = selectPollEndTime,
            removePollOptionItem = removePollOption,
            removePollOptionImage = removePollImage,
            hasDisplayPollOptionDeleteBtn = hasDisplayPollOptionDeleteBtn
        )
    }

    /**
     * Takes the constructor collaborators plus getArticleRichEditorManager, the only input here
     * that depends on a bind call. Before bindEditorCallbacks runs, this handler is built with a
     * null manager supplier.
     */
    private fun initEditorEventHandler(
        recyclerView: ArticleRichRecyclerView,
        publisherFocusInfoHelper: PublisherFocusInfoHelper,
        publisherDeleteHelper: PublisherDeleteHelper,
        contentLimitTipsHelper: ContentLimitTipsHelper,
        getThreadId: ZeroArgFunction<Long>?,
        isEditThread: ZeroArgFunction<Boolean>?,
        collapseToolBar: ZeroArgFunction<VoidResult>?,
        callUpdateItemViewMiniHeight: TwoArgFunction<ArticleRichEditText, Int, VoidResult>?,
        setPostOrPreviewEnable: ZeroArgFunction<VoidResult>?,
        handleInsertUser: ZeroArgFunction<VoidResult>?,
        handleInsertTopic: ZeroArgFunction<VoidResult>?,
        updateContentCount: TwoArgFunction<Int, Editable?, VoidResult>?,
        getInsertedImageStickerParams: ZeroArgFunction<Pair<Int, Int>>?,
        getArticleRichEditorManager: ZeroArgFunction<ArticleEditorController>?
    ) {
        editorEventHandler = ArticleEditorEventHandler(
            recyclerView = recyclerView,
            publisherFocusInfoHelper = publisherFocusInfoHelper,
            publisherDeleteHelper = publisherDeleteHelper,
            contentLimitTipsHelper = contentLimitTipsHelper,
            getThreadId = getThreadId,
            isEditThread = isEditThread,
            collapseToolBar = collapseToolBar,
            callUpdateItemViewMiniHeight = callUpdateItemViewMiniHeight,
            setPostOrPreviewEnable = setPostOrPreviewEnable,
            handleInsertUser = handleInsertUser,
            handleInsertTopic = handleInsertTopic,
            updateContentCount = updateContentCount,
            getInsertedImageStickerParams = getInsertedImageStickerParams,
            getArticleRichEditorManager = getArticleRichEditorManager
        )
    }

    /**
     * Like initDefaultHelper it takes no inputs, so a refresh only replaces it with a new
     * EmptyHandlerImpl.
     */
    private fun initEmptyHandler() {
        emptyHandler = EmptyHandlerImpl()
    }

    // Rebuilds every helper from the callbacks bound so far; unbound ones are passed as null.
    private fun refreshHelpers() {
        // No helper receives another helper as an argument, so the build order below passes no
        // state between them. Every helper is rebuilt, even when the triggering bind changed none
        // of its inputs.
        initItemActionCallback(
            getInsertMediaHelper = getInsertMediaHelper,
            addImageToThreadMultiImageItem = addImageToThreadMultiImageItem,
            clickImageItemCallback = clickImageItemCallback,
            registerAdapterCallback = registerAdapterCallback,
            registerAddImageCallback = registerAddImageCallback,
            hasDeleteAttachmentFlag = hasDeleteAttachmentFlag,
            deleteVideoCallback = deleteVideoCallback,
            deleteImageCallback = deleteImageCallback
        )
        initDefaultHelper()
        initPollCallback(
            insertPollImage = insertPollImage,
            addPollOption = addPollOption,
            selectPollEndTime = selectPollEndTime,
            removePollOption = removePollOption,
            removePollImage = removePollImage,
            hasDisplayPollOptionDeleteBtn = hasDisplayPollOptionDeleteBtn
        )
        initEmptyHandler()
        initEditorEventHandler(
            recyclerView = recyclerView,
            publisherFocusInfoHelper = publisherFocusInfoHelper,
            publisherDeleteHelper = publisherDeleteHelper,
            contentLimitTipsHelper = contentLimitTipsHelper,
            getThreadId = getThreadId,
            isEditThread = isEditThread,
            collapseToolBar = collapseToolBar,
            callUpdateItemViewMiniHeight = callUpdateItemViewMiniHeight,
            setPostOrPreviewEnable = setPostOrPreviewEnable,
            handleInsertUser = handleInsertUser,
            handleInsertTopic = handleInsertTopic,
            updateContentCount = updateContentCount,
            getInsertedImageStickerParams = getInsertedImageStickerParams,
            getArticleRichEditorManager = getArticleRichEditorManager
        )
        // This is the last step. Once it returns, all five exposed properties are non-null,
        // because each init method assigns a freshly constructed object.
        initRichTextHandler(
            attachmentPickerHandler = attachmentPickerHandler,
            recyclerView = recyclerView,
            publisherFocusInfoHelper = publisherFocusInfoHelper,
            showSelectCircleDialog = showSelectCircleDialog,
            setPostOrPreviewEnable = setPostOrPreviewEnable,
            updateActionToolbarState = updateActionToolbarState,
            getArticleRichEditorManager = getArticleRichEditorManager,
            isRichTextPanelShow = isRichTextPanelShow,
            scaleImageCallback = scaleImageCallback,
            hideRichTextPanelCallback = hideRichTextPanelCallback,
            showDeleteDialogCallback = showDeleteDialogCallback,
            displayRichTextToolBarCallback = displayRichTextToolBarCallback
        )
    }

    /**
     * Passing null clears a callback bound earlier, because the fields are overwritten before the
     * refresh. Example: after bindEditorCallbacks(m, h) and then bindPollCallbacks(u, ...),
     * richTextEditorHandler holds m, h and u. A later bindEditorCallbacks(null, null) rebuilds it
     * with u but without m or h, and the editor event handler loses m as well.
     */
    fun bindEditorCallbacks(
        getArticleRichEditorManager: ZeroArgFunction<ArticleEditorController>?,
        hideRichTextPanelCallback: ZeroArgFunction<VoidResult>?
    ) {
        // The fields are assigned before refreshHelpers so that the rebuilt helpers see the new
        // values. Refreshing first would rebuild everything from the previous callbacks.
        this.getArticleRichEditorManager = getArticleRichEditorManager
        this.hideRichTextPanelCallback = hideRichTextPanelCallback
        refreshHelpers()
    }

    /**
     * Overwrites all eight attachment fields at once, so callers must pass the full set each time,
     * or earlier values become null. Only itemActionCallback reads these fields, yet the refresh
     * still replaces the other four helpers.
     */
    fun bindAttachmentCallbacks(
        getInsertMediaHelper: ZeroArgFunction<InsertMediaHelper>?,
        addImageToThreadMultiImageItem: Invoker<AttachmentUiModel, VoidResult>?,
        clickImageItemCallback: Callback3<Boolean, Int, List<AttachmentInfoDTO>?, VoidResult>?,
        registerAdapterCallback: Invoker<ImagePickerAdapter?, VoidResult>?,
        registerAddImageCallback: Invoker<View, VoidResult>?,
        hasDeleteAttachmentFlag: ZeroArgFunction<Boolean>?,
        deleteVideoCallback: Invoker<Boolean, VoidResult>?,
        deleteImageCallback: Invoker<AttachmentUiModel?, VoidResult>?
    ) {
        this.getInsertMediaHelper = getInsertMediaHelper
        this.addImageToThreadMultiImageItem = addImageToThreadMultiImageItem
        this.clickImageItemCallback = clickImageItemCallback
        this.registerAdapterCallback = registerAdapterCallback
        this.registerAddImageCallback = registerAddImageCallback
        this.hasDeleteAttachmentFlag = hasDeleteAttachmentFlag
        this.deleteVideoCallback = deleteVideoCallback
        this.deleteImageCallback = deleteImageCallback
        refreshHelpers()
    }

    /**
     * Besides the six poll fields, this stores updateActionToolbarState, which goes to the
     * rich-text handler. A null first argument removes that toolbar callback from
     * richTextEditorHandler on the next refresh.
     */
    fun bindPollCallbacks(
        updateActionToolbarState: Invoker<Boolean, VoidResult>?,
        insertPollImage: Invoker<BaseArticleItem, VoidResult>?,
        addPollOption: ZeroArgFunction<VoidResult>?,
        selectPollEndTime: Invoker<BaseArticleItem, VoidResult>?,
        removePollOption: FourArgFunction<Boolean, View, BaseArticleItem, RecyclerView.ViewHolder?, VoidResult>?,
        removePollImage: Callback3<View, List<AttachmentInfoDTO>, Int, VoidResult>?,
        hasDisplayPollOptionDeleteBtn: ZeroArgFunction<Boolean>?
    ) {
        this.updateActionToolbarState = updateActionToolbarState
        this.insertPollImage = insertPollImage
        this.addPollOption = addPollOption
        this.selectPollEndTime = selectPollEndTime
        this.removePollOption = removePollOption
        this.removePollImage = removePollImage
        this.hasDisplayPollOptionDeleteBtn = hasDisplayPollOptionDeleteBtn
        refreshHelpers()
    }

}

/*
 * Drives a post editor whose body is a RecyclerView of thread items, with the view model, title
 * and first focus position supplied by subclasses. onCreate loads transfer parameters and helpers;
 * onViewCreated then builds listeners, the adapter, video and topic helpers and local-draft saving
 * before it observes view model results and event-bus events. Most panel-opening actions hide the
 * keyboard and share one delayed-task slot, so a newer action cancels a pending one. Content is
 * inserted on the IO dispatcher, then the list is refreshed and scrolled on the main thread. Back,
 * save-draft and publish outcomes decide when the activity finishes.
 */
package com.oplus.community.publisher.ui.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.oplus.community.publisher.ui.adapter.ThreadAdapter
import adapter.TopicSelectAdapter

import com.dalreren.perftest.Analytics

import attachment.LinkAttachment
import attachment.VideoAttachment

import com.garberex.appcompat.panel.COUIPanelFragment
import com.garberex.appcompat.panel.OrbitBottomSheetDialogFragment
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.architecture.BaseFragment
import com.oplus.community.common.ui.action.addLink.BaseAddLinkFragment
import com.oplus.community.common.ui.widget.CommunityBottomSheetDialogFragment
import com.oplus.community.publisher.R
import com.oplus.richtext.editor.view.ArticleRichEditText

import config.isLinkEnabled
import config.resolveLinkConfig

import core.BindingIds
import core.CommunityCore
import core.CommunityServices

import data.Resource

import com.dalreren.perftest.FragmentCommonPostBinding

import ext.setupEditorList

import handler.EditorEventHandler

import helper.CommonPostDialogHelper
import helper.DefaultPostContentSource
import com.oplus.community.publisher.ui.helper.PublisherTopicHelper
import com.oplus.community.publisher.ui.helper.PublisherVideoHelper

import com.dalreren.perftest.ThreadItem
import item.extractDraftContent
import item.extractImages
import item.extractVideos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import link.LinkData

import logic.ContentInserter
import logic.DraftBuilder
import logic.EditTextFocusHandler
import logic.PostChecker

import media.MediaInfo
import com.oplus.microfiche.PickResult

import model.ArticleTransferParams
import com.dalreren.perftest.AttachmentListener
import model.AttachmentUiModel
import model.CircleInfo
import model.DataChangedListener
import model.LocalMedia
import model.MentionUser
import model.PostStatus
import model.toAttachmentUiModel

import navigation.Navigator

import com.oplus.community.common.ui.helper.InsertMediaHelper

import publish.PostContentSource
import publish.PostDraft
import publish.PostToolbarListener

import repository.MediaRepository

import router.Router

import selection.SelectedMedia

import com.dalreren.perftest.SoftInputUtils as KeyboardUtils
import util.TaskExecutor
import util.dpToPx
import util.formatWordCount
import util.showErrorToast
import util.showErrorToastWithFallback
import util.showToast
import com.oplus.microfiche.util.showToastText

import viewmodel.BasePostViewModel

/**
 * Base class for the post editor fragments,
 * which holds the shared editor UI and publishing logic.
 */
abstract class CommonPostFragment<VM : BasePostViewModel> : BaseFragment<FragmentCommonPostBinding>(), PostToolbarListener {

    companion object

    /**
     * Only one mention panel is kept: each new one dismisses the previous one before replacing
     * this reference, and a mention event dismisses it.
     */
    private var mentionDialog: OrbitBottomSheetDialogFragment? = null

    protected lateinit var publisherVideoHelper: PublisherVideoHelper

    lateinit var topicSelectAdapter: TopicSelectAdapter

    protected lateinit var publisherTopicHelper: PublisherTopicHelper

    /**
     * Set from configuration changes; while true, onBack only hides the record panel and never
     * runs the exit flow.
     */
    private var isLandscape: Boolean = false

    /**
     * The single pending runnable posted by performTaskDelayed; it is cleared when it runs, so a
     * later call only cancels work that has not happened yet.
     */
    private var delayedTask: Runnable? = null

    /**
     * Whether the mention panel was opened by typing in the editor.
     */
    private var isMentionFromInput = false

    private var mediaPicked: Boolean = false

    /**
     * Updated through the float panel's keyboard-visibility callback; onAddLink and the list's
     * drag listener read it to decide whether the keyboard must be hidden first.
     */
    private var keyboardShown: Boolean = false

    protected lateinit var threadAdapter: ThreadAdapter

    private lateinit var commonPostDialogHelper: CommonPostDialogHelper

    protected lateinit var insertMediaHelper: InsertMediaHelper

    /**
     * Kept so that a circle chosen over the event bus, or a new selector request, can dismiss the
     * open panel.
     */
    private var circleSelectDialog: OrbitBottomSheetDialogFragment? = null

    /**
     * Kept so that opening another add-link panel dismisses the current one first.
     */
    private var addLinkDialog: CommunityBottomSheetDialogFragment? = null

    protected val mediaRepository: MediaRepository = CommunityCore.getInstance().mediaRepository()

    private var taskExecutor: TaskExecutor = CommunityServices.taskExecutor()

    /**
     * Held as a function value so the same callback can be set on a newly created add-link panel
     * and set again on one restored by the fragment manager. The link is inserted before the video
     * link, and the result is always true.
     */
    private val onAddLinkDone =
        fun(link: LinkData?, videoUrl: String?): Boolean {
            onLinkAdded(link)
            // When a video URL comes back it is added as a video-link media item with needImport
            // set to true.
            videoUrl?.also {
                onVideoLinkAdded(true, it)
            }
            return true
        }

    abstract fun viewModel(): VM

    /**
     * Read by initFocus inside initEditor, before the adapter is created, and recorded in the
     * focus helper.
     */
    abstract fun initialFocusPosition(): Int

    /**
     * Used only outside edit mode; edit mode always shows the edit-article title.
     */
    abstract fun titleResId(): Int

    /**
     * Runs after the editor handler, content source and initial focus are set but before
     * threadAdapter is assigned, so implementations cannot use the adapter here.
     */
    abstract fun initCustomViews()

    override fun getLayoutId(): Int = R.layout.fragment_common_post

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        setupToolbar(mBinding.toolbar)

        setTitleText(postTitle())
        // initView must run before initObservers because the observers use the topic helper and
        // adapter created there; the local-draft check runs last so its restore dialog acts on a
        // fully built screen.
        initView()
        initObservers()
        restoreLocalDraftIfNeeded()
    }

    open fun initObservers() {
        // The topic helper is created in initTopicSelector during initView, so this call depends
        // on that order.
        publisherTopicHelper.startObserving()
        viewModel().itemsResult().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success<*>) {
                // A successful load replaces the adapter's items and then runs onItemsLoaded for
                // the word count and focus restore; an error only shows a toast.
                threadAdapter.submitItems(result.data() as List<ThreadItem>)
                onItemsLoaded()
            } else if (result is Resource.Error) {
                showErrorToast(result)
            }
        }
        val bus = LiveDataBus
        // The event's payload is ignored; onPublish defers publishing through performTaskDelayed.
        bus.get("event_post_article").observe(viewLifecycleOwner) { _: Any ->
            onPublish()
        }
        bus.get("event_circle_selected").observe(viewLifecycleOwner) { event: Any ->
            if (event is CircleInfo) {
                circleSelectDialog?.dismiss()
                threadAdapter.updateCircle(event)
            }
        }
        bus.get("event_publisher_add_user_call_back").observe(viewLifecycleOwner) { event: Any ->
            mentionDialog?.dismiss()
            if (event is MentionUser) {
                onMentionUserSelected(event)
            }
        }

        viewModel().publishResult().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success<*> -> {
                    val publishResult = result.data() as publish.PublishResult
                    // A pending result changes nothing here, so the progress dialog shown on
                    // Loading stays up until a final status arrives.
                    if (!publishResult.isPending()) {
                        commonPostDialogHelper.dismissProgress()
                        // The status is compared with PostStatus ordinals; any other value only
                        // dismisses the progress dialog.
                        when (publishResult.status()) {
                            PostStatus.POST_SUCCESS.ordinal -> {
                                if (publishResult.isRecommendCircle()) {
                                    showToastText(
                                        requireActivity(),
                                        getString(
                                            R.string.publisher_post_thread_for_recommend_circle_success_hint,
                                            viewModel().circle()?.name,
                                        ),
                                    )
                                } else {
                                    showToast(requireContext(), R.string.nova_community_publisher_publish_success)
                                }

                                // Edit mode notifies listeners of the edited article and closes
                                // the screen. A new post opens its thread detail, then clears the
                                // cache and finishes through finishAfterPublish.
                                if (viewModel().isEditMode()) {
                                    LiveDataBus.get("event_edit_article").post(Unit)
                                    requireActivity().finish()
                                } else {
                                    Navigator.openThreadDetail(
                                        requireContext(),
                                        publishResult.threadId(),
                                        viewModel().transferParams().threadType(),
                                        true,
                                    )
                                    finishAfterPublish()
                                }
                                if (viewModel().transferParams().refreshAfterPost()) {
                                    // The refresh event is posted one second later on the main
                                    // looper, after the activity has already been asked to finish.
                                    val mainThreadHandler = Handler(Looper.getMainLooper())
                                    mainThreadHandler.postDelayed({
                                        LiveDataBus.get("event_post_article_fresh").post("")
                                    }, 1000L)
                                }

                                Analytics.logEvent("publish_new_threads_success") {
                                    putString("screen_name", viewModel().screenName())
                                    putString("thread_category", viewModel().threadCategory())
                                }
                            }
                            PostStatus.FAILED_AUDIT.ordinal -> {
                                // A failed audit only shows a toast and keeps the editor open with
                                // its content.
                                showToast(requireContext(), R.string.publisher_publish_post_audit_fail_tips)
                            }
                            PostStatus.POST_AUDITING.ordinal -> {
                                showToast(requireContext(), R.string.publisher_publish_post_auditing_tips)
                                // A post under audit shows a toast and leaves the editor through
                                // finishAfterPublish.
                                finishAfterPublish()
                                requireActivity().finish()
                            }
                        }
                    }
                }
                is Resource.NoNetwork -> {
                    // For a missing network only a toast is shown.
                    showToast(requireContext(), R.string.no_network)
                }
                is Resource.Error -> {
                    commonPostDialogHelper.dismissProgress()
                    val message = result.exception().message
                    // Two exception messages are matched as keys. A circle-join failure names the
                    // selected circle, which may be null. A push failure shows the generic
                    // publish-failed text. Any other error goes through showErrorToastWithFallback
                    // with that same string as its fallback.
                    if (message == "key_join_circle_fail") {
                        showToastText(
                            requireActivity(),
                            getString(
                                R.string.publisher_post_thread_for_recommend_circle_fail_hint,
                                viewModel().circle()?.name,
                            ),
                        )
                    } else if (message == "key_push_thread_fail") {
                        showToast(requireActivity(), R.string.nova_community_publisher_publish_failed)
                    } else {
                        showErrorToastWithFallback(result, R.string.nova_community_publisher_publish_failed)
                    }
                }
                is Resource.Loading -> {
                    // Loading opens the progress dialog that the final success and error branches
                    // dismiss.
                    commonPostDialogHelper.showProgress()
                }
            }
        }
        viewModel().exitResult().observe(viewLifecycleOwner) { result ->
            if (result is Resource.Success<*>) {
                // The local-draft handler is detached from the container first, then the cached
                // content is cleared and the activity finishes.
                releaseLocalDraft()
                viewModel().clearCache()
                requireActivity().finish()
            } else if (result is Resource.Error) {
                showErrorToast(result)
            }
        }
    }

    private fun initView() {
        // Fake bold is applied through the text paint, not through a typeface.
        setBold(mBinding.post)
        setBold(mBinding.preview)
        // Listeners go first because initEditor passes viewModel().attachmentListener() into both
        // the editor handler and the adapter.
        initAttachmentListeners()
        initEditor()
        initVideoHelper()
        // Creates the topic adapter and helper, then binds the float panel, which needs the
        // helper.
        initTopicSelector()
        initBinding()
        // Local-draft saving is attached last, once the edit container has been set up.
        initLocalDraft()
    }

    private fun initAttachmentListeners() {
        viewModel().setAttachmentListener(
            object : AttachmentListener {
                // Removing an attachment needs no action here.
                override fun onAttachmentRemoved(attachmentUiModel: AttachmentUiModel) = Unit

                override fun onAttachmentChanged(
                    changed: Boolean,
                    attachment: AttachmentUiModel,
                ) {
                    // Only a real change marks the content as edited; the upload check below runs
                    // either way.
                    if (changed) viewModel().notifyContentChanged()
                    // Upload local attachments that have no usable remote copy yet
                    if (!attachment.media().isRemote() &&
                        (!attachment.uploadInfo().isUploaded() || attachment.remoteUrl() == null)
                    ) {
                        // For example, a newly picked gallery image (local and not uploaded)
                        // starts an upload, while a remote image, or one already uploaded with a
                        // remote URL, is skipped. The uploading flag is set right after the upload
                        // starts and cleared on the first result that is not Loading, success or
                        // error alike.
                        val data = mediaRepository.upload(attachment)
                        attachment.state().setUploading(true)
                        data.observe(viewLifecycleOwner) { result ->
                            if (result !is Resource.Loading) {
                                attachment.state().setUploading(false)
                            }
                        }
                    }
                }
            },
        )

        viewModel().setDataChangedListener(
            object : DataChangedListener {
                @SuppressLint("NotifyDataSetChanged")
                override fun onDataChanged() {
                    // Any data change rebinds the whole list, not single rows.
                    threadAdapter.notifyDataSetChanged()
                }
            },
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initVideoHelper() {
        val context = requireContext()
        // The first callback refreshes the row of a video once it has been processed; the second
        // inserts a captured image as a local attachment.
        publisherVideoHelper = PublisherVideoHelper(
            context,
            { uri: Uri -> onVideoProcessed(uri) },
            { uri: Uri? -> onImageCaptured(uri) },
        )
    }

    private fun initTopicSelector() {
        // The topic adapter is built directly on the view model.
        topicSelectAdapter = TopicSelectAdapter(viewModel())
        initTopicPanel()
        initFloatPanel()
    }

    open fun initEditor() {
        val editorHandler = createEditorHandler()
        // The handler and content source are registered with the view model before the adapter is
        // built from other view-model parts.
        viewModel().setEditorHandler(editorHandler)
        val contentSource = createContentSource()
        viewModel().setContentSource(contentSource)
        initFocus()
        initCustomViews()

        // Items and the lifecycle owner are passed as lambdas, so the adapter always reads the
        // view model's current list and the current view lifecycle rather than values captured
        // now.
        threadAdapter = ThreadAdapter(
            viewModel().transferParams().threadType(),
            viewModel().draftKey(),
            viewModel().panelManager(),
            viewModel().contentWatcher(),
            viewModel().attachmentListener(),
            viewModel().mediaLoader(),
            { viewModel().items() },
            { viewLifecycleOwner },
        )

        mBinding.rvList.adapter = threadAdapter
        setupEditorList(mBinding.rvList)

        mBinding.rvList.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    // Starting a drag while the keyboard is up hides it; settling and flinging do
                    // nothing.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isKeyboardVisible()) {
                        hideKeyboard()
                    }
                }
            },
        )
    }

    /**
     * The default source reads the items lazily and ignores change notifications; subclasses may
     * supply another one.
     */
    open fun createContentSource(): PostContentSource =
        DefaultPostContentSource(
            viewModel().focusHelper(),
            { viewModel().items() },
            onChanged = {},
        )

    /**
     * Maps editor events to fragment actions. Focus changes go to EditTextFocusHandler and circle
     * taps to the selector. Typed mention triggers open the mention panel, item clicks toggle
     * attachments, and text edits update the word count and the content-changed flag.
     */
    private fun createEditorHandler(): EditorEventHandler =
        EditorEventHandler.create(
            viewModel().transferParams(),
            viewModel().attachmentListener(),
            mBinding.rvList,
            viewModel().focusHelper(),
            viewModel().undoManager(),
            { hideKeyboard() },
            { editText: ArticleRichEditText, position: Int -> handleEditTextFocus(position, editText) },
            { circleInfo: Pair<Boolean, CircleInfo> -> showCircleSelector(circleInfo) },
            { updatePublishButtonState() },
            {
                // Set before the panel opens so that the later insertion knows the mention came
                // from typing; onMentionUserSelected resets it.
                isMentionFromInput = true
                onMentionUser()
            },
            { isInputIntercepted() },
            { item: ThreadItem -> onAttachmentClicked(item) },
            { view: View, item: ThreadItem ->
                performTaskDelayed {
                    // Item options open after the keyboard has been hidden. A position chosen
                    // there reports the changed item to the panel manager's media item handler.
                    commonPostDialogHelper.showItemOptions(view, item) { position: Int ->
                        notifyMediaItemChanged(position, item)
                    }
                }
            },
            { _: Int, _: Editable? -> updateWordCount() },
            { viewModel().notifyContentChanged() },
        )

    override fun onBack(): Boolean {
        // In portrait, back runs the exit flow unless the record panel is showing. In landscape,
        // or with the record panel open, it only hides that panel. The event is always consumed.
        if (!isLandscape) {
            val recordPanel = viewModel().panelManager().recordPanel()
            if (!(recordPanel != null && recordPanel.isShowing())) {
                handleBack()
                return true
            }
        }
        viewModel().panelManager().recordPanel()?.hide()
        return true
    }

    override fun onMentionUser() {
        performTaskDelayed {
            // The panel is built through the router and cast to a panel fragment, so a fragment of
            // another type would throw here.
            val fragment = Router
                .build("MentionUserPanelFragment")
                .withInt("key_thread_type", viewModel().transferParams().threadType())
                .navigation() as COUIPanelFragment
            mentionDialog?.dismiss()
            mentionDialog = OrbitBottomSheetDialogFragment()
            mentionDialog?.x1(fragment)
            mentionDialog?.show(childFragmentManager, "CommonPostFragment")
        }
        // The analytics event is logged at once, before the delayed panel opens.
        Analytics.logEvent("publish_new_threads") {
            putString("screen_name", viewModel().screenName())
            putString("thread_category", viewModel().threadCategory())
            putLong("thread_id", viewModel().transferParams().threadId())
            putString("action", "mention people")
        }
    }

    override fun onAddLink() {
        // With the keyboard up, the panel opens after the hide delay; otherwise it opens at once.
        if (keyboardShown) {
            performTaskDelayed { showAddLinkPanel() }
        } else {
            showAddLinkPanel()
        }
        Analytics.logEvent("publish_new_threads") {
            putString("screen_name", viewModel().screenName())
            putString("thread_category", viewModel().threadCategory())
            putLong("thread_id", viewModel().transferParams().threadId())
            putString("action", "add link")
        }
    }

    private fun showAddLinkPanel() {
        // Nothing opens when create returns null.
        BaseAddLinkFragment.create(canAddWebLink(), canAddVideoLink())?.let {
            // The shared callback is set on every new panel, so its results go through onLinkAdded
            // and onVideoLinkAdded.
            it.setDoneCallback(onAddLinkDone)
            addLinkDialog?.dismiss()
            addLinkDialog = CommunityBottomSheetDialogFragment.newInstance(true)
            addLinkDialog?.x1(it)
            addLinkDialog?.show(childFragmentManager, "tag_add_link")
        }
    }

    override fun onPublish() {
        // Publishing waits for the keyboard to hide, and a second tap within the delay replaces
        // the first. For example, two taps 50 ms apart give one doPublish about 100 ms after the
        // second tap.
        performTaskDelayed {
            doPublish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both orientations hide the keyboard; only landscape changes how back behaves.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                hideKeyboard()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                hideKeyboard()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState).apply {
            // Opts into options-menu callbacks so that the home button reaches
            // onOptionsItemSelected.
            setHasOptionsMenu(true)
            // Loads the transfer parameters before onViewCreated reads them for the title, the
            // handlers and the adapter.
            initData()
            // The callback of add link panel is lost after activity recreate, reset it
            if (savedInstanceState != null) {
                (childFragmentManager.findFragmentByTag("tag_add_link") as? BaseAddLinkFragment)?.setDoneCallback(onAddLinkDone)
            }
        }
    }

    private fun initData() {
        // Without this argument the view model keeps the transfer parameters it already holds.
        arguments?.getParcelable<ArticleTransferParams>("key_article_transfer_params")?.let { params ->
            viewModel().setTransferParams(params)
        }
        viewModel().setLinkConfig(resolveLinkConfig(mediaRepository.linkConfig()))
        viewModel().setCircleHint(requireActivity().getString(R.string.publisher_select_profile_circle_hint))

        // The trailing callback forwards dialog dismissal to the view model.
        commonPostDialogHelper = CommonPostDialogHelper(requireActivity(), this, viewModel()) {
            viewModel().onDialogDismissed()
        }

        insertMediaHelper = InsertMediaHelper()
        // Registered with this fragment here, before any pick or capture can be requested.
        insertMediaHelper.register(this)
    }

    /**
     * Edit mode asks before leaving; otherwise an unchanged draft exits directly
     * and edited content offers to save a draft.
     */
    private fun handleBack() {
        if (viewModel().isEditMode()) {
            commonPostDialogHelper.showEditExitDialog()
        } else if (viewModel().isDraftUnchanged(buildDraft())) {
            requireActivity().finish()
        } else if (hasUnsavedContent()) {
            // Both choices detach local-draft saving first. Saving then validates and saves the
            // draft; discarding clears the cache and finishes.
            commonPostDialogHelper.showSaveDraftDialog(
                {
                    releaseLocalDraft()
                    confirmSaveDraft()
                },
                {
                    releaseLocalDraft()
                    discardAndExit()
                },
            )
        } else {
            // With no edits and no content, the cache is cleared and the screen closes without a
            // dialog.
            viewModel().clearCache()
            requireActivity().finish()
        }
    }

    private fun discardAndExit() {
        viewModel().clearCache()
        requireActivity().finish()
        Analytics.logEvent("publish_new_threads_keep_draft") {
            putString("screen_name", viewModel().screenName())
            putString("action", "Cancel")
        }
    }

    private fun finishAfterPublish() {
        // A draft opened from the draft list asks that list to reload before the editor closes.
        if (viewModel().transferParams().isFromDraft()) {
            LiveDataBus.get("event_reload_draft_list").post(Unit)
        }
        discardAndExit()
    }

    private fun confirmSaveDraft() {
        // If the pre-save check fails, the method returns without saving or logging.
        if (!PostChecker.checkBeforeSaveDraft(
                requireContext(),
                viewModel().transferParams().threadType(),
                viewModel().items(),
            )
        ) return
        viewModel().saveDraft(buildDraft())
        Analytics.logEvent("publish_new_threads_keep_draft") {
            putString("screen_name", viewModel().screenName())
            putString("action", "OK")
        }
    }

    open fun handleSingleLocalImage(media: LocalMedia?) {
        if (media == null) return
        // A single image is inserted on IO into the view model's items at the focus helper's
        // position; the list is then refreshed and scrolled on the main thread.
        viewModel().viewModelScope.launch(Dispatchers.IO) {
            ContentInserter.insertMedias(
                viewModel().transferParams().threadType(),
                viewModel().draftKey(),
                false,
                listOf(SelectedMedia(media.uri(), MediaInfo.Type.IMAGE)),
                viewModel().items(),
                viewModel().focusHelper(),
                {},
            )
            withContext(Dispatchers.Main) {
                scrollToFocusItemForRecycleView()
            }
        }
    }

    private fun doPublish() {
        // The checks may scroll to an offending position and consult the word limit. Only when
        // they pass does publishing start, and its progress and result arrive through
        // publishResult.
        if (!PostChecker.checkBeforePublish(
                requireContext(),
                viewModel().isEditMode(),
                viewModel().transferParams().threadType(),
                viewModel().items(),
                { position: Int -> mBinding.rvList.scrollToPosition(position) },
                { isWordCountExceeded() },
            )
        ) return
        viewModel().publish()
        Analytics.logEvent("publish_new_threads_publish") {
            putString("screen_name", viewModel().screenName())
            putString("thread_category", viewModel().threadCategory())
            putString("action", "publish")
        }
    }

    private fun hasUnsavedContent(): Boolean =
        viewModel().hasEdited() || PostChecker.hasContent(viewModel().transferParams().threadType(), viewModel().items())

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home is consumed at once, and the exit flow runs after the keyboard hides.
            android.R.id.home -> true.apply { performTaskDelayed { handleBack() } }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        val localDraftHandler = viewModel().localDraftHandler()
        // Resumes local-draft handling on the edit container, taking edit mode into account.
        localDraftHandler.resume(mBinding.llEditContainer, viewModel().isEditMode())
    }

    private fun initLocalDraft() {
        showHints(R.string.nova_community_publisher_save_local_draft_hints)
        // The handler calls saveLocalDraft when it decides to save; the hint first shows the
        // general local-draft message.
        viewModel().localDraftHandler().attach(mBinding.llEditContainer) { saveLocalDraft() }
    }

    private fun saveLocalDraft() {
        // Nothing is saved while the post has neither edits nor content.
        if (!hasUnsavedContent()) return

        // The two callbacks switch the hint to a saving message and then to a saved message.
        viewModel().saveToLocal(
            {
                showHints(R.string.nova_community_publisher_saving_local_draft_hints)
            },
            {
                showHints(R.string.nova_community_publisher_saving_local_drafted_hints)
            },
        )
    }

    private fun releaseLocalDraft() {
        val localDraftHandler = viewModel().localDraftHandler()
        localDraftHandler.detach(mBinding.llEditContainer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        // Marks the view as gone for the view model until onPickMedia clears the flag again. The
        // local-draft handler and the media repository are released together with the view.
        viewModel().setViewDestroyed(true)
        releaseLocalDraft()
        mediaRepository.release()
    }

    private fun postTitle(): String =
        getString(if (viewModel().isEditMode()) R.string.nova_community_label_publisher_edit_article else titleResId())

    private fun setBold(textView: TextView) {
        textView.paint.isFakeBoldText = true
    }

    private fun setTitleText(text: String) {
        mBinding.tvTitle.text = text
    }

    private fun showHints(hintRes: Int) {
        if (!viewModel().isEditMode()) {
            requireActivity().getText(hintRes).let {
                // Setting the same text again is skipped, and edit mode never shows hints.
                if (it != mBinding.tvHints.text) {
                    mBinding.tvHints.text = it
                    mBinding.tvHints.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The adapter queries, including whether it holds exactly three items, are passed as lambdas,
     * so they are evaluated when the handler asks for them.
     */
    private fun handleEditTextFocus(
        position: Int,
        text: ArticleRichEditText,
    ) = EditTextFocusHandler.handle(
        viewModel().transferParams().threadType(),
        position,
        text,
        mBinding.rvList,
        { threadAdapter.hasFocusedEdit() },
        { threadAdapter.itemCount == 3 },
        { threadAdapter.focusPosition() },
        { pos: Int -> threadAdapter.findEditPosition(mBinding.rvList, pos) },
    )

    private fun updateWordCount() {
        // Skipped entirely when word counting is disabled.
        if (!isWordCountEnabled()) return
        // For example, 1001 words against a limit of 1000 turns the counter to the warning colour,
        // while 1000 of 1000 keeps the hint colour.
        val (count, limit) =
            threadAdapter.calculateWordCount(
                viewModel().transferParams().contentType(),
                viewModel().transferParams().wordLimit(),
                viewModel().transferParams().isRichText(),
            )
        val wordCountView = mBinding.layoutFloatPanel.tvWordCount
        wordCountView.text = formatWordCount(count, limit)
        val colorId = if (count > limit) R.color.coui_common_warning_color else R.color.coui_common_hint_color
        wordCountView.setTextColor(ContextCompat.getColor(requireContext(), colorId))
    }

    private fun isWordCountExceeded(): Boolean {
        // Uses the same count as the visible counter, so the publish and add-image checks match
        // what the user sees; a count equal to the limit is allowed.
        val (count, limit) =
            threadAdapter.calculateWordCount(
                viewModel().transferParams().contentType(),
                viewModel().transferParams().wordLimit(),
                viewModel().transferParams().isRichText(),
            )
        return count > limit
    }

    private fun initFocus() {
        // The focus is recorded in the focus helper before the adapter is created.
        viewModel().focusHelper().requestFocus(initialFocusPosition(), 0, 0)
    }

    /**
     * Remaining number of videos that may still be inserted.
     */
    open fun maxVideoCount(): Int {
        // Five videos in total: with 3 already present 2 remain, and with 5 or more the result is
        // clamped to 0.
        val limit = 5 - extractVideos(viewModel().items()).size
        return if (limit <= 0) 0 else limit
    }

    private fun notifyMediaItemChanged(
        position: Int,
        item: ThreadItem,
    ) {
        // Nothing happens when the panel manager has no media item handler.
        viewModel().panelManager().mediaItemHandler()?.onItemChanged(item, position)
    }

    private fun onVideoProcessed(uri: Uri) {
        // A video that is not found in the adapter is ignored.
        threadAdapter.findVideoItem(uri)?.let {
            notifyMediaItemChanged(it.first, it.second)
        }
    }

    override fun onAddImage() {
        // Adding images uses the same checks as publishing before media access is requested.
        if (!PostChecker.checkBeforeAddImage(
                requireContext(),
                viewModel().isEditMode(),
                viewModel().transferParams().threadType(),
                viewModel().items(),
                { position: Int -> mBinding.rvList.scrollToPosition(position) },
                { isWordCountExceeded() },
            )
        ) return

        performTaskDelayed {
            // Media access is requested after the keyboard hides, and onPickMedia runs from the
            // access callback.
            viewModel().requestMediaAccess {
                onPickMedia(false)
            }
        }
    }

    override fun onPickMedia(replacePadding: Boolean) {
        // Clears the view-destroyed flag set in onDestroyView before a picker can be shown.
        viewModel().setViewDestroyed(false)
        if (canPickMedia()) {
            viewModel().onPickMediaClicked()
            // The dialog label mentions videos only when video picking is enabled.
            insertMediaHelper.showPickDialog(
                requireContext(),
                if (isPickVideoEnabled()) R.string.pick_media_option_gallery else R.string.pick_image_option_gallery,
                { _: DialogInterface, which: Int ->
                    viewModel().trackMediaSource(
                        if (which == 0) {
                            // Option 0 is tracked as a gallery source and every other option as
                            // the camera.
                            if (isPickVideoEnabled()) "Gallery (photos or videos)" else "Gallery"
                        } else {
                            "Camera"
                        },
                    )
                    // The picker opens after the dialog choice; image-only mode applies when video
                    // picking is disabled.
                    performTaskDelayed {
                        openMediaPicker(which, replacePadding, !isPickVideoEnabled())
                    }
                },
            )
        }
    }

    protected open fun canPickMedia() = true

    /**
     * Option 0 opens the gallery, option 1 the camera.
     */
    private fun openMediaPicker(
        option: Int,
        replacePadding: Boolean,
        imageOnly: Boolean,
    ) {
        // Options other than 0 and 1 do nothing.
        if (option != 0) {
            if (option == 1) {
                insertMediaHelper.takePhoto { media: LocalMedia? ->
                    if (media != null) {
                        // Results are dropped in preview mode. A taken photo goes through
                        // handleSingleLocalImage and then refreshes the publish button.
                        if (!viewModel().isPreviewMode()) {
                            handleSingleLocalImage(media)
                            updatePublishButtonState()
                        }
                    }
                }
            }
        } else if (imageOnly) {
            insertMediaHelper.pickImages(requireContext(), maxImageCount()) { result: PickResult? ->
                if (result != null) {
                    if (!viewModel().isPreviewMode()) {
                        addMediasToList(false, result.mediaList())
                    }
                }
            }
        } else {
            // Video slots come from maxVideoCount, so the picker cannot go beyond five videos
            // across the whole post.
            insertMediaHelper.pickMedia(
                requireContext(),
                maxImageCount(),
                if (isPickVideoEnabled()) maxVideoCount() else 0,
                replacePadding,
            ) { result: PickResult? ->
                if (result != null) {
                    if (!viewModel().isPreviewMode()) {
                        addMediasToList(false, result.mediaList())
                    }
                }
            }
        }
    }

    open fun onImageCaptured(uri: Uri?) {
        uri?.let {
            // A captured image is added straight to the adapter as an attachment, not through
            // ContentInserter.
            val item = LocalMedia.create(null, it, it, 0, 0)
            insertLocalMedia(item)
        }
    }

    /**
     * Hides the keyboard, then runs [task] after [delayMillis], replacing any pending task.
     */
    protected fun performTaskDelayed(
        delayMillis: Long = 100L,
        task: (() -> Unit)? = null,
    ) {
        // The keyboard is hidden at once; only the task waits.
        hideKeyboard()

        // Cancels a still-pending task, so only the newest request runs.
        delayedTask?.let {
            mBinding.rvList.removeCallbacks(it)
        }
        // The runnable clears delayedTask after running, so a later call finds no stale task to
        // remove; posting on the list runs it on the main thread.
        Runnable {
            task?.invoke()
            delayedTask = null
        }.let {
            delayedTask = it
            mBinding.rvList.postDelayed(it, delayMillis)
        }
    }

    private fun insertLocalMedia(media: LocalMedia?) {
        if (media == null) return
        val attachmentUiModel = toAttachmentUiModel(media)
        // The attachment goes into the adapter directly, and the publish button is re-evaluated.
        threadAdapter.addAttachment(attachmentUiModel)
        updatePublishButtonState()
    }

    open fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireContext(), view)
    }

    protected fun setPublishEnabled(enabled: Boolean) {
        // Only the post button is disabled; the preview button only changes its selected state.
        mBinding.post.isEnabled = enabled
        mBinding.post.isSelected = enabled
        mBinding.preview.isSelected = enabled
    }

    protected fun updatePublishButtonState() {
        // Recomputed from the thread type, the selected circle and the items after insertions,
        // draft restores and editor changes.
        setPublishEnabled(
            PostChecker.canPublish(
                viewModel().transferParams().threadType(),
                viewModel().transferParams().selectedCircle(),
                viewModel().items(),
            ),
        )
    }

    protected fun setToolbarToggleSelected(selected: Boolean) {
        mBinding.layoutFloatPanel.toolbarToggle.isSelected = selected
    }

    open fun onVideoLinkAdded(
        needImport: Boolean,
        url: String,
    ) {
        // The URL becomes a single video-link media item passed through the normal media
        // insertion.
        addMediasToList(
            needImport,
            listOf(
                SelectedMedia(
                    Uri.parse(url),
                    MediaInfo.Type.VIDEO_LINK,
                ),
            ),
        )
    }

    open fun onLinkAdded(link: LinkData?) {
        link?.let {
            // isExceeded is given a callback that shows the over-limit toast; when it returns true
            // the link is not inserted.
            if (threadAdapter.isExceeded(
                    viewModel().transferParams().contentType(),
                    viewModel().transferParams().wordLimit(),
                    viewModel().transferParams().isRichText(),
                    link,
                ) {
                    showToast(requireContext(), R.string.nova_community_text_exceeded_toast)
                }
            ) {
                return
            }

            // Focus is moved back into an edit text first, so the link lands in the focused
            // editor.
            ensureEditorFocus()
            ContentInserter.insertLink(
                viewModel().items(),
                link,
                viewModel().focusHelper().findFocusedEditText(mBinding.rvList),
                viewModel().focusHelper(),
            )
        }
    }

    open fun onMentionUserSelected(user: MentionUser?) {
        if (user != null) {
            if (threadAdapter.isExceeded(
                    viewModel().transferParams().contentType(),
                    viewModel().transferParams().wordLimit(),
                    viewModel().transferParams().isRichText(),
                    user,
                ) {
                    showToast(requireContext(), R.string.nova_community_text_exceeded_toast)
                }
            ) {
                // The typed-mention flag is reset on both the rejected path and the inserted path,
                // so it never carries over to a later toolbar mention.
                isMentionFromInput = false
                return
            }

            ensureEditorFocus()
            // The flag tells the inserter whether the mention started from typing in the editor.
            ContentInserter.insertMention(
                viewModel().items(),
                user,
                viewModel().focusHelper().findFocusedEditText(mBinding.rvList),
                viewModel().focusHelper(),
                isMentionFromInput,
            )
        }
        isMentionFromInput = false
    }

    open fun addMediasToList(
        needImport: Boolean,
        attachments: List<SelectedMedia>,
    ) {
        // Insertion runs on IO and returns the inserted images and videos; processing them and
        // scrolling run on the main thread.
        viewModel().viewModelScope.launch(Dispatchers.IO) {
            val result =
                ContentInserter.insertMedias(
                    viewModel().transferParams().threadType(),
                    viewModel().draftKey(),
                    needImport,
                    attachments,
                    viewModel().items(),
                    viewModel().focusHelper(),
                    {},
                )

            withContext(Dispatchers.Main) {
                handleInsertResult(result)
                scrollToFocusItemForRecycleView()
            }
        }
    }

    /**
     * Processes the inserted images (first) and videos (second).
     */
    private fun handleInsertResult(result: Pair<ArrayList<ThreadItem>?, ArrayList<ThreadItem>?>?) {
        val images = result?.first
        if (images != null) {
            // Images are handed to the media helper whenever the list is non-null, even if it is
            // empty; each processed media is added as an attachment.
            insertMediaHelper.processImages(extractImages(images), onResult = { media: LocalMedia? ->
                insertLocalMedia(media)
            })
        }
        val videos = result?.second
        // Videos go to the video helper only when there is at least one.
        if (videos != null && videos.isNotEmpty()) {
            publisherVideoHelper.processVideos(extractVideos(videos), {}) { media: LocalMedia? ->
                insertLocalMedia(media)
            }
        }
    }

    override fun insertDivider() {
        viewModel().viewModelScope.launch(Dispatchers.IO) {
            ContentInserter.insertDivider(
                viewModel().transferParams().threadType(),
                viewModel().draftKey(),
                viewModel().items(),
                viewModel().focusHelper(),
            )
            withContext(Dispatchers.Main) {
                // Inserting a divider scrolls and then rebinds the list a second time.
                scrollToFocusItemForRecycleView(true)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun scrollToFocusItemForRecycleView(refresh: Boolean = false) {
        // Rebinds first so that items inserted off the main thread are shown; the scroll is posted
        // so it runs after the list has laid them out.
        threadAdapter.notifyDataSetChanged()
        mBinding.rvList.post {
            val focusPosition = viewModel().focusHelper().focusRecord().position()
            val position =
                if (viewModel().transferParams().threadType() != 2 && focusPosition < 2) 2 else focusPosition
            mBinding.rvList.scrollToPosition(position)
            if (refresh) {
                threadAdapter.notifyDataSetChanged()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onAttachmentClicked(item: ThreadItem) {
        // The adapter is told about every click before the type-specific toggles run.
        threadAdapter.onItemClicked(item)
        val attachment = item.attachment()
        if (attachment is LinkAttachment) {
            // Link cards toggle between collapsed and expanded; videos toggle mute only once they
            // have a cover.
            attachment.setCollapsed(!attachment.isCollapsed())
            threadAdapter.notifyDataSetChanged()
        } else if (attachment is VideoAttachment) {
            if (attachment.cover() != null) {
                attachment.setMuted(!attachment.isMuted())
                threadAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun showCircleSelector(circleInfo: Pair<Boolean, CircleInfo>) {
        performTaskDelayed {
            circleSelectDialog?.dismiss()
            // The previous selector is dismissed, and the helper's new panel is kept for later
            // dismissal.
            circleSelectDialog = commonPostDialogHelper.showCircleSelectPanel(circleInfo.first, circleInfo.second)
        }
    }

    open fun floatPanelContainer(): ViewGroup = mBinding.layoutFloatPanel.floatLayoutContainer

    open fun isPickVideoEnabled(): Boolean = true

    open fun isInputIntercepted(): Boolean = false

    open fun maxImageCount(): Int = 9

    /**
     * Reads the container's current height, which is zero before layout.
     */
    private fun floatPanelHeight() = floatPanelContainer().height

    open fun initialPanelOffset(): Int = dpToPx(requireActivity(), 30f)

    protected fun onFloatPanelOffsetChanged(offset: Int) {
        // For example, an offset of 90 px and a panel height of 120 px give a bottom margin of 210
        // px on the list.
        updateListBottomMargin(offset + floatPanelHeight())
    }

    private fun updateListBottomMargin(bottomMargin: Int) {
        val layoutParams = mBinding.rvList.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Layout params are assigned again only when the margin changes, which avoids a
            // relayout for repeated values; a list without margin params is left alone.
            if (bottomMargin != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = bottomMargin
                mBinding.rvList.layoutParams = layoutParams
            }
        }
    }

    private fun initBinding() {
        // Exposes this fragment to the layout as its handler variable, and executePendingBindings
        // applies it at once.
        mBinding.setVariable(BindingIds.handler, this)
        mBinding.executePendingBindings()
    }

    open fun initTopicPanel() {
        publisherTopicHelper = PublisherTopicHelper(
            viewLifecycleOwner,
            viewModel(),
            topicSelectAdapter,
            mBinding.layoutFloatPanel.topicSelector.addTopic1,
            mBinding.layoutFloatPanel.topicSelector.addTopic2,
        )
        mBinding.layoutFloatPanel.topicSelector.rvTopics.adapter = topicSelectAdapter
        // Both add-topic views share one listener that leads to onAddTopic.
        val listener = View.OnClickListener { onAddTopic() }
        mBinding.layoutFloatPanel.topicSelector.addTopic1.setOnClickListener(listener)
        mBinding.layoutFloatPanel.topicSelector.addTopic2.setOnClickListener(listener)
    }

    override fun onAddTopic() {
        val manager = ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
        // With an active input method, the topic panel opens after the keyboard hides; otherwise
        // it opens at once, on the parent fragment manager.
        if (manager != null && manager.isActive) {
            performTaskDelayed {
                publisherTopicHelper.showTopicPanel(parentFragmentManager)
            }
        } else {
            publisherTopicHelper.showTopicPanel(parentFragmentManager)
        }
    }

    open fun restoreLocalDraftIfNeeded() {
        // The restore dialog appears only through the view model's callback. Its three actions
        // restore the draft, clear the cache, and refresh the publish button.
        viewModel().checkLocalDraft {
            commonPostDialogHelper.showRestoreDraftDialog(
                { viewModel().restoreLocalDraft() },
                { viewModel().clearCache() },
                { updatePublishButtonState() },
            )
        }
    }

    open fun onItemsLoaded() {
        // The word count updates at once. Restoring the focus waits for the keyboard-hide delay,
        // and preview mode reserves 48 dp at the bottom of the list.
        updateWordCount()
        performTaskDelayed {
            viewModel().focusHelper().restoreFocus(mBinding.rvList)
            if (viewModel().isPreviewMode()) {
                updateListBottomMargin(dpToPx(requireActivity(), 48f))
            }
        }
    }

    open fun initFloatPanel() {
        // The last callback feeds keyboardShown, which the add-link and scroll paths read.
        publisherTopicHelper.bind(
            mBinding.root,
            floatPanelContainer(),
            { offset: Int -> onFloatPanelOffsetChanged(offset) },
            { initialPanelOffset() },
            { shown: Boolean -> onKeyboardVisibilityChanged(shown) },
        )
    }

    /**
     * Combines the draft id, the thread type, the text content from the items and the view model's
     * current media list; handleBack compares the result to decide whether to exit directly.
     */
    private fun buildDraft(): PostDraft = DraftBuilder.build(
        viewModel().transferParams().draftId(),
        viewModel().transferParams().threadType(),
        extractDraftContent(viewModel().items()),
        viewModel().mediaList().value,
    )

    /**
     * Moves the focus back into an editable text item before inserting content.
     */
    private fun ensureEditorFocus() {
        if (!viewModel().focusHelper().needsRefocus()) return
        // The position is 1 for thread type 2 and 2 otherwise, matching the scroll floor in
        // scrollToFocusItemForRecycleView.
        val position = if (viewModel().transferParams().threadType() == 2) 1 else 2
        viewModel().focusHelper().requestFocus(position, 0, 0)
        val editText = viewModel().focusHelper().findFocusedEditText(mBinding.rvList)
        if (editText != null) {
            // The cursor and focus are set only when missing, and nothing happens if no edit text
            // is bound at that position.
            if (!editText.isCursorVisible) {
                editText.isCursorVisible = true
            }
            if (!editText.hasFocus()) {
                editText.requestFocus()
            }
        }
    }

    protected fun onKeyboardVisibilityChanged(shown: Boolean) {
        keyboardShown = shown
    }

    private fun canAddVideoLink(): Boolean = isPickVideoEnabled()

    /**
     * Web links need the configuration flag and a post that is not rich text, while video links
     * simply follow isPickVideoEnabled.
     */
    private fun canAddWebLink(): Boolean =
        isLinkEnabled(mediaRepository.linkConfig()) && !viewModel().transferParams().isRichText()

    protected fun isKeyboardVisible() = keyboardShown
}

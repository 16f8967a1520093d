package com.oplus.community.common.ui.helper

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.BlockBody
import com.oplus.community.common.entity.ContentType
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.common.utils.showToast
import com.oplus.community.data.viewmodel.CommonViewModel
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.model.entity.CommentDTO
import com.oplus.community.resources.R
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.LoadingDialogFragment as LoadingDialog
import com.dalreren.perftest.MenuDialog
import com.dalreren.perftest.UiState2
import kotlinx.coroutines.launch

/**
 * Helper class that manages the UI flow for blocking content in the app.
 * It coordinates between the [CommonViewModel] and the dialog components.
 *
 * @param lifecycleOwner The lifecycle owner associated with the UI
 * @param commonViewModel The shared ViewModel for common UI events
 * @param fragmentManager The FragmentManager for showing dialogs
 */
class BlockContentHelper(
    private val lifecycleOwner: LifecycleOwner,
    private val commonViewModel: CommonViewModel,
    private val fragmentManager: FragmentManager,
) : LifecycleEventObserver {
    private var loadingDialog: LoadingDialog? = null
    private var menuDialog: MenuDialog? = null

    init {
        // Collection runs in the owner's lifecycleScope, so it stops when the owner is destroyed.
        // A null emission means there is nothing to block and opens no dialog. A request taken is
        // set back to null, so the same content asked for again is emitted again and a view made
        // anew does not reopen the dialog.
        lifecycleOwner.lifecycleScope.launch {
            commonViewModel.getBlockFlow().collect {
                if (it != null) {
                    showHideMenu(it)
                    commonViewModel.getBlockFlow().value = null
                }
            }
        }
        // Registered so ON_DESTROY can dismiss any dialog still open and drop the references to
        // it.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Shows a dialog for the user to confirm blocking the specified content.
     * If a dialog is already showing, it will be dismissed first.
     *
     * @param content The content to be blocked (typically CircleArticle or CommentDTO)
     */
    private fun showHideMenu(content: Any) {
        // Only one confirmation dialog is kept; a new block request replaces a visible one instead
        // of stacking on it.
        if (menuDialog?.isVisible == true) menuDialog?.dismiss()

        menuDialog =
            MenuDialog(
                title =
                    AccountManager2.getInstance().getNormalString(
                        R.string.nova_community_menu_hide_content,
                    ),
                message =
                    AccountManager2.getInstance().getNormalString(
                        R.string.hide_content_tips,
                    ),
                negativeText =
                    AccountManager2.getInstance().getNormalString(
                        R.string.nova_community_menu_hide_content,
                    ),
                negativeAction = { _, _ ->
                    performBlock(content)
                },
                positiveAction = null,
            ).apply {
                // Shown with a null tag, so it cannot be found later by tag; the reference in
                // menuDialog is the only handle to dismiss it.
                show(this@BlockContentHelper.fragmentManager, null)
            }
    }

    /**
     * Initiates the blocking process for the specified content.
     * Shows a loading dialog while the operation is in progress
     * and sets up an observer to handle the result.
     *
     * @param content The content to be blocked (typically CircleArticle or CommentDTO)
     */
    private fun performBlock(content: Any) {
        if (loadingDialog?.isVisible == true) loadingDialog?.dismiss()
        loadingDialog = LoadingDialog().apply { show(this@BlockContentHelper.fragmentManager, null) }
        val blockBody = createBlockBody(content)
        // A new observer is added on every call and none is removed here. Each one skips the result
        // an earlier block left, which it is handed at once, and takes only the first result after
        // it, so an earlier observer ignores the results of later blocks.
        val earlierResult = commonViewModel.booleanResult.value
        var taken = false
        commonViewModel.booleanResult.observe(lifecycleOwner) { result ->
            if (taken || result === earlierResult) return@observe
            taken = true
            if (result is UiState2.Success) {
                AccountManager2.getInstance().realContext.showToast(R.string.nova_community_hidden)
                // A null blockBody (unknown content type) matches no branch. Only the loading
                // dialog is dismissed.
                when (blockBody?.type) {
                    ContentType.Article.type -> {
                        LiveDataBus.getLiveEvent<Long>("event_article_delete_or_block")
                            .post(blockBody.targetId)
                    }

                    ContentType.Comment.type -> {
                        (content as? CommentDTO)?.apply {
                            // The comment object itself is marked and posted, so listeners get
                            // this same instance with selected set.
                            setSelected(true)
                        }
                        LiveDataBus.getLiveEvent<Any>("event_comment_delete_or_block").post(content)
                    }

                    ContentType.Reply.type -> {
                        (content as? CommentDTO)?.apply {
                            setSelected(true)
                        }
                        LiveDataBus.getLiveEvent<Any>("event_reply_delete_or_block").post(content)
                    }
                }
            } else if (result is UiState2.Error) {
                result.showRequestError()
            }
            // Runs for every result, including states that are neither success nor error, so any
            // emission closes the loading dialog.
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        // Submitted after the observer is attached so the result of this request is not missed.
        submitBlock(blockBody)
    }

    /**
     * Creates a BlockBody object based on the content type.
     *
     * @param content The content to be blocked
     * @return A BlockBody object containing the appropriate type and ID, or null if type is unknown
     */
    private fun createBlockBody(content: Any): BlockBody? =
        when (content) {
            is CircleArticle ->
                BlockBody(type = ContentType.Article.type, targetId = content.id)

            is CommentDTO -> {
                // Top-level comments are sent as Comment and nested ones as Reply, which decides
                // the bus event posted on success.
                BlockBody(
                    type = if (content.isTopLevel()) ContentType.Comment.type else ContentType.Reply.type,
                    targetId = content.id,
                )
            }

            else -> null
        }

    /**
     * Submits the block request to the ViewModel.
     *
     * @param blockBody The block request data to be sent
     */
    private fun submitBlock(blockBody: BlockBody?) {
        // For unsupported content nothing is sent, and the loading dialog stays open until a
        // result arrives or the owner is destroyed.
        blockBody?.let { commonViewModel.blockContent(it) }
    }

    /**
     * Observes the lifecycle of the associated LifecycleOwner.
     * When destroyed, it cleans up resources and dismisses any open dialogs.
     *
     * @param source The LifecycleOwner whose state changed
     * @param event The new lifecycle event
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing the observer here means this cleanup runs once for the owner's lifetime.
            lifecycleOwner.lifecycle.removeObserver(this)
            loadingDialog?.dismiss()
            menuDialog?.dismiss()
            loadingDialog = null
            menuDialog = null
        }
    }
}

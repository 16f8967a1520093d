/*
 * Saves and restores the publish screen's load parameters, current draft, text focus position and
 * the media helper's capture-image URI through a Bundle. bind supplies the media helper and
 * default-focus callback that both paths use, so it is called before saveState or restoreState for
 * those steps to run. On restore the saved draft is attached to the load parameters before they
 * become the view model's load state.
 */
package com.dalreren.perftest

import android.os.Build
import android.os.Bundle
import com.oplus.community.common.db.bean.ArticleDraftsBean
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.model.entity.ThreadLoadParams
import com.oplus.community.model.entity.toLoadState
import com.oplus.community.publisher.ui.entry.FocusInfo
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel

/**
 * Bundle keys shared by saveState and the read helpers; each must match on both sides.
 */
private const val KEY_ARTICLE_TRANSFER_PARAMS = "key_article_transfer_params"
private const val KEY_PUBLISH_LOCAL_DRAFTS = "key_publish_local_drafts"
private const val KEY_PUBLISH_FOCUS_INFO = "key_publish_focus_info"

class PublishStateManager {
    private var insertMediaHelper: InsertMediaHelper? = null
    private var defaultFocusCallback: (() -> Unit)? = null

    fun bind(
        helper: InsertMediaHelper?,
        setDefaultFocusInfo: (() -> Unit)?
    ) {
        this.insertMediaHelper = helper
        this.defaultFocusCallback = setDefaultFocusInfo
    }

    /**
     * With a null view model all three entries are stored as null, which restoreState reads as
     * absent.
     */
    fun saveState(outState: Bundle, viewModel: PublishArticleViewModel?) {
        val transfer: ThreadLoadParams? = viewModel?.threadLoadType?.params
        outState.putParcelable(
            KEY_ARTICLE_TRANSFER_PARAMS, transfer
        )
        outState.putParcelable(KEY_PUBLISH_LOCAL_DRAFTS, viewModel?.buildCurrentDraft())
        outState.putParcelable(KEY_PUBLISH_FOCUS_INFO, viewModel?.deleteTaskManager?.currentFocusInfo())
        insertMediaHelper?.saveCaptureImageUri(outState)
    }

    fun restoreState(
        savedInstanceState: Bundle,
        viewModel: PublishArticleViewModel?
    ) {
        val transfer = readTransferParams(savedInstanceState)
        // A saved draft replaces the transfer params' localDrafts before toLoadState, with
        // isLoadLocalDraft false.
        readLocalDrafts(savedInstanceState)?.let { transfer.localDrafts = it }
        viewModel?.threadLoadType = transfer.toLoadState(isLoadLocalDraft = false)
        restoreFocusInfo(savedInstanceState, viewModel)
        insertMediaHelper?.restoreCaptureImageUri(savedInstanceState)
    }

    private fun restoreFocusInfo(
        savedInstanceState: Bundle,
        viewModel: PublishArticleViewModel?
    ) {
        // The class-typed getParcelable overload is used from API 33 (TIRAMISU); older releases
        // use the untyped deprecated one.
        val focusInfo: FocusInfo? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable(KEY_PUBLISH_FOCUS_INFO, FocusInfo::class.java)
        } else {
            savedInstanceState.getParcelable(KEY_PUBLISH_FOCUS_INFO)
        }
        // No saved focus falls back to the bound default callback; otherwise the saved index and
        // selection range are pushed back into the delete task manager.
        if (focusInfo == null) {
            defaultFocusCallback?.invoke()
        } else {
            viewModel?.deleteTaskManager?.updateFocusInfo(focusInfo.index, focusInfo.start, focusInfo.end)
        }
    }

    private fun readTransferParams(savedInstanceState: Bundle): ThreadLoadParams {
        val transfer: ThreadLoadParams? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable(
                KEY_ARTICLE_TRANSFER_PARAMS, ThreadLoadParams::class.java
            )
        } else {
            savedInstanceState.getParcelable(
                KEY_ARTICLE_TRANSFER_PARAMS
            )
        }
        // Missing params fall back to ThreadLoadParams.createDefault(2), so restoreState always
        // has a non-null object to fill.
        return transfer ?: ThreadLoadParams.createDefault(
            2
        )
    }

    private fun readLocalDrafts(savedInstanceState: Bundle): ArticleDraftsBean? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getParcelable(
                KEY_PUBLISH_LOCAL_DRAFTS, ArticleDraftsBean::class.java
            )
        } else {
            savedInstanceState.getParcelable(KEY_PUBLISH_LOCAL_DRAFTS)
        }
    }
}

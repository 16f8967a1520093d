/*
 * Connects the publishing screen's local draft to its UI through the CommonPostCallback that
 * attach stores. Call attach first: every other method reads the view model and activity through
 * that callback, and until then it does nothing or returns null or false. attach shows the first
 * hint and connects the local draft save helper to the lifecycle. Keep-draft OK validates the
 * content and stores a DraftBody on the view model. Cancel deletes the local draft and finishes
 * the activity, and onDraftResult handles the outcome of a draft save request.
 */
package com.dalreren.perftest

import android.view.View
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.publisher.ui.entry.DraftResultDTO
import com.oplus.community.publisher.ui.utils.PublisherDataLocalUtils
import com.oplus.community.publisher.ui.utils.PublisherDataRemoteUtils
import com.oplus.community.resources.R

/**
 * Handles the local draft while publishing: the saving hint in the header,
 * the keep-draft OK / Cancel actions and the handling of a draft result.
 */
internal class PublishDraftController {

    /**
     * Set only by attach; passing null there detaches the controller again.
     */
    private var commonPostCallback: CommonPostCallback? = null

    private fun showSavingHint(binding: PostBinding) {
        // With nothing to save there is no hint and no save. saveDraftToLocal receives two
        // callbacks, one that sets the saving text and one that sets the saved text.
        if (!hasDraftContent()) return
        val model = commonPostCallback?.currentViewModel ?: return
        model.saveDraftToLocal(
            tips = { setHintText(binding, R.string.nova_community_publisher_saving_local_draft_hints) },
            nextTips = { setHintText(binding, R.string.nova_community_publisher_saving_local_drafted_hints) },
        )
    }

    private fun setHintText(binding: PostBinding, resId: Int) {
        val model = commonPostCallback?.currentViewModel
        // No hint is shown while an existing thread is being edited; a null model counts as not
        // editing.
        if (model?.isEditingThread() == true) return
        val text = commonPostCallback?.availableActivity?.getText(resId)
        // The hint is updated only when its text changes, and this method only ever makes it
        // visible, never hides it.
        if (text != binding.tvHints.text) {
            binding.tvHints.text = text
            binding.tvHints.visibility = View.VISIBLE
        }
    }

    /**
     * Deletes the local draft rather than keeping it, finishes the activity, then logs the Cancel
     * action.
     */
    fun cancelAndKeepDraft() {
        commonPostCallback?.currentViewModel?.let {
            it.deleteDraftForLocal()
        }
        commonPostCallback?.availableActivity?.finish()
        // Read after finish(); with no model, a null screen name is logged.
        val screenName = commonPostCallback?.currentViewModel?.getScreenName(true)
        Analytics.logEvent(
            "logEventPublishNewThreadsKeepDraft",
            "screen_name" to screenName,
            "action" to "Cancel"
        )
    }

    fun reloadDraftListAndCancel() {
        val model = commonPostCallback?.currentViewModel
        if (model != null) {
            // Only publish-type screens ask the draft list to reload before the cancel steps run.
            if (model.isPublishType()) {
                LiveDataBus.getLiveEvent("event_reload_draft_list").post(Unit)
            }
        }
        cancelAndKeepDraft()
    }

    /**
     * Returns null without a view model. Otherwise it passes the thread id (may be null), the
     * category, the draftItem of each publish item in order, the current topics and the cover.
     */
    fun buildPublishParams(): DraftBody? {
        val model = commonPostCallback?.currentViewModel ?: return null
        return PublisherDataRemoteUtils.convertToDraftBody(
            model.getThreadIdOrNull(),
            model.getThreadCategory(),
            model.publishItems.map { it.draftItem },
            model.topicItemsLiveData.value,
            model.coverInfo,
        )
    }

    fun onDraftResult(result: UiState2<DraftResultDTO>) {
        // On success, the pending local save is cancelled before the local draft is deleted.
        // Publish-type screens then post key_update_draft with the thread id, or an empty id when
        // there is none, and the activity finishes.
        if (result is UiState2.Success<DraftResultDTO>) {
            val model = commonPostCallback?.currentViewModel
            cancelLocalDraftSave()
            model?.deleteDraftForLocal()
            if (model != null) {
                if (model.isPublishType()) {
                    LiveDataBus.getLiveEvent("key_update_draft").post(model.getThreadIdOrNull() ?: "")
                }
            }
            commonPostCallback?.availableActivity?.finish()
        } else if (result is UiState2.Error) {
            if (commonPostCallback?.availableActivity != null) {
                result.showRequestError()
            }
        }
    }

    /**
     * Example: with no topics and no cover but publishable items for the category, the result is
     * true. Without a model it is false.
     */
    fun hasDraftContent(): Boolean {
        val model = commonPostCallback?.currentViewModel
        if (model != null) {
            return (model.hasTopicItems() ||
                model.coverInfo != null ||
                PublisherDataLocalUtils.isPublishable(
                    model.getThreadCategory(),
                    model.publishItems
                ))
        }
        return false
    }

    fun attach(binding: PostBinding, callback: CommonPostCallback?) {
        commonPostCallback = callback
        if (callback != null) {
            val model = callback.currentViewModel
            if (model != null) {
                setHintText(
                    binding,
                    R.string.nova_community_publisher_save_local_draft_hints
                )
                // The helper uses hasDraftContent to decide whether there is anything to save and
                // calls showSavingHint through postWhenStop. If there is no helper, this wiring is
                // skipped.
                callback.currentLocalDraftSaveHelper?.observe(
                    callback.currentLifecycle,
                    hasPostContent = { hasDraftContent() },
                    postWhenStop = {
                        showSavingHint(binding)
                    },
                )
                model.emojiState.initialize()
            }
        }
    }

    /**
     * Does nothing when not attached or when no save helper exists.
     */
    fun cancelLocalDraftSave() {
        commonPostCallback?.currentLocalDraftSaveHelper?.cancel()
    }

    fun onConfirmKeepDraft() {
        val activity = commonPostCallback?.availableActivity
        if (activity != null) {
            val model = commonPostCallback?.currentViewModel
            // The DraftBody is stored and OK is logged only if validation passes for this category
            // and these items.
            if (model != null && PublisherDataLocalUtils.validatePublishTips(
                    activity,
                    model.getThreadCategory(),
                    model.publishItems
                )
            ) {
                // buildPublishParams reads the same model again; its null case is still guarded.
                buildPublishParams()?.let { model.setSavedData(it) }
                Analytics.logEvent(
                    "logEventPublishNewThreadsKeepDraft",
                    "screen_name" to model.getScreenName(true),
                    "action" to "OK"
                )
            }
        }
    }
}

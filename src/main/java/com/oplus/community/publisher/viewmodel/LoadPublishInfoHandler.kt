/*
 * Serves the publish screen's PublishExtendCallback by sending every request through the view
 * model. Prefill content, draft detail and article info come from the view model's
 * publisherRepository, keyed by ids read from the view model. Thread info sets and circle info go
 * to view model methods. A successful draft result has its attachment cache cleared before it is
 * returned.
 */
package com.oplus.community.publisher.viewmodel

import com.dalreren.perftest.DraftContentUtils
import com.dalreren.perftest.PublishExtendCallback
import com.dalreren.perftest.ThreadInfoSet
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.publisher.ui.entry.DraftDetailDTO
import com.oplus.community.publisher.ui.entry.PrefillContent

class LoadPublishInfoHandler(private val viewModel: PublishArticleViewModel) : PublishExtendCallback {

    override suspend fun handlePrefillResult(): UiState2<PrefillContent> {
        // With no prefill id, -1 is sent so the repository still gets a value.
        val prefillId = viewModel.getPrefillId() ?: -1L
        return viewModel.publisherRepository.queryPrefillContent(prefillId)
    }

    override suspend fun handleDraftResult(): UiState2<DraftDetailDTO> {
        // A null draft id becomes -1, just as the prefill id does.
        val id = viewModel.getThreadDraftId() ?: -1L
        return viewModel.publisherRepository.getDraftDetail(id).also {
            // 拉回草稿时，手动清除缓存
            (it as? UiState2.Success<DraftDetailDTO>)?.data?.let { data ->
                DraftContentUtils.clearAttachmentCache(data)
            }
        }
    }

    override suspend fun handleJsThreadResult(): UiState2<CircleArticle>? {
        // When the loaded thread id is -1, no request is made and null is returned.
        return if (viewModel.getLoadedThreadId() != -1L) {
            viewModel.publisherRepository.getArticleInfo(viewModel.getLoadedThreadId())
        } else {
            null
        }
    }

    override fun handleThreadsExtendCallback(threadInfoSet: ThreadInfoSet) {
        viewModel.handleThreadInfoSet(threadInfoSet)
    }

    /**
     * The circle info is returned as the view model's loadCircleInfo gives it.
     */
    override suspend fun handleCircle(circleInfo: CircleInfoDTO): CircleInfoDTO {
        return viewModel.loadCircleInfo(circleInfo)
    }
}

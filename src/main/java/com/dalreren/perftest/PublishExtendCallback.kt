package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.publisher.ui.entry.DraftDetailDTO
import com.oplus.community.publisher.ui.entry.PrefillContent

/**
 * What the publisher's load helpers ask of their editor while they build its item list: the
 * remote prefill, draft and thread results, a place to hand back the topics and cover they
 * found, and the circle lookup. LoadPublishInfoHandler answers it for PublishArticleViewModel.
 */
interface PublishExtendCallback {

    suspend fun handlePrefillResult(): UiState2<PrefillContent>?

    suspend fun handleDraftResult(): UiState2<DraftDetailDTO>?

    suspend fun handleJsThreadResult(): UiState2<CircleArticle>?

    fun handleThreadsExtendCallback(threadInfoSet: ThreadInfoSet)

    suspend fun handleCircle(circleInfo: CircleInfoDTO): CircleInfoDTO

    /** Asks the editor to load again without the local draft; editors that keep none ignore it. */
    fun resetLoadLocalDraft() {
    }
}

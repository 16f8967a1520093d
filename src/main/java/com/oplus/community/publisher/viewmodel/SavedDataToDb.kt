/*
 * Emits loading, then passes the repository's draft save result straight through as the next
 * state; nothing is mapped or checked here.
 */
package com.oplus.community.publisher.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.DraftBody
import com.dalreren.perftest.UiState2
import com.oplus.community.publisher.ui.entry.DraftResultDTO

/**
 * 保存数据到数据库
 */
internal suspend fun LiveDataScope<UiState2<DraftResultDTO>>.savedDataToDb(viewModel: PublishArticleViewModel, saveParam: DraftBody) {
    emit(UiState2.Loading)
    val result = viewModel.publisherRepository.saveDraftDetail(saveParam)
    emit(result)
}

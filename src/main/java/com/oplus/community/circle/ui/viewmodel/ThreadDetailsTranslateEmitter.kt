package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.TranslateThreadsDTO
import com.dalreren.perftest.UiState2

/**
 * Emits the translate state for thread details.
 * Fetches the translation when the article has no translated content yet; otherwise
 * marks the translation as started and emits a success carrying only the thread id.
 */
internal suspend fun LiveDataScope<UiState2<TranslateThreadsDTO>>.emitThreadDetailsTranslate(vm: CircleArticleViewModel, id: Long?) {
    // When translated text is already cached, no request is made and the success carries only the
    // id with null content.
    if (vm.currentArticle?.extraInfo?.translateContent.isNullOrEmpty()) {
        vm.currentArticle?.extraInfo?.setRequesting()
        emit(UiState2.Loading)
        // Throws if id is null; the else branch does the same before emitting success.
        val resultData = vm.repository.getTranslateDataForThreadDetails(id!!)
        when (resultData) {
            is UiState2.Success -> {
                // A success for another thread id is treated as stale, so translation is ended
                // instead of shown.
                if (id == resultData.data.threadsId) {
                    vm.currentArticle?.extraInfo?.setTranslated()
                    vm.currentArticle?.extraInfo?.updateTranslation(null, resultData.data.content, resultData.data.hideContent, null)
                } else {
                    vm.currentArticle?.extraInfo?.setInitial()
                }
            }
            else -> {
                vm.currentArticle?.extraInfo?.setInitial()
            }
        }
        // The repository result is emitted as is, including errors and mismatched successes, after
        // the article state is updated.
        emit(resultData)
    } else {
        vm.currentArticle?.extraInfo?.setRequesting()
        emit(UiState2.Loading)
        vm.currentArticle?.extraInfo?.setTranslated()
        emit(UiState2.Success(TranslateThreadsDTO(id!!, null, null)))
    }
}

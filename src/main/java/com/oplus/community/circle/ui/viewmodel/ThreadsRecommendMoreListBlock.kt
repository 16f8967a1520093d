/*
 * Loads one more page of recommended threads and feeds it to the view model. The helper returns a
 * pair, and the first member is checked before the second, so only one of them is used. Each
 * branch emits a state and then clears the loading-more flag. Failure paths step pageNumber back
 * by one.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.ThreadsRecommendRequest
import com.dalreren.perftest.UiState2

suspend fun LiveDataScope<UiState2<Any>>.threadsRecommendMoreListBlock(
    viewModel: ExploreViewModel,
    request: ThreadsRecommendRequest
) {
    emit(UiState2.Loading)
    val getThreadsRecommendListResult = callGetThreadsRecommendListResult(viewModel,request)
    val oldResult = getThreadsRecommendListResult.first
    val newResult = getThreadsRecommendListResult.second
    when{
        oldResult != null ->{
            val res = oldResult.also {
                if(it.isSuccess()){
                    it.getSuccessData().threads.run {
                        viewModel.setThreadsEmpty(this == null || isEmpty())
                    }
                }else{
                    // A failed page undoes the page step, so pageNumber 3 becomes 2.
                    viewModel.setPageNumber(viewModel.pageNumber - 1)
                }
            }
            // On failure, null is passed to appendThreads.
            viewModel.appendThreads(if (oldResult.isSuccess()) oldResult.getSuccessData().threads else null)
            emit(res)
            viewModel.setLoadingMore(false)
        }

        newResult != null ->{
            val res = newResult.also {
                val isNext = if(it.isSuccess()){
                    // This branch reads the empty flag from the page's isEmpty rather than from
                    // the size of its list.
                    viewModel.setThreadsEmpty(it.getSuccessData().isEmpty)
                    newResult.getSuccessData().list

                }else{
                    null
                }
                viewModel.appendThreads(isNext)
            }
            emit(res)
            viewModel.setLoadingMore(false)
        }

        else -> {
            // If neither result is present, this is handled as a failure: the page number is
            // stepped back and an Error is emitted.
            viewModel.setPageNumber(viewModel.pageNumber - 1)
            emit(UiState2.Error(Exception("")))
            viewModel.setLoadingMore(false)
        }
    }

}

/*
 * Publishes a thread as a stream of UI states: no-network or loading, an optional circle join,
 * then create or update through the view model, and a final success or error. The view model
 * builds the parameters and submits; this function orders the calls and maps results.
 */
package com.oplus.community.publisher.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.PublishResult
import com.dalreren.perftest.UiState2
import com.oplus.community.common.utils.NetworkStateManager

internal suspend fun LiveDataScope<UiState2<PublishResult>>.postThread(viewModel: PublishArticleViewModel) {
    // 检查网络情况
    if (!NetworkStateManager.instance.isAvailable()) {
        emit(UiState2.NoNetwork)
        return
    }

    emit(UiState2.Loading)

    // Set only after a successful join, so the final result carries the toast flag.
    var isToastSpecialHint = false
    //是否编辑状态
    val publishResult: UiState2<String> = if (!viewModel.isEditingThread()) {
        val tempCircle = viewModel.findCircleFromList(viewModel.selectedCircles)
        // 根据权限判断是否需要报名操作
        if (tempCircle?.needsAttention() == true) {
            val joinCircleResult = viewModel.circleRepository.requestToJoinCircle(tempCircle.id, null)
            // Anything other than a Success whose data is exactly true counts as a failed join,
            // and the thread is not submitted.
            val joinSuccess = (joinCircleResult as? UiState2.Success<*>)?.data == true
            if (!joinSuccess) {
                UiState2.Error(Exception("key_join_circle_fail"))
            } else {
                // Emits an intermediate success before submitting, so observers can see two
                // successes in a row.
                emit(UiState2.Success(viewModel.buildJoinCircleResult(tempCircle)))
                isToastSpecialHint = true

                viewModel.submitThread(viewModel.buildPostParamsOf())
            }
        } else {
            viewModel.submitThread(viewModel.buildPostParamsOf())
        }
    } else {
        viewModel.submitThreadUpdate(viewModel.buildPostParamsOf())
    }

    when (publishResult) {
        is UiState2.Success -> {
            emit(
                UiState2.Success(
                    PublishResult.create(
                        publishResult.data.toLong(),
                        isToast = isToastSpecialHint
                    )
                )
            )
        }

        is UiState2.Error -> emit(UiState2.Error(publishResult.exception))
        else -> emit(UiState2.Error(Exception("publishArticle error")))
    }
}

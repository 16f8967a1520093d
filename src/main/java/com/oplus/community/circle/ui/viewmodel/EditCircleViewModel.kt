/*
 * Holds the edit-circle screen's state: the circle id from saved state, 0 when absent, and a
 * publish pipeline started by requestPublish. Each request passes through switchMap into an IO
 * liveData block that emits Loading, then either sends only the description when isEditable is
 * false, or uploads the cover first and sends its file name with the description. Any upload
 * result other than a Success with data ends the block with an error and leaves the circle
 * unchanged. isEditable is read when the block runs, so it must be set before requestPublish.
 */
package com.oplus.community.circle.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImageRepository
import com.dalreren.perftest.UiState2
import com.oplus.community.common.net.error.CommonApiException

/**
 * 编辑圈子页面的数据模型
 *
 * @param savedStateHandle 页面参数，包含圈子ID
 * @param circleRepository 圈子数据仓储
 * @param imageRepository 图片上传数据仓储
 */
class EditCircleViewModel(
    savedStateHandle: SavedStateHandle,
    private val circleRepository: CircleRepository,
    private val imageRepository: ImageRepository
) : ViewModel() {

    /**
     * 为true时先上传封面图片再提交修改，默认为false
     */
    var isEditable = false

    /**
     * 圈子ID
     */
    val circleId: Long = savedStateHandle.get<Long>("key_circle_id") ?: 0L

    /**
     * publishResult emits nothing until this holds a first request.
     */
    private val publishRequest = MutableLiveData<PublishRequest>()

    /**
     * 编辑圈子结果
     */
    val publishResult = publishRequest.switchMap { requestWrapper ->
        liveData(DispatcherProvider.io()) {
            emit(UiState2.Loading)
            if (!isEditable) {
                // The cover argument is null on this path, so the request's coverUri is ignored.
                emit(circleRepository.changeCircleInfo(circleId, null, requestWrapper.description))
                return@liveData
            }
            val imageResultWrapper =
                imageRepository.uploadImageForCircleCover(requestWrapper.coverUri)
            val imageResult = (imageResultWrapper as? UiState2.Success)?.data
            if (imageResult == null) {
                // An upload Error is passed through as is; any other non-success state is replaced
                // by a generic upload error.
                emit(
                    (imageResultWrapper as? UiState2.Error)
                        ?: UiState2.Error(CommonApiException(message = "Upload image error."))
                )
                return@liveData
            }
            emit(
                circleRepository.changeCircleInfo(
                    circleId,
                    imageResult.fileName,
                    requestWrapper.description
                )
            )
        }
    }

    /**
     * 实际业务使用的编辑圈子方法
     *
     * @param coverUri 封面url
     * @param description 描述
     */
    fun requestPublish(coverUri: Uri, description: String) {
        // Must be called on the main thread; a new request replaces the block that is running.
        publishRequest.value = PublishRequest(coverUri, description)
    }

    /**
     * One edit request: the new cover and the new description.
     */
    data class PublishRequest(val coverUri: Uri, val description: String)
}

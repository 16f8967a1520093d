/*
 * Drives circle creation and name-availability checks: callers push inputs through setName and
 * setCircleInfo. switchMap turns each new input into a fresh coroutine-backed LiveData on the IO
 * dispatcher that emits Loading, then a result. Creating a circle uploads the cover image first
 * and calls the repository only if that upload yields an image.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.CircleInfo
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImageRepository
import com.dalreren.perftest.UiState2 as UiState
import com.oplus.community.common.net.error.CommonApiException
import com.oplus.community.model.entity.ocs.ImageResult

class CreateCircleViewModel(
    private val circleRepository: CircleRepository,
    private val imageRepository: ImageRepository
) : ViewModel() {
    private val circleInfoInput = MutableLiveData<CircleInfo>()
    private val nameInput = MutableLiveData<String>()

    /**
     * switchMap drops the previous source when a new CircleInfo arrives, so observers see states
     * only for the latest input, and the block runs only while observed.
     */
    val createCircle = circleInfoInput.switchMap { circleInfo ->
        createCircleLiveData(circleInfo)
    }

    val nameNotDuplicate = nameInput.switchMap { name ->
        checkNameNotDuplicateLiveData(name)
    }

    fun setName(name: String) {
        nameInput.value = name
    }

    /**
     * Sets value directly, so it must be called on the main thread.
     */
    fun setCircleInfo(circleInfo: CircleInfo) {
        circleInfoInput.value = circleInfo
    }

    private fun createCircleLiveData(circleInfo: CircleInfo): LiveData<UiState<String>> =
        liveData(DispatcherProvider.io) {
            emit(UiState.Loading)
            val uploadResult = imageRepository.uploadImageForCircleCover(circleInfo.coverUri)
            // Any non-Success upload state gives null here, as does a Success carrying null data.
            val image: ImageResult? = (uploadResult as? UiState.Success)?.data
            if (image == null) {
                // Without an uploaded cover the circle is not created; report the upload error instead
                emit((uploadResult as? UiState.Error) ?: UiState.Error(CommonApiException(message = "Upload image error.")))
                return@liveData
            }
            val result = circleRepository.createCircle(
                circleInfo.name,
                image.fileName ?: "",
                circleInfo.description,
                circleInfo.isPublic,
                circleInfo.tag
            )
            emit(result)
        }

    private fun checkNameNotDuplicateLiveData(name: String): LiveData<UiState<Boolean>> =
        liveData(DispatcherProvider.io) {
            emit(UiState.Loading)
            // The repository's state is emitted as it is, with no retry or mapping.
            emit(circleRepository.isNameNotDuplicate(name))
        }
}

/*
 * Turns two screen inputs into repository calls: a circle name starts a duplicate-name check, and
 * a full CircleInfo starts an image upload followed by circle creation. Each input sits in a
 * MutableLiveData that switchMap maps to a liveData block on Dispatchers.IO, which emits Loading
 * and then the result. With switchMap, a new input replaces the work for the previous one, and
 * nothing runs while the output LiveData has no active observer.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.ixlalor.community.circle.model.CircleInfo
import com.ixlalor.community.circle.repository.CircleRepository
import com.ixlalor.community.common.ApiError
import com.ixlalor.community.common.Resource
import com.ixlalor.community.image.repository.ImageRepository
import kotlinx.coroutines.Dispatchers

class CreateCircleViewModel(
    private val circleRepository: CircleRepository,
    private val imageRepository: ImageRepository,
) : ViewModel() {

    private val circleName = MutableLiveData<String>()

    private val circleInfo = MutableLiveData<CircleInfo>()

    val nameNotDuplicate: LiveData<Resource<Boolean>> = circleName.switchMap { name ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            val result = circleRepository.checkCircleName(name)
            emit(result)
        }
    }

    val createCircle: LiveData<Resource<String>> = circleInfo.switchMap { circleInfo ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            val uploadResult = imageRepository.uploadImage(circleInfo.imageUri)
            // Only a Success carries an image id, so Loading or Failure from the upload leave
            // imageId null.
            val imageId = (uploadResult as? Resource.Success)?.data
            if (imageId == null) {
                // Pass the upload failure on, or a generic one if there is none
                emit(
                    uploadResult as? Resource.Failure
                        ?: Resource.Failure(ApiError(message = "Upload image error."))
                )
                return@liveData
            }
            // The circle is created with the id of the uploaded image, not the local imageUri.
            val result = circleRepository.createCircle(
                circleInfo.name,
                imageId.id,
                circleInfo.info,
                circleInfo.isPrivate,
                circleInfo.category
            )
            emit(result)
        }
    }

    fun setCircleName(name: String) {
        // LiveData.value must be set on the main thread, so callers must not call this from a
        // background thread.
        circleName.value = name
    }

    fun setCircleInfo(circleInfo: CircleInfo) {
        this.circleInfo.value = circleInfo
    }
}

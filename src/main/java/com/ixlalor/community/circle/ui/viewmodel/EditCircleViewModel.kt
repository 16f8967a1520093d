/*
 * Edits an existing circle whose id comes from saved state. Each call to submitChanges pushes a
 * CircleChanges into a LiveData, and publishChanges starts a new IO block for it that emits
 * Loading and then the outcome. When the editing flag is set, the cover is uploaded first and its
 * URL is passed to the edit; otherwise the edit sends no cover. The flag is read when the block
 * runs, so setEditing should be called before submitChanges.
 */
package com.ixlalor.community.circle.ui.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.ixlalor.community.circle.repository.CircleRepository
import com.ixlalor.community.common.data.Resource
import com.ixlalor.community.common.error.ErrorInfo
import com.ixlalor.community.common.repository.ImageRepository
import kotlinx.coroutines.Dispatchers

class EditCircleViewModel(
    savedStateHandle: SavedStateHandle,
    private val circleRepository: CircleRepository,
    private val imageRepository: ImageRepository
) : ViewModel() {

    /**
     * A missing key makes construction throw, so the view model cannot exist without a circle id.
     */
    val circleId: Long = savedStateHandle.get<Long>("key_circle_id")
        ?: throw IllegalArgumentException("Circle id should not empty.")
    // When set, the cover image is uploaded before the circle is edited.
    private var editing = false
    private val changes = MutableLiveData<CircleChanges>()

    /**
     * switchMap swaps in a new source for every submission, so observers only receive results from
     * the latest submission.
     */
    val publishChanges: LiveData<Resource<Boolean>> = changes.switchMap { change ->
        liveData(Dispatchers.IO) {
            emit(Resource.Loading)
            if (isEditing()) {
                val uploadResponse = imageRepository.uploadImage(change.coverUri)
                // A Success that carries null data is treated the same as a failed upload.
                val imageData = (uploadResponse as? Resource.Success)?.data
                if (imageData == null) {
                    // A Failure from the upload is passed on with its own ErrorInfo. Any other
                    // non-success result is replaced with a generic failure.
                    val error = if (uploadResponse is Resource.Failure) {
                        uploadResponse
                    } else {
                        Resource.Failure(ErrorInfo(errorMessage = "Upload image error."))
                    }
                    emit(error)
                    // Returning here stops the edit call, so the circle is never updated without
                    // an uploaded cover URL.
                    return@liveData
                }

                emit(circleRepository.editCircle(circleId, imageData.url, change.description))
            } else {
                // The cover URL is null here, so change.coverUri is ignored.
                emit(circleRepository.editCircle(circleId, null, change.description))
            }
        }
    }

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun isEditing() = editing

    /**
     * The cover Uri must be given even when the editing flag is off, although it is only used when
     * the flag is set.
     */
    fun submitChanges(coverUri: Uri, description: String) {
        changes.value = CircleChanges(coverUri, description)
    }
}

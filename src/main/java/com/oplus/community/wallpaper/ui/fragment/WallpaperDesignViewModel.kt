/*
 * Holds the state of the wallpaper design screen in SavedStateHandle, so the photo, wallpaper info
 * and selected watermark survive process recreation. The watermark list is a MediatorLiveData that
 * rebuilds from the wallpaper info's watermarks and the current selection whenever either one
 * changes, flagging the selected entry by id. Making a wallpaper turns the selected watermark into
 * a sticker and runs a WallpaperGenerator in viewModelScope. It publishes Loading, then Success or
 * Error, through makingResultLiveData. A separate flag tracks whether the watermark frame is
 * expanded.
 */
package com.oplus.community.wallpaper.ui.fragment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.Event
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.WallpaperRepository
import com.oplus.community.wallpaper.ui.entity.PostArgument
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import com.oplus.community.wallpaper.ui.entity.WallpaperResult
import com.oplus.community.wallpaper.ui.entity.Watermark
import com.oplus.community.wallpaper.ui.util.toImageStickerItem
import com.oplus.community.wallpaper.wallpaper.WallpaperGenerator
import com.oplus.microfiche.entity.ResultMedia
import kotlinx.coroutines.launch

/**
 * ViewModel for the wallpaper design screen, manages UI state and logic.
 */
class WallpaperDesignViewModel(
    private val repository: WallpaperRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        private const val KEY_PHOTO_ITEM = "key_photo_item"
        private const val KEY_WALLPAPER_INFO = "key_wallpaper_info"
        private const val KEY_SELECTED_WATERMARK = "key_selected_watermark"
    }

    private val photoItem = savedStateHandle.getLiveData<ResultMedia>(KEY_PHOTO_ITEM)
    val photoItemLiveData: LiveData<ResultMedia> = photoItem

    private val wallpaperInfo = savedStateHandle.getLiveData<WallpaperEvent>(KEY_WALLPAPER_INFO)

    private val selectedWatermark = savedStateHandle.getLiveData<Watermark>(KEY_SELECTED_WATERMARK)

    private val watermarkFrameExpanded = MutableLiveData<Boolean>(false)
    val expandedState: LiveData<Boolean> = watermarkFrameExpanded

    private val makingResult = MutableLiveData<Event<UiState<Pair<WallpaperResult, PostArgument>>>>()
    val makingResultLiveData: LiveData<Event<UiState<Pair<WallpaperResult, PostArgument>>>> =
        makingResult

    /**
     * Both sources lead to the same id comparison. For example, watermarks A (id 1) and B (id 2)
     * with B selected yield [A to false, B to true]. A null selection marks every entry false, and
     * null watermarks leave the previous list untouched.
     */
    val watermarkList = MediatorLiveData<List<Pair<Watermark, Boolean>>>().apply {
        addSource(wallpaperInfo) { updateWatermarkListFromEvent(this, it) }
        addSource(
            selectedWatermark
        ) { updateWatermarkListFromSelection(this, it) }
    }

    /**
     * Returns null until wallpaper info is present in saved state.
     */
    fun getPostArgument(): PostArgument? {
        return wallpaperInfo.value?.postArgument
    }

    private fun updateWatermarkListFromEvent(
        data: MediatorLiveData<List<Pair<Watermark, Boolean>>>,
        event: WallpaperEvent
    ) {
        // Reads the selection directly, because this callback fires only when wallpaper info
        // changes.
        val selected = selectedWatermark.value
        event.watermarks?.let { watermarks ->
            data.value = watermarks.map { it to (it.id == selected?.id) }
        }
    }

    private fun updateWatermarkListFromSelection(
        data: MediatorLiveData<List<Pair<Watermark, Boolean>>>,
        selected: Watermark?
    ) {
        // Nothing is emitted until wallpaper info has arrived. A selection made earlier shows up
        // once the wallpaper info source fires.
        wallpaperInfo.value?.watermarks?.let { watermarks ->
            data.value = watermarks.map { it to (it.id == selected?.id) }
        }
    }

    fun selectWatermark(watermark: Watermark) {
        selectedWatermark.value = watermark
    }

    fun startMakingWallpaper(context: Context, postArgument: PostArgument) {
        // Both values are captured before launch, so the coroutine uses the photo and watermark
        // held at call time.
        val photoItem = photoItem.value
        val selectedWatermark = selectedWatermark.value

        viewModelScope.launch {
            makingResult.value = Event(UiState.Loading)
            val result = try {
                // With no watermark selected, the generator receives a null sticker.
                val stickerItem = selectedWatermark?.let { it.toImageStickerItem(context, repository) }
                val generator = WallpaperGenerator.getInstance(context, photoItem, stickerItem)
                // When no generator is available, an Error state is produced rather than an
                // exception being thrown.
                if (generator == null) {
                    UiState.Error(UnsupportedOperationException("Not supported."))
                } else {
                    val wallpaperResult = generator.execute(context)
                    UiState.Success(wallpaperResult to postArgument)
                }
            } catch (e: Exception) {
                UiState.Error(e)
            }
            makingResult.postValue(Event(result))
        }
    }

    fun toggleWatermarkFrame() {
        // A missing value counts as collapsed, so the first toggle expands the frame.
        val currentExpanded = watermarkFrameExpanded.value ?: false
        watermarkFrameExpanded.value = !currentExpanded
        if (watermarkFrameExpanded.value == true) {
            Analytics.logEvent(
                "logEventFoldWatermarkFrameClick",
                "button_name" to "HIDDEN"
            )
        } else {
            Analytics.logEvent(
                "logEventUnfoldWatermarkFrameClick",
                "button_name" to "EXPANDED"
            )
        }
    }
}

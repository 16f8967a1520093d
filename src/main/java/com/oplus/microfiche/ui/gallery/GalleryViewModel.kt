/*
 * Backs a media-picker gallery screen. It reads a required SelectionSpec from saved state, loads
 * albums and the current album's media from GalleryRepository as LiveData, and tracks picks
 * through a SelectionTracker built with the same spec. The UI feeds the album list back through
 * updateCurrentAlbum, and the chosen album is switch-mapped into a media query that drives
 * mediaPager. Selection changes are collected into selectedMedia, which publishResult turns into a
 * PickResult. User actions are re-emitted as ConsumableEvent values on separate LiveData streams.
 */
package com.oplus.microfiche.ui.gallery

import android.content.ContentResolver
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.ConsumableEvent
import com.dalreren.perftest.MediaClickEvent
import com.dalreren.perftest.toResultMedia
import com.dalreren.perftest.MediaLongClickEvent
import com.dalreren.perftest.MediaPager
import com.dalreren.perftest.SelectionStorage
import com.dalreren.perftest.SelectionTracker
import com.dalreren.perftest.SelectionTrackerBuilder
import com.oplus.community.resources.R
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.PickResult
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.microfiche.entity.SelectionSpec
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.repository.GalleryRepository
import com.oplus.microfiche.util.selectedMediasFlow
import com.oplus.microfiche.util.showToastRes
import com.oplus.microfiche.util.showToastText
import kotlinx.coroutines.launch

/**
 * Construction fails with IllegalArgumentException unless savedStateHandle holds a SelectionSpec
 * under the spec key, so the launching screen must put it there first.
 */
class GalleryViewModel(context: Context, savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Plain fields that live only as long as this ViewModel. They are not written to
     * savedStateHandle, so they start as false again after process recreation.
     */
    private var isAlbumExpanded: Boolean = false
    private var isCompactMode: Boolean = false

    /** at least, not 'null' */
    val selectionSpec: SelectionSpec =
        savedStateHandle.get<SelectionSpec>("com.oplus.microfiche.extra.SELECTION_SPEC")
            ?: throw IllegalArgumentException("selection spec is null")
    /**
     * Built from the same selectionSpec as the rest of this class, so the selection rules and the
     * limit checks below read one configuration.
     */
    val selectionTracker: SelectionTracker<MediaItem> =
        SelectionTrackerBuilder.Builder(
            "gallery_selection_id",
            SelectionStorage(),
            MediaItem::class,
            selectionSpec
        ).build() as SelectionTracker<MediaItem>

    val emptyState: ObservableBoolean = ObservableBoolean(false)

    /** media item 'CLICK' event, store the item, its media type and source view holder */
    private val _mediaClick: MutableLiveData<ConsumableEvent<MediaClickEvent>> = MutableLiveData()
    val mediaClick: LiveData<ConsumableEvent<MediaClickEvent>>
        get() = _mediaClick

    /** media item 'LONG CLICK' event, store the item and source view holder */
    private val _mediaLongClick: MutableLiveData<ConsumableEvent<MediaLongClickEvent>> = MutableLiveData()
    val mediaLongClick: LiveData<ConsumableEvent<MediaLongClickEvent>>
        get() = _mediaLongClick

    /** 'REFRESH' event */
    private val _refreshEvent: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val refreshEvent: LiveData<ConsumableEvent<Unit>>
        get() = _refreshEvent

    /** current select one album, from user click or default from first of gallery repository */
    private val _currentAlbum: MutableLiveData<AlbumItem> = MutableLiveData<AlbumItem>()
    val currentAlbum: LiveData<AlbumItem>
        get() = _currentAlbum

    /** request 'OPEN' pick media page */
    private val _openPickerEvent: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val openPickerEvent: LiveData<ConsumableEvent<Unit>>
        get() = _openPickerEvent

    /** request 'CLOSE' pick media page */
    private val _closeEvent: MutableLiveData<ConsumableEvent<Unit>> = MutableLiveData()
    val closeEvent: LiveData<ConsumableEvent<Unit>>
        get() = _closeEvent

    /**
     * Written only by the collector started in init. It holds the tracker's selection as last
     * posted, not a live view of the tracker.
     */
    private val _selectedMedia = MutableLiveData<List<MediaItem>>()
    val selectedMedia: LiveData<List<MediaItem>>
        get() = _selectedMedia

    /** the 'RESULT' of select medias */
    private val _resultEvent: MutableLiveData<ConsumableEvent<PickResult>> = MutableLiveData()
    val resultEvent: LiveData<ConsumableEvent<PickResult>>
        get() = _resultEvent

    /** (to UI)all albums for current SelectionSpec media types */
    val albums: LiveData<List<AlbumItem>>

    /** album pager data to load, transform from [currentAlbum] */
    private val albumDataSource: LiveData<List<MediaItem>>

    /** album(currentAlbum) all items */
    val mediaPager: MediaPager

    init {
        val contentResolver: ContentResolver = context.contentResolver
        albums =
            GalleryRepository.getAlbumFlow(contentResolver, selectionSpec).asLiveData()
        // switchMap re-queries whenever _currentAlbum changes and drops the previous album's
        // source. It only produces values while something observes albumDataSource, here through
        // mediaPager.
        albumDataSource = _currentAlbum.switchMap { item: AlbumItem? ->
            // get album(current) medias
            if (item != null) {
                GalleryRepository.getMediaFlow(
                    context.contentResolver,
                    selectionSpec,
                    item
                ).asLiveData()
            } else {
                // A null album gives a LiveData holding null, so the pager receives null rather
                // than keeping the old album's items.
                MutableLiveData<List<MediaItem>>(null)
            }
        }
        mediaPager = MediaPager(albumDataSource)

        // The collector runs until the ViewModel is cleared. postValue delivers on the main thread
        // later, so selectedMedia.value can briefly lag a selection change made just before
        // publishResult.
        viewModelScope.launch {
            selectionTracker.selectedMediasFlow().collect {
                _selectedMedia.postValue(it)
            }
        }
    }

    /**
     * convert to ResultMedia from current selected
     */
    private fun buildSelectionResults(item: MediaItem?): List<ResultMedia> {
        // With two items selected, the result has two entries and item is ignored. With nothing
        // selected and item given, the result is just item. With nothing selected and item null,
        // the result is empty.
        val results =
            selectedMedia.value?.map { it.toResultMedia() }.orEmpty().toMutableList()

        if (results.isEmpty() && item != null) {
            results.add(item.toResultMedia())
        }

        return results
    }

    fun hasMultipleAlbums(): Boolean {
        return selectionSpec.mediaTypes.size > 1
    }

    fun isMultiSelect(): Boolean {
        return selectionSpec.enableOriginal
    }

    /**
     * True only when maxMediaCount is exactly 1. A limit of 0 or 2 or more both count as not
     * single.
     */
    fun isSingleSelect(): Boolean {
        return selectionSpec.maxMediaCount == 1
    }

    fun isAlbumExpanded(): Boolean {
        return isAlbumExpanded
    }

    fun isSelected(media: MediaItem): Boolean {
        return selectionTracker.isSelected(media)
    }

    /**
     * judge album is current selected
     */
    fun isCurrentAlbum(album: AlbumItem): Boolean {
        // Matches by bucketId, not by instance, so a refreshed AlbumItem for the same bucket still
        // counts as current. With no current album the left side is null, so a non-null bucketId
        // never matches.
        return currentAlbum.value?.bucketId == album.bucketId
    }

    @SuppressWarnings("ComplexMethod")
    fun checkSelectionLimit(context: Context, desiredMediaType: Microfiche.MediaType) {
        if (selectionSpec.mediaTypeExclusive) {
            val firstItem: MediaItem? = selectionTracker.selection.firstOrNull()
            if (desiredMediaType != firstItem?.mediaType) {
                context.showToastRes(R.string.publisher_select_video_or_image_tips)
                return
            }
        }

        // Every type other than IMAGE is checked against maxVideoCount. For example, with
        // maxImageCount 9 and 9 images selected, an IMAGE request shows the image-limit plural.
        // With 8 selected, it falls through to the generic limit toast at the end.
        val selectedCount =
            selectionTracker.countMatching { it.mediaType == desiredMediaType }

        val maxLimit =
            if (desiredMediaType == Microfiche.MediaType.IMAGE) selectionSpec.maxImageCount
            else selectionSpec.maxVideoCount

        if (selectedCount >= maxLimit) {
            if (desiredMediaType == Microfiche.MediaType.IMAGE) {
                // The limit is passed both as the plural quantity and as the format argument, so
                // the text shows the configured maximum.
                context.showToastText(
                    AppEnvironment.getInstance().resource.getQuantityString(
                        R.plurals.nova_community_publisher_select_image_limit_hints,
                        selectionSpec.maxImageCount,
                        selectionSpec.maxImageCount
                    )
                )
            } else {
                context.showToastText(
                    AppEnvironment.getInstance().resource.getQuantityString(
                        R.plurals.nova_community_publisher_select_video_hints,
                        selectionSpec.maxVideoCount,
                        selectionSpec.maxVideoCount
                    )
                )
            }
            return
        }

        context.showToastRes(R.string.nova_community_media_selected_limit)
    }

    fun requestRefresh() {
        // Assigned with value, not posted, so these request methods must be called on the main
        // thread as LiveData requires.
        _refreshEvent.value = ConsumableEvent(Unit)
    }

    fun requestOpenPicker() {
        _openPickerEvent.value = ConsumableEvent(Unit)
    }

    fun requestClose() {
        _closeEvent.value = ConsumableEvent(Unit)
    }

    fun requestMediaClick(
        media: MediaItem,
        mediaType: Microfiche.MediaType?,
        viewHolder: GalleryItemViewHolder
    ) {
        _mediaClick.value = ConsumableEvent(MediaClickEvent(media, mediaType, viewHolder))
    }

    fun requestMediaLongClick(media: MediaItem, viewHolder: GalleryItemViewHolder) {
        _mediaLongClick.value = ConsumableEvent(MediaLongClickEvent(media, viewHolder))
    }

    /** position of the media in the selection, or Int.MIN_VALUE when it is not selected */
    fun getSelectionIndex(media: MediaItem): Int {
        // positionOf can return null or -1. Both become Int.MIN_VALUE, so callers test for one
        // sentinel. A first-position item returns 0.
        return selectionTracker.positionOf(media)
            .let { return@let if (it == null || it == -1) Int.MIN_VALUE else it }
    }

    /**
     * Keeps the same bucket if the new list still contains it, and uses the list's instance of it.
     * Otherwise it falls back to the first album. For example, current bucket 5 and a new list
     * with buckets 3 and 5 selects bucket 5. An empty list sets null, which the switchMap turns
     * into a null media list.
     */
    fun updateCurrentAlbum(albums: List<AlbumItem>) {
        val value = _currentAlbum.value
        if (value == null) {
            _currentAlbum.value = albums.firstOrNull()
        } else {
            _currentAlbum.value =
                albums.firstOrNull { it.bucketId == value.bucketId } ?: albums.firstOrNull()
        }
    }

    /**
     * Accepts null, which clears the album and, through the switchMap, the media list.
     */
    fun setCurrentAlbum(album: AlbumItem?) {
        _currentAlbum.value = album
    }

    fun setCompactMode(compact: Boolean) {
        // compact UI
        isCompactMode = compact
    }

    fun setAlbumExpanded(expanded: Boolean) {
        // expanded albums UI
        isAlbumExpanded = expanded
    }

    /**
     * The current item only matters when nothing is selected. It then becomes the single result,
     * as in buildSelectionResults.
     */
    fun publishResult(current: MediaItem? = null) {
        val results = buildSelectionResults(current)
        _resultEvent.value = ConsumableEvent(PickResult(false, results))
    }

    /**
     * Runs in viewModelScope, so the callback is invoked on the main dispatcher. It is skipped
     * entirely if the ViewModel is cleared first. A null item reports false.
     */
    fun checkIsMotionPhoto(mediaItem: MediaItem?, callback: (isMotionPhoto: Boolean) -> Unit) {
        viewModelScope.launch {
            mediaItem?.let {
                callback.invoke(it.isMotionPhoto())
            } ?: callback.invoke(false)
        }
    }
}

package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.microfiche.R
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder
import com.oplus.microfiche.ui.gallery.GalleryViewModel
import com.oplus.microfiche.ui.gallery.MediaPreviewViewHolder

internal class MediaPreviewAdapter(
    private val galleryViewModel: GalleryViewModel,
    private val handler: Function2<MediaItem, GalleryItemViewHolder, Unit>,
    private val immersionHandler: Function0<Unit>?
) : ListAdapter<MediaItem, GalleryItemViewHolder>(MediaItemDiff.diffCallback) {
    private companion object {
        private val previewImageLayout = R.layout.preview_item_image

        private val previewVideoLayout = R.layout.preview_item_video
    }

    /**
     * NO_POSITION means no item is bound as selected.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Bind the view.
     *
     * @param holder The holder passed from system.
     * @param position The position passed from system.
     */
    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        // Only the item at selectedPosition is bound as selected; a null item is skipped.
        getItem(position)?.let { holder.bindMediaSelection(it, position == selectedPosition) }
    }

    /**
     * Create layout and bind view.
     *
     * @param parent The parent view group.
     * @param viewType The view type.
     * @return The view holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
        // The view type is the layout resource id itself, so inflate can take it directly.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            viewType, parent, false
        )
        // The binding's runtime type picks the holder; any other layout gets the plain gallery
        // holder.
        return when (binding) {
            is PreviewItemImageBinding ->
                MediaPreviewViewHolder(binding, handler, immersionHandler, galleryViewModel)

            else -> GalleryItemViewHolder(binding, handler, immersionHandler, galleryViewModel)
        }
    }

    /**
     * Called when a view holder is recycled
     *
     * @param holder The view holder to recycle.
     */
    override fun onViewRecycled(holder: GalleryItemViewHolder) {
        (holder as? MediaPreviewViewHolder)?.recycleImages()
    }

    /**
     * Get view type by a position.
     *
     * @param position The position.
     * @return View type.
     */
    override fun getItemViewType(position: Int) =
        getItem(position)?.run { if (isVideo) previewVideoLayout else previewImageLayout }
            ?: previewImageLayout

    /**
     * This only stores the position; nothing here notifies the adapter, so callers must trigger a
     * rebind to show it.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}

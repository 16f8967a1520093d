/*
 * Shows one gallery media item in a recycler list through data binding and keeps its selected and
 * enabled look in step with the shared GalleryViewModel. bindMedia or bindMediaSelection store the
 * item and push it, this holder, the click handlers and the view model into the layout's binding
 * variables. refreshState then reads the stored item back to work out whether it is selected and
 * whether it may still be picked.
 */
package com.oplus.microfiche.ui.gallery

import android.view.View
import android.widget.CompoundButton
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.AnimatableCheckable
import com.dalreren.perftest.BR
import com.oplus.microfiche.R
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.util.canSelect
import com.oplus.microfiche.internal.widget.CheckableButton

open class GalleryItemViewHolder(
    private val binding: ViewDataBinding,
    private val handler: (MediaItem, GalleryItemViewHolder) -> Unit,
    private val immersionHandler: (() -> Unit)?,
    private val galleryViewModel: GalleryViewModel
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Null until the first bind; refreshState treats a null item as not selected.
     */
    private var media: MediaItem? = null
    /**
     * Null when the layout has no view with this id or that view is not a CompoundButton;
     * refreshState then only updates the enabled state.
     */
    private val checkableView: CompoundButton? =
        binding.root.findViewById<View>(R.id.checkable) as? CompoundButton

    protected val viewModel: GalleryViewModel
        get() = galleryViewModel

    @CallSuper
    open fun bindMedia(media: MediaItem) {
        this.bindMediaSelection(media, false)
    }

    @CallSuper
    open fun bindMediaSelection(media: MediaItem, isSelected: Boolean) {
        this.media = media
        binding.setVariable(BR.media, media)
        binding.setVariable(BR.viewHolder, this)
        binding.setVariable(BR.handler, handler)
        binding.setVariable(BR.immersionHandler, immersionHandler)
        binding.setVariable(BR.galleryViewModel, galleryViewModel)
        // Runs the bindings right away rather than on the next frame, so a recycled view does not
        // briefly show the previous item.
        binding.executePendingBindings()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun refreshState() {
        val isSelected = media?.run { galleryViewModel.isSelected(this) } ?: false
        // An item that is already selected stays enabled even when canSelect refuses further
        // picks.
        binding.root.isEnabled =
            isSelected || galleryViewModel.selectionTracker.canSelect(
                galleryViewModel.selectionSpec,
                media
            )
        (checkableView as? AnimatableCheckable)?.apply {
            setChecked(isSelected, false)
            if (this is CheckableButton) {
                if (isSelected) {
                    media?.run {
                        // The order number is only set on selected items; unselected ones keep
                        // whatever order the button last held.
                        setCheckedOrder(galleryViewModel.getSelectionIndex(this))
                    }
                }
            }
        }
    }
}

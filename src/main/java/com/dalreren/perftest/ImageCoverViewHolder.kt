/*
 * Sizes each cover grid cell by its selection state. A selected image gets a larger square, inner
 * padding and the activated state, while an unselected one gets the base square with no padding.
 * The dp sizes are converted to pixels once, when the holder is created, and bind applies them to
 * the root view before handing over to the base bind.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.publisher.R
import com.dalreren.perftest.BaseViewHolder4 as BaseBindingViewHolder

/** The cover grid item view holder.  */
class ImageCoverViewHolder(parent: ViewGroup, handler: ImageClickHandler) :
    BaseBindingViewHolder<AdapterItemImageCoverBinding>(
        parent,
        R.layout.adapter_item_image_cover,
        handler
    ) {
    /**
     * These pixel values stay 0 when dataBinding or its context is null, and a 0 width and height
     * would collapse the cell.
     */
    private var itemSize = 0
    private var selectedItemSize = 0
    private var selectedPadding = 0

    /**
     * Converting once per holder rather than on each bind relies on dataBinding already being set
     * by the base constructor.
     */
    init {
        itemSize = dataBinding?.root?.context?.dpToPx(COVER_ITEM_SIZE) ?: 0
        selectedItemSize = dataBinding?.root?.context?.dpToPx(COVER_ACTIVATED_ITEM_SIZE) ?: 0
        selectedPadding = dataBinding?.root?.context?.dpToPx(ACTIVATED_ITEM_PADDING) ?: 0
    }

    override fun bind(bean: ImageItem) {
        dataBinding?.let { binding ->
            val padding = (if (bean.data.isSelected) selectedPadding else 0)
            binding.root.setPadding(padding, padding, padding, padding)
            val size = (if (bean.data.isSelected) selectedItemSize else itemSize)
            // For example, a selected cell is 112dp square with 3dp on each side, leaving 106dp of
            // content, and an unselected cell is 104dp with no padding.
            binding.root.layoutParams = binding.root.layoutParams.apply {
                width = size
                height = size
            }
            binding.root.isActivated = bean.data.isSelected
        }
        // The base bind runs last, after size, padding and activated state are already in place.
        super.bind(bean)
    }

    companion object {
        private const val COVER_ITEM_SIZE = 104f // dp
        private const val COVER_ACTIVATED_ITEM_SIZE = 112f // dp
        private const val ACTIVATED_ITEM_PADDING = 3f // dp
    }
}

/*
 * Shows an article draft's image attachments as a three-column RecyclerView grid whose cells can
 * be dragged to reorder. bind builds an ImagePickerAdapter from the draft's attachments, registers
 * it with the item action callback, wires the grid through setupImageGrid, then starts the
 * attachment upload and calls super.bind. setupImageGrid keeps the current touch helper, spacing
 * decoration and touch listener in fields, so a rebind removes the old ones before adding new
 * ones. Dragging runs in two steps: ImagePickerTouchListener starts the drag with haptic feedback,
 * and ItemDragCallback reports each swap to ImageDragCallback, which moves the item in the
 * adapter.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.adapter.ImagePickerAdapter

class ArticleMultiImageViewHolder(
    parent: ViewGroup,
    callbackManager: RichTextEditorBinder?,
    private val handler: AttachmentListener?
) : ArticleItemViewHolder<AdapterItemArticleMultiImageBinding>(parent, R.layout.adapter_item_article_multi_image, callbackManager) {

    /**
     * Passes each swap reported by ItemDragCallback to the adapter so the attachment order follows
     * the drag; drag start and clear need no action.
     */
    private class ImageDragCallback(val adapter: ImagePickerAdapter) : ItemDragCallback.DragListener {
        override fun swap(firstIndex: Int, secondIndex: Int) {
            adapter.swap(firstIndex, secondIndex)
        }

        override fun dragState(isStarted: Boolean) {
            //Nothing
        }

        override fun clearView() {
            //Nothing
        }
    }

    /**
     * When onViewDetached is called with an image cell, plays haptic feedback and hands that cell
     * to the shared ItemTouchHelper to start a drag; other holder types are ignored.
     */
    private class ImagePickerTouchListener(
        view: RecyclerView,
        private val context: Context?,
        private val itemTouchHelper: ItemTouchHelper
    ) : RecyclerItemTouchListener(view) {
        override fun onViewAttached(childHolder: RecyclerView.ViewHolder) {
        }

        override fun onViewDetached(childHolder: RecyclerView.ViewHolder) {
            if (childHolder is ImagePickerAdapter.ImageViewHolder) {
                // When no context was captured, the haptic call uses the application from
                // AccountManager2 instead.
                HapticFeedbackHelper.performHapticFeedback(context ?: AccountManager2.getInstance().realApplication, childHolder.itemView)
                itemTouchHelper.startDrag(childHolder)
            }
        }
    }

    companion object {
        /**
         * Used as the grid margin only when no context is available to read
         * R.dimen.grid_image_margin.
         */
        private const val UI_BOTTOM_MARGIN = 2
        private const val MAX_IMAGE_COUNT = 9
    }

    /**
     * These three fields hold what the last setupImageGrid call attached, so the next call can
     * detach it and attachments do not pile up on a recycled holder.
     */
    private var attachedTouchHelper: ItemTouchHelper? = null
    private var attachedTouchListener: ImagePickerTouchListener? = null
    private var spacingDecoration: GridSpacingItemDecoration? = null

    private fun setupImageGrid(rvMultiImage: RecyclerView?, imagePickerAdapter: ImagePickerAdapter) {
        val context = rvMultiImage?.context
        val callback = ItemDragCallback()
        val itemTouchHelper = ItemTouchHelper(callback)
        // Detaches the helper from the previous bind so two helpers never handle drags on the same
        // grid.
        attachedTouchHelper?.attachToRecyclerView(null)
        itemTouchHelper.attachToRecyclerView(rvMultiImage)
        attachedTouchHelper = itemTouchHelper
        // The span count of 3 must match the 3 passed to GridSpacingItemDecoration below, or the
        // spacing will not line up with the columns.
        rvMultiImage?.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        rvMultiImage?.adapter = imagePickerAdapter
        val margin = context?.resources?.getDimensionPixelOffset(R.dimen.grid_image_margin) ?: UI_BOTTOM_MARGIN
        spacingDecoration?.let { rvMultiImage?.removeItemDecoration(it) }
        spacingDecoration = GridSpacingItemDecoration(3, margin, false)
        spacingDecoration?.let { rvMultiImage?.addItemDecoration(it) }
        attachedTouchListener?.let { rvMultiImage?.removeOnItemTouchListener(it) }
        attachedTouchListener = rvMultiImage?.let { ImagePickerTouchListener(it, context, itemTouchHelper) }
        attachedTouchListener?.let { rvMultiImage?.addOnItemTouchListener(it) }
        callback.setDragListener(ImageDragCallback(imagePickerAdapter))
    }

    override fun bind(bean: BaseArticleItem) {
        // A draft that is not a TextItemContent, or has no attachments, yields an empty list, so
        // the grid shows no images instead of failing.
        val data = (bean.draftItem as? TextItemContent)?.attachments ?: arrayListOf()
        val adapter = ImagePickerAdapter(MAX_IMAGE_COUNT, data, handler, callbackManager?.itemActionCallback)

        callbackManager?.itemActionCallback?.registerImagePickerAdapter(adapter)

        setupImageGrid(dataBinding?.rvMultiImage, adapter)

        // The upload starts only after the adapter is attached to the grid, and super.bind runs
        // last.
        adapter.uploadAttachmentList()
        super.bind(bean)
    }

    override fun refresh(isForce: Boolean) {
        // Do nothing
    }

    override fun release() {
        // Do nothing
    }
}

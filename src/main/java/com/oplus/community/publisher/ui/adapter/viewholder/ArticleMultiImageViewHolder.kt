/*
 * Binds an article entry's images into a three-column grid whose image cells can be reordered by
 * long-press dragging. Each bind builds an image adapter when the content is a
 * ThreadMultiImageItem and registers it, or null, with the picker callback. The bind then swaps in
 * a new ItemTouchHelper, spacing decoration and long-press listener, first detaching the ones kept
 * in fields from the previous bind. A long press on an image cell styles it and starts a drag
 * through the helper, and the drag callback's swap events reorder the adapter's items. The base
 * class bind runs last.
 */
package com.oplus.community.publisher.ui.adapter.viewholder

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.BaseApp
import com.oplus.community.common.entity.Circle
import com.oplus.community.common.entity.item.ThreadMultiImageItem
import com.oplus.community.common.utils.DragStyleUtils
import com.oplus.community.publisher.R
import com.oplus.community.publisher.ui.adapter.ImagePickerAdapter
import com.oplus.community.publisher.ui.adapter.RecyclerLongPressListener
import com.oplus.community.publisher.ui.entry.callback.ArticleCallback
import com.dalreren.perftest.ItemDragCallback
import com.dalreren.perftest.AdapterItemArticleMultiImageBinding
import decoration.GridSpacingItemDecoration
import item.ArticleItem

class ArticleMultiImageViewHolder(parent: ViewGroup, listener: ArticleCallback?,private val circle: Circle?) :
    BaseArticleViewHolder<AdapterItemArticleMultiImageBinding>(parent, R.layout.adapter_item_article_multi_image, listener) {

    /**
     * These three fields hold what the last bind attached to the grid, so the next bind can detach
     * them before attaching its own.
     */
    private var attachedTouchHelper: ItemTouchHelper? = null
    private var spacingDecoration: GridSpacingItemDecoration? = null
    private var longPressListener: RecyclerView.OnItemTouchListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindingView(bean: ArticleItem) {
        val item = bean.content
        val binding = dataBinding
        // Stays null when the content is not a ThreadMultiImageItem; the grid then gets no adapter
        // and every adapter call below is skipped.
        var imageAdapter: ImagePickerAdapter? = null
        val context = binding?.root?.context
        val recyclerView = binding?.recyclerView
        if(item is ThreadMultiImageItem) {
            imageAdapter = ImagePickerAdapter(
                9,
                item.multiImageList,
                circle,
                listener?.imagePickerCallback,
                { listener?.enableCallback?.handleEnable() }
            )
        }
        // Runs even when imageAdapter is null, so the callback then receives null for this row.
        listener?.imagePickerCallback?.registerImagePickerAdapter(imageAdapter)
        // A new drag callback and touch helper are created on every bind, in place of the previous
        // bind's. They are attached before the long-press listener that starts drags.
        val callback = ItemDragCallback()
        val touchHelper = ItemTouchHelper(callback)
        // On the first bind the field is null and nothing is detached; afterwards only one helper
        // at a time drives drags on this grid.
        attachedTouchHelper?.attachToRecyclerView(null)
        touchHelper.attachToRecyclerView(recyclerView)
        attachedTouchHelper = touchHelper
        recyclerView?.run {
            // Three vertical, non-reversed columns; this count must match spanCount in the
            // decoration below.
            layoutManager = GridLayoutManager(
                context,
                3,
                GridLayoutManager.VERTICAL,
                false
            )
            adapter = imageAdapter
            // Falls back to 2 pixels only when no context could be read from the binding.
            val spacing = context?.resources?.getDimensionPixelOffset(R.dimen.grid_image_margin) ?: 2
            // The previous bind's decoration and long-press listener are removed, so a rebind
            // does not stack them.
            spacingDecoration?.let { removeItemDecoration(it) }
            spacingDecoration = GridSpacingItemDecoration(
                spanCount = 3,
                spacing = spacing,
                includeEdge = false,
            ).also { addItemDecoration(it) }
            longPressListener?.let { removeOnItemTouchListener(it) }
            // The listener captures this bind's touchHelper, which is why the old listener is
            // removed above: a stale one would start drags through a detached helper.
            longPressListener = object : RecyclerLongPressListener(this@run) {

                override fun onPress(holder: RecyclerView.ViewHolder) {
                }

                override fun onLongPress(holder: RecyclerView.ViewHolder) {
                    // Other holder types in the grid are ignored, so only image cells can be
                    // dragged.
                    if (holder is ImagePickerAdapter.ImageViewHolder) {
                        // long-pressing an image cell starts dragging it
                        DragStyleUtils.applyDragStyle(context ?: BaseApp.getContext(), holder.itemView)
                        touchHelper.startDrag(holder)
                    }
                }
            }.also { addOnItemTouchListener(it) }
        }
        // Each swap reported during a drag, for example indices 0 and 2, is passed unchanged to
        // the adapter's swapItems; with no adapter it does nothing.
        callback.setDragListener(object : ItemDragCallback.DragListener {
            override fun dragState(start: Boolean) {
            }

            override fun swap(firstIndex: Int, secondIndex: Int) {
                imageAdapter?.swapItems(firstIndex, secondIndex)
            }

            override fun clearView() {
            }
        })

        // Runs after the adapter is set on the grid.
        imageAdapter?.bindImages()

        // The base bind runs only after the grid, helper and listeners are in place.
        super.onBindingView(bean)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        //No need to handle;
    }

    override fun onRecycled() {
        //No need to handle;
    }

    companion object

}

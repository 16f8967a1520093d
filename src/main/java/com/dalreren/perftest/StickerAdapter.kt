/*
 * Feeds a sticker grid. submitStickers stores the pack and the recent stickers, builds a flat list
 * of headers and sticker items, and hands it to ListAdapter for diffing. Each item's layout id
 * doubles as its view type. onCreateViewHolder inflates that layout through data binding, and
 * onBindViewHolder binds the item with this adapter as its listener. setSpanCount limits the
 * recent section to the new span count and resubmits the list. Preview requests show a Balloon
 * popup above the touched view.
 */
package com.dalreren.perftest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.dalreren.perftest.StickerItemModel as ItemModel
import com.oplus.community.resources.R.string
import com.oplus.community.sticker.R.color
import com.oplus.community.sticker.R.dimen
import com.oplus.community.sticker.ui.entity.Previewable
import com.oplus.community.sticker.ui.entity.Sticker
import com.oplus.community.sticker.ui.entity.StickerPack
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

class StickerAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val commitCallback: ((Sticker) -> Unit)?,
) : ListAdapter<ItemModel, StickerViewHolder>(DiffCallbackHolder.diffCallback),
    StickerActionListener {

    private var stickerPack: StickerPack? = null
    private var recentlyStickers: List<Sticker>? = null
    /**
     * Caps how many recent stickers are shown. It is kept in step with the grid through
     * setSpanCount.
     */
    private var spanCount: Int = 16

    /**
     * Builds a new popup on every call, with the inflated preview binding as its content. It is
     * tied to lifecycleOwner so that Balloon dismisses it with that lifecycle.
     */
    private fun createPreviewBalloon(sticker: Previewable): Balloon {
        val layoutInflater = LayoutInflater.from(context)
        val contentView = StickerPreviewBinding.inflate(layoutInflater)
        contentView.setPreviewable(sticker)

        return Balloon.Builder(context)
            .setLifecycleOwner(lifecycleOwner)
            .setLayout(contentView)
            .setWidthResource(dimen.sticker_preview_popup_width)
            .setHeightResource(dimen.sticker_preview_popup_height)
            .setMarginHorizontal(3)
            .setBackgroundColorResource(color.sticker_popup_background_color)
            .setElevation(3)
            .setBalloonAnimation(BalloonAnimation.OVERSHOOT)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowPosition(0.5f)
            .setArrowSize(12)
            .setArrowTopPadding(6)
            .setCornerRadius(8f)
            .build()
    }

    /**
     * Builds the combined list of items for the sticker grid.
     */
    private fun buildItemList(
        stickerPack: StickerPack?,
        recently: List<Sticker>?,
    ): List<ItemModel>? {
        // An empty recent list is treated like null, so no Recently or All headers appear when
        // there are no recent stickers.
        val nonEmptyRecently = recently?.takeIf { it.isNotEmpty() }

        val recentlySection = nonEmptyRecently?.let {
            buildList {
                add(ItemModel.Header(string.nova_community_sticker_recently))
                addAll(StickerItems.fromStickers(it))
                add(ItemModel.Header(string.nova_community_sticker_all))
            }
        }

        // Without a pack nothing is shown, even when recent stickers exist, because
        // submitList(null) clears the list.
        val packItems = stickerPack?.let { StickerItems.fromPack(it) } ?: return null

        // Example: 3 recent stickers and P pack items give 1 + 3 + 1 + P entries, with the recent
        // section first.
        return (recentlySection.orEmpty()) + packItems
    }

    fun createSpanSizeLookup(layoutManager: GridLayoutManager): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            /**
             * Headers span the whole row and every other item takes one cell. Reading
             * layoutManager.spanCount at call time follows later span changes.
             */
            override fun getSpanSize(position: Int): Int =
                if (getItem(position).isHeader) layoutManager.spanCount else 1
        }
    }

    /**
     * The layout resource id is the view type, and onCreateViewHolder inflates it directly.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).layoutId

    override fun onBindViewHolder(holder: StickerViewHolder, position: Int) {
        with(holder.binding) {
            getItem(position).bind(this)
            // The adapter itself is passed as the listener, so commit and preview events from the
            // layout reach the overrides below. executePendingBindings applies the bindings now
            // rather than on the next frame.
            setVariable(BR.listener, this@StickerAdapter)
            executePendingBindings()
        }
    }

    /**
     * Here viewType is a layout id, as returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickerViewHolder =
        DataBindingUtil
            .inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)!!
            .let(::StickerViewHolder)

    fun submitStickers(
        stickerPack: StickerPack,
        recently: List<Sticker>? = null,
    ) {
        // The untrimmed inputs are kept so that setSpanCount can rebuild the list with a new
        // limit.
        this.stickerPack = stickerPack
        this.recentlyStickers = recently
        // Only the first spanCount recent stickers are shown. For example, with spanCount 4 and 10
        // recent stickers, 4 appear.
        this.submitList(
            buildItemList(
                stickerPack,
                recently?.take(spanCount)
            )
        )
    }

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
        // Only the recent section depends on the span count. The list is therefore rebuilt only
        // when recent stickers exist and a pack has been submitted.
        if (!recentlyStickers.isNullOrEmpty()) {
            stickerPack?.let { submitStickers(it, recentlyStickers) }
        }
    }

    override fun onCommitSticker(sticker: Sticker) {
        // Commits are ignored when no callback was given.
        commitCallback?.invoke(sticker)
    }

    override fun onPreviewSticker(view: View, sticker: Previewable): Boolean {
        createPreviewBalloon(sticker).showAlignTop(view)
        // Returning true reports the preview event as consumed.
        return true
    }
}

package com.dalreren.perftest

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.oplus.community.common.utils.dpToPx

/**
 * The cover picker's image list: the "add cover" entry, then the thread's images (each an
 * [ImageCoverViewHolder]). One entry is selected at a time; the selected one is drawn larger,
 * padded and activated. A click goes to [handler] with the entry's [ImageCoverInfo].
 */
class ImageCoverAdapter(private val handler: ImageClickHandler) :
    ListAdapter<ImageItem, RecyclerView.ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int = getItem(position).getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ImageCoverItem.layoutId()) return ImageCoverViewHolder(parent, handler)
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return CoverViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageCoverViewHolder -> holder.bind(getItem(position))
            is CoverViewHolder -> holder.bind(getItem(position), handler)
        }
    }

    /** Whether an image of the thread has this origin uri. */
    fun containsOriginUri(uri: Uri?): Boolean = findCoverByOriginUri(uri) != null

    /** The position and entry of the thread image with this origin uri, or null. */
    fun findCoverByOriginUri(uri: Uri?): Pair<Int, ImageCoverInfo>? {
        if (uri == null) return null
        currentList.forEachIndexed { index, item ->
            val info = item.data
            if (info.isImageCover && info.attachment?.localAttachmentInfo?.originUri == uri) {
                return index to info
            }
        }
        return null
    }

    /** Makes [imageCover] the only selected entry and redraws the list. */
    @SuppressLint("NotifyDataSetChanged")
    fun selectCover(imageCover: ImageCoverInfo) {
        currentList.forEach { it.data.isSelected = it.data === imageCover }
        notifyDataSetChanged()
    }

    /** The "add cover" entry. */
    class CoverViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemSize = itemView.context.dpToPx(COVER_ITEM_SIZE)
        private val selectedItemSize = itemView.context.dpToPx(COVER_ACTIVATED_ITEM_SIZE)
        private val selectedPadding = itemView.context.dpToPx(ACTIVATED_ITEM_PADDING)

        fun bind(item: ImageItem, handler: ImageClickHandler) {
            val info = item.data
            val selected = info.isSelected
            val padding = if (selected) selectedPadding else 0
            itemView.setPadding(padding, padding, padding, padding)
            val size = if (selected) selectedItemSize else itemSize
            itemView.layoutParams = itemView.layoutParams.apply {
                width = size
                height = size
            }
            itemView.isActivated = selected
            itemView.setOnClickListener { handler.click(info) }
        }
    }

    companion object {
        private const val COVER_ITEM_SIZE = 104f // dp
        private const val COVER_ACTIVATED_ITEM_SIZE = 112f // dp
        private const val ACTIVATED_ITEM_PADDING = 3f // dp

        private val DIFF = object : DiffUtil.ItemCallback<ImageItem>() {
            override fun areItemsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
                oldItem.data === newItem.data

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: ImageItem, newItem: ImageItem): Boolean =
                oldItem.data == newItem.data && oldItem.data.isSelected == newItem.data.isSelected
        }
    }
}

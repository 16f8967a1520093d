/*
 * Feeds a RecyclerView of gallery images. Each new holder gets a progress indicator and a scale
 * view factory, and taps on either image view go to the optional listener. Binding sets a
 * transition name and the item's motion state and attachment. Recycling a holder frees its image
 * views and player.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import com.github.piasy.biv.view.BigImageView
import com.oplus.community.screens.adapter.ImageViewHolder

class ImageAdapter(
    private val coroutineScope: CoroutineScope,
    private val transitionNamePrefix: String,
    private val images: List<GalleryItemUiModel>,
    private val itemClickListener: ((View) -> Unit)?
) : RecyclerView.Adapter<ImageViewHolder>() {

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        with(holder.binding) {
            // Set before the null check, so every position gets the name prefix plus its index,
            // even a position past the end of the list.
            bigImageView.transitionName = "$transitionNamePrefix$position"
            val item = images.getOrNull(position)
            if (item != null) {
                holder.binding.setMotionState(item)
                holder.bindAttachment(item.image)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding =
            BaseMotionPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .apply {
                    //设置进度条
                    bigImageView.setProgressIndicator(BigImageProgressIndicator())
                    //设置图片控件类型
                    bigImageView.setImageViewFactory(ScaleImageViewProvider())

                    motionPhotoImage.setOnClickListener { itemClickListener?.invoke(it) }
                    bigImageView.setOnClickListener { itemClickListener?.invoke(it) }
                }
        return ImageViewHolder(coroutineScope, binding, itemClickListener)
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.apply {
            // The motion photo view is recycled only when its image is a BigImageView. The player
            // is released and set to null so that a rebound holder never reuses it.
            bigImageView.ssiv?.recycle()
            (motionPhotoImage.image as? BigImageView)?.ssiv?.recycle()
        }
        holder.player?.release()
        holder.player = null
    }

    override fun getItemCount() = images.size
}

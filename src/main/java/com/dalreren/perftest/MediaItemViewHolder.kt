/*
 * RecyclerView holder whose bind sets the media item, selection state, the holder itself and the
 * handler as binding variables, then runs pending bindings at once instead of on the next frame.
 */
package com.dalreren.perftest

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oplus.microfiche.internal.entity.MediaItem

class MediaItemViewHolder(
    private val binding: ViewDataBinding,
    private val handler: (MediaItem?, RecyclerView.ViewHolder?) -> Unit,
) : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(media: MediaItem, selected: Boolean) {
        binding.setVariable(BR.media, media)
        binding.setVariable(BR.selected, selected)
        binding.setVariable(BR.viewHolder, this)
        binding.setVariable(BR.handler, handler)
        binding.executePendingBindings()
    }
}

/*
 * Shows album items in a RecyclerView list through data binding. Each row is inflated from
 * ListItemAlbumBinding and bound to its item, and is flagged when the view model says it is the
 * current album. Each row also gets the adapter's callback.
 */
package com.dalreren.perftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.oplus.microfiche.internal.entity.AlbumItem
import com.oplus.microfiche.ui.gallery.GalleryViewModel

class AlbumAdapter(
    private val viewModel: GalleryViewModel,
    private val albumHandler: (item: AlbumItem) -> Unit
) : ListAdapter<AlbumItem, AlbumViewHolder>(AlbumBindings.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        return AlbumViewHolder(ListItemAlbumBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.run {
            albumItem = item
            isCurrentAlbum = viewModel.isCurrentAlbum(item)
            albumHandler = this@AlbumAdapter.albumHandler
            // This applies the bound values now rather than on the next frame, so a reused row
            // never shows stale album data.
            executePendingBindings()
        }
    }
}

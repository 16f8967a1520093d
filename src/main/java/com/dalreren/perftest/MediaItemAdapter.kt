/*
 * Feeds MediaItem rows to a RecyclerView and diffs list updates with MediaItemDiff.diffCallback.
 * getItemViewType maps each item to a layout resource through listItemLayout, and
 * onCreateViewHolder inflates that same value with data binding, so a view type and its layout id
 * are one number. Each holder gets the click handler and the GalleryViewModel, and binding only
 * calls bindMedia. The UriKeyProvider methods map between adapter positions and item URIs.
 */
package com.dalreren.perftest

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.util.listItemLayout
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder
import com.oplus.microfiche.ui.gallery.GalleryViewModel

class MediaItemAdapter(
    private val handler: (MediaItem, GalleryItemViewHolder) -> Unit,
    private val galleryViewModel: GalleryViewModel
) : ListAdapter<MediaItem, GalleryItemViewHolder>(MediaItemDiff.diffCallback), UriKeyProvider {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent, false
        )
        return GalleryItemViewHolder(binding!!, handler, null, galleryViewModel)
    }

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        val item = getItem(position)
        item?.apply {
            holder.bindMedia(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        item?.apply {
            return listItemLayout(item)
        }

        return 0
    }

    override fun getPosition(key: Uri): Int {
        // Returns -1 when no item in the current list has this URI.
        return currentList.indexOfFirst { it?.uri == key }
    }

    override fun getStableKey(position: Int): Uri? {
        return getItem(position)?.uri
    }
}

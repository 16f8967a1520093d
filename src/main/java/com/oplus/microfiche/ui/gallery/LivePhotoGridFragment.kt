/*
 * Shows media items in a grid list whose adapter and click handling go through a GalleryViewModel
 * scoped to the host activity. The view binding is created in onCreateView, set up in
 * onViewCreated and dropped in onDestroyView. When the view model's mediaItems change, the new
 * list is not handed to the adapter; instead each LivePhotoViewHolder currently attached to the
 * list is asked to refresh itself.
 */
package com.oplus.microfiche.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oplus.microfiche.FragmentLivePhotoGridBinding
import com.oplus.microfiche.R
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.widget.MediaItemSpacingDecoration
import le.MediaGridAdapter

/**
 * A fragment that displays a grid of Live Photos.
 */
class LivePhotoGridFragment : Fragment() {

  private val viewModel by activityViewModels<GalleryViewModel>()
  /**
   * Non-null only between onCreateView and onDestroyView; the null-safe accesses below do nothing
   * outside that window.
   */
  private var binding: FragmentLivePhotoGridBinding? = null

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    val gridBinding = FragmentLivePhotoGridBinding.inflate(inflater, container, false)
    binding = gridBinding
    return gridBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the view hierarchy, since the fragment instance can outlive its view.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val adapter = MediaGridAdapter(viewModel, ::onMediaItemClick)
    val columnCount = resources.getInteger(R.integer.gallery_column_count)
    binding?.mediaList?.apply {
      setHasFixedSize(true)
      itemAnimator = null
      layoutManager = GridLayoutManager(requireContext(), columnCount)
      addItemDecoration(
          MediaItemSpacingDecoration(
              resources.getDimensionPixelOffset(R.dimen.media_item_spacing)
          )
      )
    }
    binding?.mediaList?.adapter = adapter

    // Tied to the view lifecycle, so the observer stops when the view is destroyed.
    viewModel.mediaItems.observe(viewLifecycleOwner) { mediaItems ->
      onMediaListChanged(mediaItems)
    }
  }

  private fun onMediaItemClick(item: MediaItem, holder: LivePhotoViewHolder) {
    viewModel.handleMediaClick(item, holder)
  }

  private fun onMediaListChanged(items: List<MediaItem>) {
    refreshVisibleHolders()
  }

  private fun refreshVisibleHolders() {
    // Returns early when the view is gone.
    val list = binding?.mediaList ?: return
    list.children.forEach { child ->
      val holder = list.getChildViewHolder(child)
      // Holders of other types are left as they are.
      if (holder is LivePhotoViewHolder) {
        holder.refresh()
      }
    }
  }
}

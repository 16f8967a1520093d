/*
 * Hosts one grid page of the gallery, filtered by an optional media type carried in the fragment
 * arguments. Every page shares the activity-scoped GalleryViewModel: each one observes its own
 * list from mediaPager and the common selectedMedia list. A new media list is submitted to the
 * adapter and scrolled to the top once applied, while a selection change only refreshes the view
 * holders currently attached. When capture is enabled, onCreate builds a reload action and a
 * loading indicator that onViewCreated passes to the take-picture adapter.
 */
package com.oplus.microfiche.ui.gallery

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.dalreren.perftest.MediaGridBinding
import com.dalreren.perftest.MediaItemAdapter
import com.dalreren.perftest.GridSpacingItemDecoration
import com.dalreren.perftest.SwitchDelegate
import com.dalreren.perftest.concatWithTakePicture
import com.dalreren.perftest.newMediaClickListener
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.R
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.util.isCaptureEnabled

/**
 * Fragment for media Grid, used as pages for each type. And dataloading and refresh are also
 * happened in this class
 */
class MediaGridFragment : Fragment() {

    companion object {
        /**
         * Construct MediaGridFragment with the given media type as parameters.
         * @param mediaType specified a type of the page, may be null
         * @return new MediaGridFragment instance
         */
        fun newInstance(mediaType: Microfiche.MediaType? = null) =
            MediaGridFragment().also { fragment ->
                if (mediaType != null) {
                    // Arguments are set only for a non-null type; with none, onCreate reads null
                    // and the page uses a null mediaType.
                    fragment.arguments = Bundle().apply {
                        // This key must match the one read back in onCreate.
                        putSerializable("key_media_type", mediaType)
                    }
                }
            }
    }

    /**
     * activityViewModels gives every page in the same activity one shared instance, so selection
     * and refresh requests are seen by all pages.
     */
    private val galleryViewModel: GalleryViewModel by activityViewModels()
    private var mediaType: Microfiche.MediaType? = null
    private var reloadAction: (() -> Unit)? = null
    private var loadingIndicator: SwitchDelegate? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside that span and is
     * always read with safe calls.
     */
    private var binding: MediaGridBinding? = null

    private fun reloadGallery() {
        galleryViewModel.requestRefresh()
    }

    private fun onMediaItemClick(media: MediaItem, viewHolder: GalleryItemViewHolder) {
        galleryViewModel.requestMediaClick(media, mediaType, viewHolder)
    }

    private fun onMediaListChanged(mediaAdapter: MediaItemAdapter?, list: List<MediaItem>) {
        // The callback runs after the diff is committed, so scrolling to position 0 lands on the
        // new first item.
        mediaAdapter?.submitList(list) {
            scrollToTop()
        }
        // Present only when capture is enabled; it is switched on for the all-media album and off
        // for any other album, including a null current album.
        loadingIndicator?.let {
            val album = galleryViewModel.currentAlbum.value
            if (album?.isAllAlbum() == true) {
                it.turnOn()
            } else {
                it.turnOff()
            }
        }
    }

    private fun scrollToTop() {
        binding?.recyclerView?.scrollToPosition(0)
    }

    private fun onRefreshSignal(list: List<MediaItem>) {
        // The selected list is not used; only holders attached to the RecyclerView are refreshed,
        // and off-screen ones are left alone here.
        refreshVisibleViewHolders()
    }

    private fun refreshVisibleViewHolders() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.children.forEach { childView ->
                val holder = recyclerView.getChildViewHolder(childView)
                if (holder is GalleryItemViewHolder) {
                    holder.refreshState()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed getSerializable is used; older versions use the deprecated form
        // with a safe cast, which gives null for a value of any other type.
        mediaType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("key_media_type", Microfiche.MediaType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("key_media_type") as? Microfiche.MediaType
        }
        // Without capture, both fields stay null and are passed to concatWithTakePicture as null.
        if (galleryViewModel.selectionSpec.isCaptureEnabled()) {
            reloadAction = {
                reloadGallery()
            }
            loadingIndicator = SwitchDelegate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MediaGridBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding a destroyed view while the fragment
        // itself may outlive it.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mediaAdapter = newMediaClickListener(galleryViewModel) { media, viewHolder ->
            onMediaItemClick(media, viewHolder)
        }
        // The RecyclerView gets this combined adapter, while list updates go straight to
        // mediaAdapter in onMediaListChanged.
        val adapter = mediaAdapter.concatWithTakePicture(reloadAction, loadingIndicator)
        val columnCount = resources.getInteger(R.integer.gallery_column_count)
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = GridLayoutManager(requireContext(), columnCount)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    columnCount,
                    recyclerView.resources.getDimensionPixelOffset(R.dimen.media_item_spacing),
                    false
                )
            )
            recyclerView.adapter = adapter
        }

        // Both observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed and binding is null.
        galleryViewModel.mediaPager.mediaOf(mediaType).observe(viewLifecycleOwner) { list ->
            onMediaListChanged(mediaAdapter, list)
        }

        galleryViewModel.selectedMedia.observe(viewLifecycleOwner) { list ->
            onRefreshSignal(list)
        }
    }
}

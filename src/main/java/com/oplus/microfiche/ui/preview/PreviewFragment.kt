package com.oplus.microfiche.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.dalreren.perftest.FragmentPreviewBinding
import com.dalreren.perftest.MediaPreviewAdapter
import com.oplus.microfiche.Microfiche
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.ui.gallery.GalleryItemViewHolder
import com.oplus.microfiche.ui.gallery.GalleryViewModel
import com.oplus.microfiche.ui.gallery.MediaPreviewViewHolder

/**
 * The media picker's full-screen preview: pages through the medias of the current album (of one
 * media type, as the grid that opened it shows them), starting at the clicked one, over the
 * picker's shared GalleryViewModel. Tapping a page hides or shows the bars; the motion-photo
 * button replays the current motion photo. Written from its callers: MediaPreviewAdapter and
 * MediaPreviewViewHolder (the pages), the preview layout's binding, Hilt_PreviewFragment.
 */
class PreviewFragment : Hilt_PreviewFragment() {

    private val galleryViewModel: GalleryViewModel by activityViewModels()

    private var binding: FragmentPreviewBinding? = null
    private var adapter: MediaPreviewAdapter? = null
    private var medias: List<MediaItem> = emptyList()
    private var startMediaId: Long = NO_MEDIA
    private var immersive = false

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onMediaSelected(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the page the user was on wins over the one first clicked.
        startMediaId = savedInstanceState?.getLong(KEY_MEDIA_ID, NO_MEDIA)
            ?: arguments?.getLong(KEY_MEDIA_ID, NO_MEDIA) ?: NO_MEDIA
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bindingLocal = FragmentPreviewBinding.inflate(inflater)
        binding = bindingLocal
        bindingLocal.setLifecycleOwner(viewLifecycleOwner)
        bindingLocal.setGalleryViewModel(galleryViewModel)
        bindingLocal.setItemState(galleryViewModel.selectionTracker)
        bindingLocal.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        bindingLocal.cardView.setOnClickListener { currentHolder()?.replayVideo() }
        val pagerAdapter = MediaPreviewAdapter(galleryViewModel, ::onPageClick, ::toggleImmersion)
        adapter = pagerAdapter
        bindingLocal.viewPager.adapter = pagerAdapter
        bindingLocal.viewPager.registerOnPageChangeCallback(pageCallback)
        return bindingLocal.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        galleryViewModel.mediaPager.mediaOf(mediaType()).observe(viewLifecycleOwner) { list ->
            showMedias(list.orEmpty())
        }
    }

    private fun mediaType(): Microfiche.MediaType? =
        arguments?.getSerializable(KEY_MEDIA_TYPE) as? Microfiche.MediaType

    private fun showMedias(list: List<MediaItem>) {
        val pagerAdapter = adapter ?: return
        val currentId = medias.getOrNull(binding?.viewPager?.currentItem ?: -1)?.id ?: startMediaId
        medias = list
        pagerAdapter.submitList(list) {
            // The page keeps showing the same media when the album list changes under it.
            val index = list.indexOfFirst { it.id == currentId }.coerceAtLeast(0)
            binding?.viewPager?.setCurrentItem(index, false)
            onMediaSelected(index)
        }
    }

    private fun onMediaSelected(position: Int) {
        val media = medias.getOrNull(position) ?: return
        startMediaId = media.id
        // Stops the motion photo of the page that was left.
        binding?.viewPager?.recyclerView?.let { recycler ->
            for (i in 0 until recycler.childCount) {
                (recycler.getChildViewHolder(recycler.getChildAt(i)) as? MediaPreviewViewHolder)?.pauseVideo()
            }
        }
        adapter?.setSelectedPosition(position)
        adapter?.notifyItemChanged(position)
        binding?.setMediaItem(media)
        binding?.titleText?.text = "${position + 1}/${medias.size}"
        binding?.cardView?.visibility = if (media.isVideo) View.GONE else View.VISIBLE
    }

    private fun currentHolder(): MediaPreviewViewHolder? {
        val pager = binding?.viewPager ?: return null
        return pager.recyclerView?.findViewHolderForAdapterPosition(pager.currentItem) as? MediaPreviewViewHolder
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPageClick(media: MediaItem, holder: GalleryItemViewHolder) {
        toggleImmersion()
    }

    private fun toggleImmersion() {
        immersive = !immersive
        val visibility = if (immersive) View.GONE else View.VISIBLE
        binding?.toolbar?.visibility = visibility
        binding?.titleText?.visibility = visibility
        binding?.blurView?.visibility = visibility
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_MEDIA_ID, startMediaId)
    }

    override fun onDestroyView() {
        binding?.viewPager?.unregisterOnPageChangeCallback(pageCallback)
        binding = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_MEDIA_ID = "key_media_id"
        private const val KEY_MEDIA_TYPE = "key_media_type"
        private const val NO_MEDIA = -1L

        fun newInstance(media: MediaItem, mediaType: Microfiche.MediaType?) = PreviewFragment().apply {
            arguments = bundleOf(KEY_MEDIA_ID to media.id, KEY_MEDIA_TYPE to mediaType)
        }
    }
}

/*
 * Shows media items in a grid RecyclerView fed by GalleryAdapter and the activity-scoped
 * GalleryViewModel. Long clicks on items are forwarded to the view model. Whenever the selected
 * media changes, every visible holder is refreshed. The binding exists only between onCreateView
 * and onDestroyView, so the `binding?.` calls do nothing outside that window.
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
import com.dalreren.perftest.GalleryAdapter
import com.dalreren.perftest.GridSpacingDecoration
import com.dalreren.perftest.MotionPhotoGridBinding
import com.oplus.microfiche.R

/**
 * Fragment displaying a grid of motion photos.
 */
class MotionPhotoGridFragment : Fragment() {

    private val viewModel: GalleryViewModel by activityViewModels()

    private var binding: MotionPhotoGridBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MotionPhotoGridBinding.inflate(inflater, container, false)
        // The non-null assertion holds because the binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = GalleryAdapter(viewModel) { media, holder ->
            viewModel.requestMediaLongClick(media, holder)
        }
        // The column count comes from a resource, so it can vary by device configuration.
        val spanCount = resources.getInteger(R.integer.gallery_column_count)
        binding?.mediaList?.apply {
            setHasFixedSize(true)
            // With no item animator, refreshing holders in place produces no change animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(requireContext(), spanCount)
            addItemDecoration(
                GridSpacingDecoration(
                    resources.getDimensionPixelOffset(R.dimen.media_item_spacing)
                )
            )
            this.adapter = adapter
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, which
        // matches the binding being cleared.
        viewModel.selectedMedia.observe(viewLifecycleOwner) {
            refreshVisibleHolders()
        }
    }

    /**
     * Walks only the child views currently attached to the RecyclerView and calls refreshState on
     * each, instead of notifying the adapter.
     */
    private fun refreshVisibleHolders() {
        binding?.mediaList?.let { recyclerView ->
            recyclerView.children.forEach { child ->
                val holder = recyclerView.getChildViewHolder(child)
                (holder as? GalleryItemViewHolder)?.refreshState()
            }
        }
    }
}

/*
 * Shows the album list inside a bottom-sheet panel and reports the chosen album to the
 * activity-scoped view model, then closes the sheet. The adapter is created in onCreate, attached
 * to a list that initView adds to the panel's content view, and given the current album snapshot
 * on every resume. Both the binding and the adapter are dropped with the view.
 */
package com.oplus.microfiche.ui.gallery

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.panel.COUIPanelFragment
import com.dalreren.perftest.AlbumAdapter
import com.dalreren.perftest.AlbumsBottomSheetBinding as AlbumsListBinding
import com.oplus.microfiche.internal.entity.AlbumItem

/**
 * 相册列表面板，使用 COUI 半模态 Bottom Sheet 展示目录结构。
 */
class AlbumsListPanelFragment : COUIPanelFragment() {

    /**
     * Scoped to the activity, so this panel and GalleryFragment share one instance;
     * setCurrentAlbum here is seen by the gallery screen.
     */
    private val viewModel: GalleryViewModel by activityViewModels(

    )
    private var mBinding: AlbumsListBinding? = null
    private var mAlbumListAdapter: AlbumAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built once per fragment instance, before any view exists, so initView can
        // attach it; onDestroyView clears it, so initView builds a new one for a recreated view.
        val adapter = AlbumAdapter(viewModel, ::onAlbumClicked)
        mAlbumListAdapter = adapter
    }

    override fun initView(panelView: View) {
        (contentView as? ViewGroup)?.let { content ->
            val binding = AlbumsListBinding.inflate(layoutInflater, null, false)
            val list = binding.recyclerView
            list.setHasFixedSize(true)
            list.layoutManager = LinearLayoutManager(requireContext())
            list.adapter = mAlbumListAdapter
                ?: AlbumAdapter(viewModel, ::onAlbumClicked).also { mAlbumListAdapter = it }
            content.addView(binding.root)
            mBinding = binding
        }
    }

    override fun onResume() {
        super.onResume()
        // Resends the latest album list on every resume, so albums loaded while the panel was
        // paused still appear.
        mAlbumListAdapter?.submitList(viewModel.albums.value)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
        mAlbumListAdapter = null
    }

    private fun onAlbumClicked(albumItem: AlbumItem) {
        // The album is applied before dismissal, so it takes effect even when the parent is not a
        // bottom-sheet dialog and the panel stays open.
        viewModel.setCurrentAlbum(albumItem)
        (requireParentFragment() as? COUIBottomSheetDialogFragment)?.dismiss()
    }
}

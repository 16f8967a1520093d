/*
 * Runs the media browsing screen: a toolbar with a done action, media content, and an album picker
 * sheet. State flows through the activity-scoped view model. openPickerEvent opens the sheet, and
 * selectedMedia updates the done item's title and enabled state. The done item calls
 * publishResult. The content is a tabbed pager when more than one media type is allowed, otherwise
 * a single grid fragment. onCreateView must set binding and doneMenuItem before the observers
 * registered in onViewCreated use them. halfWindowHeight is only set after the first pre-draw, and
 * the sheet reads it when shown.
 */
package com.oplus.microfiche.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.garberex.appcompat.panel.COUIBottomSheetDialogFragment
import com.garberex.appcompat.tablayout.COUITab
import com.garberex.appcompat.tablayout.COUITabLayoutMediator
import com.dalreren.perftest.AlbumFilterBinding
import com.dalreren.perftest.EventObserver
import com.dalreren.perftest.MediaTabAdapter
import com.dalreren.perftest.SlideTransition
import com.dalreren.perftest.TitleFormatter
import com.dalreren.perftest.WindowInsetsHelper
import com.oplus.microfiche.R
import com.oplus.microfiche.internal.entity.MediaItem
import com.oplus.microfiche.internal.util.maxCountFor
import kotlin.properties.Delegates

/**
 * 图库主界面：展示媒体列表，管理完成按钮状态并弹出相册选择面板。
 */
class GalleryFragment : Fragment(), Toolbar.OnMenuItemClickListener {

    private val viewModel: GalleryViewModel by activityViewModels(

    )

    private var binding: AlbumFilterBinding? = null
    private var albumsSheet: COUIBottomSheetDialogFragment? = null
    /**
     * Delegates.notNull throws IllegalStateException if showAlbumsSheet reads this before the
     * first pre-draw has assigned it.
     */
    private var halfWindowHeight: Int by Delegates.notNull()
    private var doneMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The exit and reenter slides run when another fragment covers this one and when it
        // returns; both use the platform short animation time.
        exitTransition = SlideTransition(2, true).apply {
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }
        reenterTransition = SlideTransition(2, false).apply {
            duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindingLocal = AlbumFilterBinding.inflate(inflater, container, false)
        binding = bindingLocal
        // Ties the binding to the view lifecycle rather than the fragment's, which outlives the
        // view.
        bindingLocal.setLifecycleOwner(viewLifecycleOwner)
        bindingLocal.toolbar.setNavigationOnClickListener(::onNavigationClick)
        bindingLocal.toolbar.inflateMenu(R.menu.menu_selected)
        bindingLocal.toolbar.setOnMenuItemClickListener(this)
        // Cached for updateSelectionState; if the menu lacks this id, the value is null and title
        // and enabled updates are skipped.
        doneMenuItem = bindingLocal.toolbar.menu.findItem(R.id.action_done)
        bindingLocal.setViewModel(viewModel)
        val rootView = bindingLocal.root
        rootView.doOnPreDraw {
            // Half the height below the toolbar, used as the sheet peek height. For example, root
            // 2000 px and toolbar 200 px give (2000 - 200) / 2 = 900 px; integer division drops
            // any remainder.
            halfWindowHeight = (rootView.height - bindingLocal.toolbar.height) / 2
        }
        WindowInsetsHelper.applyInsets(bindingLocal.container)
        setupMediaPager()
        return bindingLocal.root
    }

    private fun setupMediaPager() {
        val currentBinding = binding ?: return
        val mediaTypes = viewModel.selectionSpec.mediaTypes
        if (mediaTypes.size > 1) {
            val adapter = MediaTabAdapter(this, viewModel.selectionSpec, isSelectionEnabled())
            currentBinding.pager.adapter = adapter
            // attach() keeps tab selection and pager position in sync, and labels each tab with
            // the adapter's title for its position.
            COUITabLayoutMediator(currentBinding.tabLayout, currentBinding.pager) { tab: COUITab, position: Int ->
                tab.text = adapter.getPageTitle(requireContext(), position)
            }.attach()
        } else {
            // Runs on every view creation, and the child manager restores its fragments after
            // recreation, so the grid is added only when the container holds none yet.
            if (childFragmentManager.findFragmentById(R.id.media_grid_fragment_container) == null) {
                childFragmentManager.commit {
                    setReorderingAllowed(true)
                    add(R.id.media_grid_fragment_container, MediaGridFragment::class.java, null, null)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item or any other id returns false, so the toolbar can pass the click to other
        // handlers.
        return if (item?.itemId == R.id.action_done) {
            viewModel.publishResult()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.setState(viewModel.selectionTracker)
        // The sheet goes on the child fragment manager, so its lifetime is bound to this fragment
        // rather than to the activity.
        observeAlbumSheetRequests(childFragmentManager)
        observeSelection()
    }

    private fun observeAlbumSheetRequests(fragmentManager: FragmentManager) {
        // Observed with viewLifecycleOwner, so a recreated view does not stack a second observer
        // on the same event.
        viewModel.openPickerEvent.observe(viewLifecycleOwner, EventObserver {
            showAlbumsSheet(fragmentManager)
        })
    }

    private fun observeSelection() {
        viewModel.selectedMedia.observe(viewLifecycleOwner) { selection ->
            updateSelectionState(selection)
        }
    }

    private fun updateSelectionState(selection: List<MediaItem>?) {
        doneMenuItem?.let { item ->
            val limit = maxCountFor(viewModel.selectionSpec, selection?.firstOrNull()?.mediaType)
            item.title = TitleFormatter.format(
                requireContext(),
                selection?.size ?: 0,
                limit
            )
        }
        // A null selection and an empty selection both disable done, so publishResult needs at
        // least one item.
        doneMenuItem?.isEnabled = !selection.isNullOrEmpty()
    }

    private fun showAlbumsSheet(fragmentManager: FragmentManager) {
        // Closing any earlier sheet first keeps a repeated open event from stacking two sheets.
        albumsSheet?.dismiss()
        val sheet = COUIBottomSheetDialogFragment().apply {
            setMainPanelFragment(AlbumsListPanelFragment())
            // Opens collapsed at halfWindowHeight, so half the area below the toolbar is covered
            // at first.
            setFirstShowCollapsed(true)
            setPeekHeight(halfWindowHeight)
        }
        sheet.show(fragmentManager, "tag_albums_bottom_sheet")
        albumsSheet = sheet
    }

    private fun onNavigationClick(view: View) {
        // Navigation closes the whole activity rather than popping a back stack entry.
        requireActivity().finish()
    }

    /**
     * 是否启用多选模式，当前始终返回 false。
     */
    private fun isSelectionEnabled(): Boolean {
        // setupMediaPager passes this to MediaTabAdapter, so tabbed pages are always built without
        // multi-select.
        return false
    }

    companion object
}

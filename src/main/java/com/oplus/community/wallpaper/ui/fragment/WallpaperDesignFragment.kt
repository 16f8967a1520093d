/*
 * Shows a chosen photo with a selectable watermark, tints the status bar and toolbar to suit the
 * image, and starts wallpaper generation. onViewInflated wires the view model's LiveData to the
 * views. The photo item is checked off the main thread with AndroidOliveDecode before it is shown.
 * Each bitmap the binding reports is split at the top system-bar inset, and its two regions are
 * sampled with Palette. A successful making result is forwarded to the "wallpaper/result" route.
 */
package com.oplus.community.wallpaper.ui.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalreren.perftest.Analytics
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.ColorResolver
import com.dalreren.perftest.Logger as Logger2
import com.dalreren.perftest.MotionPhotoPlayer
import com.dalreren.perftest.ToolbarTintHelper
import com.oplus.community.wallpaper.ui.view.WatermarkSpacingDecoration
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.WatermarkAdapter
import com.dalreren.perftest.WatermarkBaseBinding
import com.dalreren.perftest.isOliveImage
import com.oplus.community.common.utils.errorMessage
import com.oplus.community.common.utils.setLightStatusBar
import com.oplus.community.motion.view.player.MotionPhotoPlayerImpl
import com.oplus.community.wallpaper.R
import com.oplus.community.wallpaper.ui.entity.Watermark
import com.oplus.community.resources.R as ResourcesR
import com.oplus.microfiche.R as MicroficheR
import com.oplus.microfiche.entity.ResultMedia
import com.oplus.gallery.olive_decoder_android.AndroidOliveDecode
import com.support.toolbar.R as ToolbarR
import com.therouter.TheRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class WallpaperDesignFragment : Hilt_WallpaperDesignFragment<WatermarkBaseBinding>() {

    /**
     * Last insets delivered to bottomContainer; getTopInset reads its system-bar top, so it stays
     * 0 until the first insets pass.
     */
    private var windowInsets: WindowInsetsCompat? = null
    /**
     * Written by the Palette coroutine on Dispatchers.Default and read by updateToolbarColor on
     * the main thread; both flags start false and keep their last values when sampling is skipped.
     */
    private var isTopBright: Boolean = false
    private var isBottomBright: Boolean = false
    override fun getLayoutId(): Int = R.layout.fragment_wallpaper_design

    private val viewModelDelegate by viewModels<WallpaperDesignViewModel>()

    /**
     * Created on first use, when the watermark image first asks for a live player, and bound to
     * the fragment's lifecycleScope.
     */
    private val motionPhotoPlayerDelegate: MotionPhotoPlayer by lazy {
        MotionPhotoPlayerImpl(lifecycleScope)
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: WatermarkBaseBinding) {
        // observe top and bottom bars update
        binding.watermarkImage.onTopBarsUpdate = { isTopBright, isBottomBright ->
            isTopBright?.let {
                // A null flag leaves that bar unchanged; only non-null values are applied.
                activity?.setLightStatusBar(it)
            }
            isBottomBright?.let {
                // A bright bottom area selects toolbar_menu_icon_color and a dark one selects the
                // _dark variant. updateToolbarColor also tints the same toolbar, so whichever runs
                // last decides the colour.
                val color = ResourcesCompat.getColor(
                    resources,
                    if (it) {
                        ToolbarR.color.toolbar_menu_icon_color
                    } else {
                        ToolbarR.color.toolbar_menu_icon_color_dark
                    },
                    activity?.theme
                )
                ToolbarTintHelper.applyTint(binding.toolbar, color)
            }
        }
        // set live player impl
        binding.watermarkImage.setLivePlayerGetter {
            motionPhotoPlayerDelegate
        }
        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(binding.bottomSheet)

        // A click only records the selection in the view model and logs the watermark link. The
        // preview changes in the watermarkList observer below.
        val adapter = WatermarkAdapter { watermark, _ ->
            viewModelDelegate.selectWatermark(watermark)
            Analytics.logEvent("logEventSelectWatermarkStyleClick", "button_name" to watermark.link)
        }
        binding.watermarkRecyclerView.addItemDecoration(
            WatermarkSpacingDecoration(
                resources.getDimensionPixelSize(MicroficheR.dimen.candidate_media_item_spacing)
            )
        )
        binding.watermarkRecyclerView.adapter = adapter

        binding.toggleButton.setOnClickListener {
            viewModelDelegate.toggleWatermarkFrame()
        }
        // When getPostArgument returns null, the click does nothing and logs nothing.
        binding.generateButton.setOnClickListener { view ->
            viewModelDelegate.getPostArgument()?.let {
                Analytics.logEvent("logEventWallpaperMakingSubmitClick", "button_name" to "Generate")
                viewModelDelegate.startMakingWallpaper(view.context, it)
            }
        }
        binding.playButton.setOnClickListener {
            binding.watermarkImage.replayVideo()
            Analytics.logEvent("logEventClickMotionPhotosClick", "button_name" to "startPlay")
        }
        // Pads the bottom container by the system-bar bottom inset and keeps its other padding.
        // The unchanged insets are returned, so later dispatch still sees them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomContainer) { v, insets ->
            val navigationInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                navigationInsets.bottom
            )
            // Cached so the Palette split in setStatusBarAndToolbarColorAccordingToImage can find
            // the status-bar height.
            windowInsets = insets
            insets
        }
        setupToolbar(binding.toolbar)
        binding.setBitmapCallback(imageCallback)
        viewModelDelegate.photoItemLiveData.observe(viewLifecycleOwner) { photoItem ->
            photoItem ?: return@observe
            // Olive decoding runs on Dispatchers.Default; the result returns to Main because
            // updateMotionPhotoState touches views.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                val oliveDecode = AndroidOliveDecode.create(requireContext(), photoItem.uri)
                val isMotionPhoto = oliveDecode.isOliveImage()
                withContext(Dispatchers.Main) {
                    updateMotionPhotoState(photoItem, isMotionPhoto)
                }
            }
        }
        // Scrolling waits for submitList's commit callback, so the index from the new list matches
        // adapter positions.
        viewModelDelegate.watermarkList.observe(viewLifecycleOwner) { watermarkList ->
            adapter.submitList(watermarkList) {
                // scroll to selected item when list is updated
                scrollToSelectedWatermark(watermarkList, binding)
            }
            // The first pair whose flag is true is applied to the preview. If no pair is flagged,
            // the current watermark stays.
            watermarkList.find { it.second }?.first?.let { selected ->
                binding.watermarkImage.setWatermark(selected)
            }
        }
        // A null or any other state falls into the empty else branch, so nothing is shown for it.
        viewModelDelegate.makingResultLiveData.observe(viewLifecycleOwner) { uiState ->
            when (val state = uiState.getContentIfNotHandled()) {
                is UiState2.Loading -> {
                    showLoading()
                }
                is UiState2.Success -> {
                    hideLoading()
                    // The Success pair is forwarded as is: first under key_wallpaper_result,
                    // second under key_post_argument.
                    TheRouter.build("wallpaper/result")
                        .withParcelable("key_wallpaper_result", state.data.first)
                        .withParcelable("key_post_argument", state.data.second)
                        .navigation(requireActivity())
                }
                is UiState2.Error -> {
                    hideLoading()
                    Logger2.error(TAG, state.exception.errorMessage, state.exception)
                    Toast.makeText(
                        requireContext(),
                        state.exception.errorMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {}
            }
        }
        // A true value hides the sheet and shows the toggle checked; false expands the sheet and
        // clears the toggle state.
        viewModelDelegate.expandedState.observe(viewLifecycleOwner) { expanded ->
            bottomSheetBehavior.state = if (expanded) {
                BottomSheetBehavior.STATE_HIDDEN
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
            if (expanded) {
                binding.toggleButton.setImageState(CHECKED_STATE_SET, true)
            } else {
                binding.toggleButton.setImageState(EMPTY_STATE_SET, true)
            }
        }
    }

    /**
     * Does nothing when mBinding is null, so a bitmap with no binding left is ignored.
     */
    private val imageCallback: (Bitmap) -> Unit = { bitmap ->
        mBinding?.let { binding -> setStatusBarAndToolbarColorAccordingToImage(binding, bitmap) }
    }

    private fun setStatusBarAndToolbarColorAccordingToImage(
        binding: WatermarkBaseBinding,
        image: Bitmap
    ) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            // The image is split at this row. With an inset of 96 px and a 2000 px image, rows
            // 0–95 decide isTopBright and rows 96–1999 decide isBottomBright.
            val topThreshold = getTopInset()
            // With no inset yet, or an image no taller than the inset, sampling is skipped. The
            // toolbar is still recoloured from the previous flags.
            if (topThreshold != 0 && image.height > topThreshold) {
                Palette.from(image)
                    .clearFilters()
                    .setRegion(0, 0, image.width, topThreshold)
                    .generate()
                    .also {
                        isTopBright = isPaletteBright(it)
                    }
                Palette.from(image)
                    .clearFilters()
                    .setRegion(0, topThreshold, image.width, image.height)
                    .generate()
                    .also {
                        isBottomBright = isPaletteBright(it)
                    }
            }
            // View and window changes must happen on the main thread.
            withContext(Dispatchers.Main) {
                updateToolbarColor(binding)
            }
        }
    }

    /**
     * Hides playButton unless the image was detected as olive, and passes that same flag on to
     * setImageURI.
     */
    private fun updateMotionPhotoState(photoItem: ResultMedia, isMotionPhoto: Boolean) {
        mBinding?.playButton?.isVisible = isMotionPhoto
        mBinding?.watermarkImage?.setImageURI(lifecycleScope, photoItem.uri, isMotionPhoto)
    }

    /**
     * isTopBright chooses the status-bar mode. A bright lower area tints the toolbar Neutral_10;
     * otherwise it uses Neutral_140.
     */
    private fun updateToolbarColor(binding: WatermarkBaseBinding) {
        val activity = requireActivity()
        activity.setLightStatusBar(isTopBright)
        val color = ContextCompat.getColor(
            requireContext(),
            if (isBottomBright) ResourcesR.color.Neutral_10 else ResourcesR.color.Neutral_140
        )
        ToolbarTintHelper.applyTint(binding.toolbar, color)
    }

    private fun isPaletteBright(palette: Palette): Boolean {
        // Black is the fallback when the palette has no dominant swatch. A colour counts as bright
        // at luminance 0.75 or above; the bound is inclusive.
        return ColorResolver.luminance(palette.getDominantColor(Color.BLACK)) >= 0.75f
    }

    private fun getTopInset(): Int {
        return windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars())?.top ?: 0
    }

    /**
     * Uses the first flagged entry. With no flagged entry the index is -1, and the list does not
     * scroll.
     */
    private fun scrollToSelectedWatermark(list: List<Pair<Watermark, Boolean>>, binding: WatermarkBaseBinding) {
        val selectedIndex = list.indexOfFirst { it.second }
        if (selectedIndex != -1) {
            // scroll to selected item
            binding.watermarkRecyclerView.smoothScrollToPosition(selectedIndex)
        }
    }

    /**
     * Pauses playback whenever the fragment stops. Nothing here restarts it; playButton calls
     * replayVideo.
     */
    override fun onStop() {
        super.onStop()
        mBinding?.watermarkImage?.pauseVideo()
    }

    private companion object {
        private const val TAG = "WallpaperDesignFragment"
        /**
         * Drawable state sets for setImageState: state_checked marks the toggle active, and the
         * empty array clears it.
         */
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
        private val EMPTY_STATE_SET = intArrayOf()
    }

}

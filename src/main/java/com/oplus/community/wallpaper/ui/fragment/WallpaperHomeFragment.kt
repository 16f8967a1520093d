/*
 * Shows a pager of sample wallpapers, a consent checkbox whose linked text opens a protocol bottom
 * sheet, and a create button, all driven by WallpaperHomeViewModel. The view model's events
 * LiveData switches the state layout and, on success, binds the loaded event to the pager and
 * button text. A create click with the box checked stores consent, remembers the sample on screen
 * and launches a single-image picker through mediaHelper. When an image returns, the picked media,
 * the last loaded event and the watermark matching the remembered sample are sent by router to the
 * design screen.
 */
package com.oplus.community.wallpaper.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import com.dalreren.perftest.Analytics
import dagger.hilt.android.AndroidEntryPoint
import com.dalreren.perftest.SoftInputBottomSheet
import com.dalreren.perftest.TextLinks
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.WallpaperBannerAdapter
import com.dalreren.perftest.WallpaperBindingBase
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.resources.R as ResourcesR
import com.oplus.community.wallpaper.R
import com.oplus.community.wallpaper.ui.entity.SampleWallpaper
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import com.oplus.community.wallpaper.ui.entity.Watermark
import com.oplus.microfiche.PickResult
import com.therouter.TheRouter

/**
 * Displays wallpaper banner, protocol agreement and navigates to design flow.
 */
@AndroidEntryPoint
class WallpaperHomeFragment : Hilt_WallpaperHomeFragment<WallpaperBindingBase>() {

    companion object {
        private const val TAG = "WallpaperHomeFragment"
    }

    private val viewModel: WallpaperHomeViewModel by viewModels()

    private var mediaHelper: InsertMediaHelper? = null
    private var bottomSheet: SoftInputBottomSheet? = null

    /**
     * Lazy, so the animation is loaded on the first unchecked create click, when a context is
     * attached, and the same instance is reused on later clicks.
     */
    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
    }

    private var adapter: WallpaperBannerAdapter? = null

    /**
     * Captured on the create click and read after the picker returns, in findSelectedWatermark.
     */
    private var selectedWallpaper: SampleWallpaper? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_wallpaper_home
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: WallpaperBindingBase) {
        adapter = WallpaperBannerAdapter(requireContext())
        binding.wallpaperPager.adapter = adapter

        binding.createButton.setOnClickListener {
            handleCreateClick(binding)
        }

        binding.protocolCheckBox.apply {
            movementMethod = LinkMovementMethod()
            val content = getString(ResourcesR.string.nova_community_wallpaper_privacy_policy)
            val spannable = TextLinks.link(content) { showProtocolDialog() }
            text = spannable
            // The initial checked state comes from the stored consent flag, which defaults to
            // false.
            isChecked = viewModel.isAgreed()
            // Every change of checked state clears the stored consent, whatever the new state;
            // consent is stored again only by a create click while the box is checked.
            setOnStateChangeListener { _, _ ->
                viewModel.revokeAgreement()
            }
        }

        binding.stateLayout.setErrorRetry {
            viewModel.loadActivityData()
        }

        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        // Registered during view setup, before handleCreateClick can launch the picker through it.
        mediaHelper = InsertMediaHelper().apply {
            registerMedia(this@WallpaperHomeFragment)
        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed; a Success
        // with null data still switches the state layout but binds nothing.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UiState2.Success -> {
                    event.data?.let { bindWallpaperEvent(binding, it) }
                    binding.stateLayout.setState(4)
                }

                is UiState2.Error -> {
                    binding.stateLayout.setState(5)
                }

                is UiState2.Loading -> {
                    binding.stateLayout.setState(2)
                }

                is UiState2.NoNetwork -> {
                    binding.stateLayout.setState(0)
                }
            }
        }

        // Runs after the observer is attached, so the posted Loading state and the repository
        // result reach it.
        viewModel.loadActivityData()
    }

    private fun bindWallpaperEvent(binding: WallpaperBindingBase, wallpaperEvent: WallpaperEvent) {
        binding.event = wallpaperEvent
        // A null or empty button label keeps the text the layout already has.
        if (!wallpaperEvent.button.isNullOrEmpty()) {
            binding.createButton.text = wallpaperEvent.button
        }
        // A null wallpaper list is passed as an empty list, which leaves the pager with no items.
        adapter?.setWallpapers(wallpaperEvent.wallpapers ?: emptyList())
    }

    private fun showProtocolDialog() {
        // Any previous sheet is dismissed so only one is shown; if create returns null, nothing is
        // shown.
        bottomSheet?.dismiss()
        val dialogFragment = WallpaperProtocolDialogFragment()

        bottomSheet = SoftInputBottomSheet.create()?.apply {
            setMainPanelFragment(dialogFragment)
        }
        bottomSheet?.show(childFragmentManager, TAG)
        // The callback dismisses whatever sheet bottomSheet holds at that moment.
        dialogFragment.setCancelCallback {
            dismissProtocolDialog()
        }
    }

    private fun dismissProtocolDialog() {
        bottomSheet?.dismiss()
    }

    private fun handleCreateClick(binding: WallpaperBindingBase) {
        if (binding.protocolCheckBox.isChecked) {
            viewModel.agree()
            // displayedChild is the pager's current index; for example, index 2 picks the third
            // sample from the adapter.
            selectedWallpaper = adapter?.getItem(binding.wallpaperPager.displayedChild)
            mediaHelper?.launchImagePickerForSingle(false) { pickResult ->
                onImagePicked(pickResult)
            }
        } else {
            binding.protocolCheckBox.startAnimation(shakeAnimation)
        }
        // Logged on every click, whether or not the checkbox was checked.
        Analytics.logEvent("logEventWallpaperMakingClick", "button_name" to "Create now")
    }

    private fun onImagePicked(pickResult: PickResult) {
        // Navigation needs a current Success value; if events holds Loading, Error or NoNetwork at
        // this point, or the picker returned no media, the method returns without navigating.
        val wallpaperEvent = (viewModel.events.value as? UiState2.Success)?.data
        val photoItem = pickResult.medias.firstOrNull()

        if (wallpaperEvent == null || photoItem == null) {
            return
        }

        Analytics.logEvent("logEventWallpaperAddPicClick", "button_name" to "Add")

        TheRouter
            .build("wallpaper/design")
            .withParcelable("key_photo_item", photoItem)
            .withParcelable("key_wallpaper_info", wallpaperEvent)
            .withParcelable("key_selected_watermark", findSelectedWatermark())
            .navigation(requireActivity())
    }

    /**
     * Matches the sample's watermark field against each watermark id; a sample with watermark 7
     * picks the first watermark whose id is 7, and no match or no loaded data gives null.
     */
    private fun findSelectedWatermark(): Watermark? {
        val wallpaperId = selectedWallpaper?.watermark
        val watermarks = (viewModel.events.value as? UiState2.Success)?.data?.watermarks
        return watermarks?.firstOrNull { it.id == wallpaperId }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new adapter is created in onViewInflated when the view is rebuilt; until then the
        // adapter?. calls do nothing.
        adapter = null
    }
}

/*
 * Shows a swipeable, edge-to-edge pager of images built from AttachmentInfoDTO extras, with an "n
 * of m" title and optional save, show-original and delete actions switched on by a feature bit
 * mask from the intent. onCreate reads the extras, sets up the window, then wires the adapter and
 * page callback. Page changes and button clicks all index imageList by the pager's current item,
 * so the list and the adapter must change together. Deleting posts the removed image on the
 * "delete_image" bus and closes the screen once the list is empty. Taps forwarded by the adapter
 * toggle the system bars and toolbar.
 */
package com.oplus.community.common.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.oplus.community.bus.LiveDataBus
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.DisplayCutoutHelper
import com.dalreren.perftest.GalleryItemUiModel
import com.dalreren.perftest.SystemBarUtils
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ImageAdapter
import com.dalreren.perftest.GalleryBinding
import com.dalreren.perftest.toPhotoList
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.media.ImageSavePermissionHelper

class GalleryActivity : AppCompatActivity() {
    private lateinit var binding: GalleryBinding
    /**
     * Shared by the adapter, the page callback and the click handlers; deleteImage removes entries
     * from this same list.
     */
    private var imageList: ArrayList<GalleryItemUiModel>? = null
    private var transitionNamePrefix: String? = null
    private var imageIndex: Int = 0
    private var expandCount: Int = 0
    /**
     * Bit mask of the FEATURE_ constants; a missing extra gives 0, which turns every optional
     * action off.
     */
    private var features: Int = 0
    private lateinit var imageSavePermissionHelper: ImageSavePermissionHelper
    private lateinit var windowInsetsController: WindowInsetsControllerCompat
    /**
     * Starts true even though setupFullscreen already hid the navigation bar, so the first tap
     * hides all system bars.
     */
    private var barsVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFullscreen()
        transitionNamePrefix = intent.getStringExtra(KEY_TRANSITION_NAME_PREFIX)
        imageIndex = intent.getIntExtra(KEY_IMAGE_INDEX, 0)
        expandCount = intent.getIntExtra(KEY_EXPAND_COUNT, 0)
        features = intent.getIntExtra(KEY_FEATURES, 0)

        binding = GalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.saveToAlbum.isVisible = hasFeature(FEATURE_DOWNLOAD_IMAGE)
        binding.showFullImage.isGone = !hasFeature(FEATURE_SHOW_ORIGINAL_IMAGE)

        //dynamic add margin top for toolbar
        val toolbarParams = binding.toolbar.layoutParams as ConstraintLayout.LayoutParams
        // Content is laid out behind the status bar, so the toolbar is pushed down by its height
        // to stay uncovered.
        toolbarParams.setMargins(0, SystemBarUtils.getStatusBarHeight(), 0, 0)

        window.statusBarColor = this.getColor(R.color.black_75)
        window.navigationBarColor = this.getColor(R.color.black_75)

        //prepare adapter and viewpager
        intent.getParcelableArrayListExtra<Parcelable>(KEY_IMAGE_LIST)?.let { mediaSourceList ->
            imageList = mediaSourceList.filterIsInstance<AttachmentInfoDTO>().toPhotoList()
            // Non-null local captured by the callbacks; it is the same object as the field, so
            // deletions show up in the size used for the title.
            val imageList = imageList ?: return@let

            binding.viewPager.apply {
                // A missing prefix becomes the text "null" through toString. The listener given to
                // the adapter is how taps reach toggleSystemBars.
                adapter = ImageAdapter(lifecycleScope, transitionNamePrefix.toString(), imageList, ToggleBarsListener())

                // Positioned before the callback is registered, so this jump logs no slide event.
                setCurrentItem(imageIndex, false)
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        updateShowFullImageButton(position)
                        title = getString(R.string.nova_community_rate_of_progress, position + 1, imageList.size)
                        Analytics.logEvent("thread_pics_slide", "screen_name" to "ImagesDetails", "position" to position+1)
                    }
                })
                // Repeated after registration; since the page already equals imageIndex, this
                // normally triggers no extra onPageSelected, so the starting page's button state is
                // refreshed directly.
                setCurrentItem(imageIndex, false)
                updateShowFullImageButton(currentItem)
            }

            // Needed because the callback does not run for the starting page; e.g. imageIndex 2
            // with 5 images reads 3 of 5.
            title = getString(R.string.nova_community_rate_of_progress, imageIndex + 1, imageList.size)

        }

        binding.saveToAlbum.setOnClickListener {
            val currentIndex = binding.viewPager.currentItem
            // getOrNull covers a missing list or index; nothing is saved then, but the download
            // event is still logged.
            imageList?.getOrNull(currentIndex)?.let {
                imageSavePermissionHelper.saveImage(
                    if (it.showLarger.get()) {
                        it.image.getUrl()
                    } else {
                        it.image.getImageUrl(0, 0)
                    }
                )
            }
            Analytics.logEvent("thread_pic_download", "screen_name" to "ImagesDetails", "position" to currentIndex+1)
        }

        binding.showFullImage.setOnClickListener {
            val currentIndex = binding.viewPager.currentItem
            val currentItem = imageList?.getOrNull(currentIndex)
            // Marks only the current item; on returning to it, updateShowFullImageButton keeps the
            // button hidden.
            currentItem?.showLarger?.set(true)
            binding.showFullImage.isVisible = false
            Analytics.logEvent("thread_pic_original", "screen_name" to "ImagesDetails", "position" to currentIndex+1)
        }

        imageSavePermissionHelper = ImageSavePermissionHelper(this)
        imageSavePermissionHelper.showPermissionDeniedDialog()
    }
    private inner class ToggleBarsListener : (View) -> Unit {
        override fun invoke(p1: View) {
            onTap(p1)
        }

        private fun onTap(view: View) {
            toggleSystemBars()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Without the delete feature the menu stays empty; returning true still lets it be shown.
        if (hasFeature(FEATURE_DELETE_IMAGE)) {
            menuInflater.inflate(R.menu.menu_gallery, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.delete) {
            deleteImage()
            Analytics.logEvent("publish_new_threads", "screen_name" to "ImagesDetails", "thread_category" to "Moment", "action" to "delete images")
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun deleteImage() {
        imageList?.let {
            val position = binding.viewPager.currentItem
            val imageItem = it[position]
            // Posted before the list changes, so listeners receive the removed item.
            LiveDataBus.get("delete_image").post(imageItem.image)
            it.removeAt(position)
            binding.viewPager.adapter?.notifyItemRemoved(position)
            // After removal the pager shows the next item at the same index, so position + 1 stays
            // the displayed number; e.g. deleting page 2 of 4 shows 2 of 3. It is capped at the new
            // size, so deleting the last page shows the new last index.
            title = getString(R.string.nova_community_rate_of_progress, minOf(position + 1, it.size), it.size)
            if (it.size == 0) {
                finish()
            }
        }
    }

    private fun updateShowFullImageButton(page: Int) {
        val item = imageList?.getOrNull(page)
        // True only when the feature is on, the page exists, the original has not been shown yet,
        // and hasDistinctMediumImage returns true.
        val isShowFullImageMode = hasFeature(FEATURE_SHOW_ORIGINAL_IMAGE)
                && item != null
                && !item.showLarger.get()
                && item.image.hasDistinctMediumImage()
        binding.showFullImage.isVisible = isShowFullImageMode
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    private fun setupFullscreen() {
        // Lays content out behind the status and navigation bars with stable insets; the sticky
        // immersive flag lets swiped-in bars hide again by themselves.
        window.decorView.systemUiVisibility = (
                android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.setCutoutMode(
                window.attributes,
                LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            )
        }
        // Kept in a field for toggleSystemBars; at start only the navigation bar is hidden, the
        // status bar stays.
        windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
    }

    private fun toggleSystemBars() {
        if (barsVisible) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            // isInvisible rather than isGone keeps the toolbar's space in the layout, so views
            // placed against it do not move.
            binding.toolbar.isInvisible = true
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
            binding.toolbar.isVisible = true
        }
        barsVisible = !barsVisible
    }

    private fun hasFeature(feature: Int): Boolean {
        // Every requested bit must be set; e.g. features 5 (delete and download) gives true for 4
        // and false for 2, since 5 and 2 is 0.
        return (features and feature) == feature
    }

    companion object {

        const val KEY_TRANSITION_NAME_PREFIX = "transition_name_prefix"
        const val KEY_IMAGE_INDEX = "image_Index"
        const val KEY_EXPAND_COUNT = "expand_count"
        const val KEY_IMAGE_LIST = "image_list"
        const val KEY_FEATURES = "features"

        /**
         * Single-bit flags combined with or in the KEY_FEATURES extra; e.g. delete plus
         * show-original is 3.
         */
        const val FEATURE_DELETE_IMAGE = 1 shl 0
        const val FEATURE_SHOW_ORIGINAL_IMAGE = 1 shl 1
        const val FEATURE_DOWNLOAD_IMAGE = 1 shl 2
    }
}

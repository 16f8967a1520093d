/*
 * Pages full-screen through images passed in the intent, with save, show-original and delete
 * actions gated by a features bitmask. onCreate prepares the window, reads the extras, builds the
 * pager with GalleryAdapter and attaches a page callback that refreshes the show-original button,
 * the position title and analytics. Each image's state() flag, set by onShowOriginalClick, decides
 * whether saving uses the original or the thumbnail URL. Page taps run toggleFullScreen, which
 * needs the insets controller from setupWindow. Deleting shrinks imageList in place and finishes
 * the activity once it is empty.
 */
package com.ixlalor.community.common.ui

import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixlalor.community.R
import com.ixlalor.community.bus.LiveDataBus
import databinding.ActivityGalleryBinding
import adapter.GalleryAdapter
import com.dalreren.perftest.Analytics
import model.ImageUrlModel
import gallery.GalleryImage
import gallery.GalleryImages
import utils.BitmapLoader
import utils.DisplayUtils
import utils.StringUtils
import java.io.File

/**
 * 画廊
 */
class GalleryActivity : AppCompatActivity() {

    /**
     * UI绑定
     */
    private lateinit var mBinding: ActivityGalleryBinding

    /**
     * 图片列表
     */
    private var imageList: ArrayList<GalleryImage>? = null

    /**
     * 动画名称前缀
     */
    private var transitionNamePrefix: String? = null

    /**
     * 当前选中图片位置
     */
    private var imageIndex: Int = 0

    /**
     * 展开数量
     */
    private var expandCount: Int = 0

    /**
     * 功能
     */
    private var features: Int = 0

    /**
     * Starts true. toggleFullScreen picks its branch from this flag and then inverts it, so the
     * first tap hides the toolbar.
     */
    private var fullScreen: Boolean = true

    private lateinit var windowInsetsControllerCompat: WindowInsetsControllerCompat

    /**
     * 设置窗口全屏布局
     */
    private fun setupWindow() {
        // Lets content lay out behind the status and navigation bars. To match, onCreate gives the
        // toolbar a top margin equal to the status bar height.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // Cutout mode exists from API 28. Short-edges lets the layout extend into the cutout.
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        windowInsetsControllerCompat = WindowInsetsControllerCompat(
            window,
            window.decorView
        )
        windowInsetsControllerCompat.a(WindowInsetsCompat.Type.f())
    }

    /**
     * 删除指定图片
     */
    private fun deleteCurrentImage() {
        imageList?.let { list ->
            val position = mBinding.viewPager.currentItem
            val image = list[position]
            // The image is handed to the "delete_image" bus entry before removal, while position
            // still indexes it.
            LiveDataBus.get("delete_image").a(image.image())
            // 删除图片
            list.removeAt(position)
            // Title trace: deleting index 2 of three images passes min(3, 2) = 2 with size 2.
            // Deleting the only image passes 0 with size 0 just before finish().
            mBinding.viewPager.adapter?.y0(position)
            // Position is capped at the new size, so deleting the last page shows the new last
            // index.
            title =
                getString(
                    R.string.nova_community_rate_of_progress,
                    minOf(position + 1, list.size),
                    list.size
                )
            // 处理最后一张的场景
            if (list.size == 0) finish()
        }
    }

    /**
     * 保存到相册
     */
    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val currentItem = mBinding.viewPager.currentItem
        val galleryImage: GalleryImage? =
            imageList?.getOrNull(currentItem)
        // A missing list or an out-of-range page skips the download, but the analytics event below
        // is still logged.
        if (galleryImage != null) {
            // 显示原图
            val imageUrl =
                if (galleryImage.state().get())
                    // onShowOriginalClick sets state() to true, which switches the save from the
                    // thumbnail URL to originalUrl.
                    galleryImage.image().originalUrl
                else
                // 尝试取得缓存的缩略图
                    ImageUrlModel.thumbnailUrl(galleryImage.image())
            Glide.with(this)
                .n()
                .load(imageUrl)
                .into(object : CustomTarget<File>() {
                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {
                        if (BitmapLoader.saveImage(application, resource)) {
                            StringUtils.showToast(
                                this@GalleryActivity,
                                R.string.nova_community_image_save_success
                            )
                        } else {
                            StringUtils.showToast(
                                this@GalleryActivity,
                                R.string.nova_community_image_save_failed
                            )
                        }
                    }

                    override fun l(placeholder: Drawable?) {}
                })
        }
        Analytics.logEvent("thread_pic_download") {
            putString("screen_name", "ImagesDetails")
            putInt("position", currentItem + 1)
        }
    }

    /**
     * 显示原始图片
     */
    private fun onShowOriginalClick(view: View) {
        val currentItem = mBinding.viewPager.currentItem
        val galleryImage: GalleryImage? =
            imageList?.getOrNull(currentItem)
        // Marking the state makes later saves use originalUrl. It also makes
        // updateFullImageVisibility hide the button when this page is shown again.
        galleryImage?.state()?.set(true)  // 获取原图
        view.visibility = View.GONE
        Analytics.logEvent("thread_pic_original") {
            putString("screen_name", "ImagesDetails")
            putInt("position", currentItem + 1)
        }
    }

    /**
     * 查看原图
     */
    private fun updateFullImageVisibility(index: Int) {
        // The button shows only with feature bit 2, an existing image, a state not yet set and
        // image().isLargeImage. For example, features 6 with a large, unexpanded image shows it,
        // while features 4 never does.
        val galleryImage: GalleryImage? =
            imageList?.getOrNull(index)
        val state = galleryImage?.state()
        // 功能位 2：可查看原图
        val visiable =
            hasFeature(2) && galleryImage != null && state != null && !state.get() && galleryImage.image().isLargeImage
        mBinding.showFullImage.visibility =
            if (visiable)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * 切换全屏模式
     */
    private fun toggleFullScreen() {
        // The branch follows the flag before it flips. True makes the toolbar INVISIBLE, keeping
        // its layout space, and false makes it visible again. Each branch makes a different
        // controller call with Type.g().
        if (fullScreen) {
            windowInsetsControllerCompat.a(
                WindowInsetsCompat.Type.g()
            )
            mBinding.toolbar.visibility = View.INVISIBLE
        } else {
            windowInsetsControllerCompat.g(
                WindowInsetsCompat.Type.g()
            )
            mBinding.toolbar.visibility = View.VISIBLE
        }
        fullScreen = !fullScreen
    }

    /**
     * 是否支持指定特性
     */
    private fun hasFeature(feature: Int): Boolean {
        // Every bit of feature must be set. With features 6, hasFeature(4) is 6 and 4 = 4, so
        // true, and hasFeature(1) is 0, so false. hasFeature(0) is always true.
        return (features and feature) == feature
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()

        transitionNamePrefix = intent.getStringExtra("transition_name_prefix")
        // Missing extras fall back to 0, so by default the start page is 0 and no optional actions
        // appear.
        imageIndex = intent.getIntExtra("image_Index", 0)
        expandCount = intent.getIntExtra("expand_count", 0)
        features = intent.getIntExtra("features", 0)

        mBinding = ActivityGalleryBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // 功能位 4：可保存到相册
        mBinding.saveToAlbum.visibility =
            if (hasFeature(4))
                View.VISIBLE
            else
                View.GONE
        // 功能位 2：可查看原图
        mBinding.showFullImage.visibility =
            if (hasFeature(2))
                View.VISIBLE
            else
                View.GONE
        (mBinding.toolbar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            DisplayUtils.getStatusBarHeight(this),
            0,
            0
        )
        window.statusBarColor = getColor(R.color.black_75)
        window.navigationBarColor = getColor(R.color.black_75)

        // Without an "image_list" extra, or when GalleryImages.convert returns null, no adapter or
        // title is set and imageList stays null, so delete and save find nothing.
        intent.getParcelableArrayListExtra<Parcelable>("image_list")?.let {
            GalleryImages.convert(it)?.apply {
                imageList = this

                // The adapter receives the same list object as imageList. A null prefix reaches it
                // as the text "null" through toString().
                mBinding.viewPager.adapter =
                    GalleryAdapter(transitionNamePrefix.toString(), this) {
                        // 切换全屏模式
                        toggleFullScreen()
                    }

                mBinding.viewPager.setCurrentItem(imageIndex, false)
                mBinding.viewPager.i(object :
                    ViewPager2.OnPageChangeCallback() {
                    // For each position, this refreshes the show-original button, passes
                    // position+1 and the list size to the title, and logs a 1-based position. For
                    // example, index 0 of 5 passes 1 and 5.
                    override fun c(position: Int) {
                        updateFullImageVisibility(position)
                        title =
                            getString(
                                R.string.nova_community_rate_of_progress,
                                (position + 1),
                                size
                            )

                        Analytics.logEvent("thread_pics_slide") {
                            putString("screen_name", "ImagesDetails")
                            putInt("position", position + 1)
                        }
                    }
                })
                // A repeated move to the same index does not trigger onPageSelected, so the
                // starting page's button state is refreshed directly.
                mBinding.viewPager.setCurrentItem(imageIndex, false)
                // Replaces the onCreate setting, which followed only the feature bit, with the
                // starting page's per-image result.
                updateFullImageVisibility(mBinding.viewPager.currentItem)

                // Uses imageIndex from the intent, so index 2 in five images passes 3 and 5.
                title =
                    getString(
                        R.string.nova_community_rate_of_progress,
                        (imageIndex + 1),
                        size
                    )
            }
        }

        // 保存到相册
        mBinding.saveToAlbum.setOnClickListener(this::onSaveClick)

        // 查看原图
        mBinding.showFullImage.setOnClickListener(this::onShowOriginalClick)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // 功能位 1：可删除图片
        if (hasFeature(1))
            menuInflater.inflate(R.menu.menu_gallery, menu)
        // Returns true even without feature bit 1, so the menu is shown without the delete item.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // 删除图片
            R.id.delete -> {
                // The event is logged after the delete even when imageList is null and nothing was
                // removed.
                deleteCurrentImage()
                Analytics.logEvent("publish_new_threads") {
                    putString("screen_name", "ImagesDetails")
                    putString("thread_category", "Moment")
                    putString("action", "delete images")
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

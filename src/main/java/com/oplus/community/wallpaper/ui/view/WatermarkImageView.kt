/*
 * Shows a wallpaper either as a static image or as a motion photo. It also lays a watermark image
 * over the picture, placed relative to the picture's scaled size. setImageURI loads the picture,
 * and the loaded drawable's intrinsic size is stored in mImageSize. Together with the watermark
 * from setWatermark, that size drives the watermark's visibility, measuring and layout. The nested
 * ZoomBehavior follows bottom sheet and AppBarLayout dependencies in a CoordinatorLayout and
 * scales and translates the view as the sheet moves. It also samples the drawn view with Palette
 * and reports through onTopBarsUpdate whether the areas under the status bar and toolbar are
 * light. The child views are looked up in onFinishInflate, so the public setters assume it has
 * run.
 */
package com.oplus.community.wallpaper.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalreren.perftest.ColorResolver
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.DefaultMotionPhotoViewProvider
import com.dalreren.perftest.MotionPhotoPlayer
import com.dalreren.perftest.Logger5
import com.dalreren.perftest.MediaPlayerListener
import androidx.palette.graphics.Palette
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.oplus.community.common.utils.loadImage
import com.oplus.community.motion.view.view.Event
import com.oplus.community.motion.view.view.MotionPhotoView
import com.oplus.community.wallpaper.R
import com.oplus.community.wallpaper.ui.entity.Watermark
import com.oplus.community.wallpaper.wallpaper.util.calculateHeight
import com.oplus.microfiche.internal.util.setDataSource

/**
 * Implements AttachedBehavior so a CoordinatorLayout parent gets a ZoomBehavior even when the
 * layout params name none.
 */
class WatermarkImageView : FrameLayout, CoordinatorLayout.AttachedBehavior {
    private companion object {
        private val layoutId = R.layout.layout_image_and_watermark
    }

    /**
     * Receives (light status bar, light toolbar) from the ZoomBehavior; either value is null when
     * that region was not sampled or sampling failed.
     */
    var onTopBarsUpdate: ((Boolean?, Boolean?) -> Unit)? = null

    private lateinit var mStaticImageView: ImageFilterView
    private lateinit var mMotionPhotoImageView: MotionPhotoView
    private lateinit var mWatermarkImageView: ImageView

    private var windowInsets: WindowInsetsCompat? = null
    /**
     * Supplies the player for motion photos; when it is unset or returns null, setImageURI falls
     * back to the static view.
     */
    private var livePlayerGetter: (() -> MotionPhotoPlayer?)? = null

    /**
     * Inflates the children with attachToRoot true, and the listener returns CONSUMED so the
     * insets are not passed on to the children.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            windowInsets = insets
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Same setup as the two-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    ) {
        LayoutInflater.from(context).inflate(layoutId, this, true)
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            windowInsets = insets
            WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Binds the three children by id; until this runs, reading any of the lateinit fields throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        mStaticImageView = this.findViewById(R.id.staticImageView)
        mMotionPhotoImageView = this.findViewById(R.id.motionPhotoImageView)
        mWatermarkImageView = this.findViewById(R.id.watermark)
    }

    /**
     * Size compares by value, so loading another image with the same dimensions does not
     * re-evaluate the watermark.
     */
    private var mImageSize: Size? = null
        set(value: Size?) {
            val oldSize = field
            field = value
            if (oldSize != value) {
                updateWatermarkVisibility()
            }
        }

    /**
     * The watermark is shown only when one is set and the image size passes invokeIfValidSize; a
     * shown watermark triggers requestLayout so onMeasure and onLayout place it.
     */
    private fun updateWatermarkVisibility() {
        // The size or watermark may be set before the views are inflated
        if (::mWatermarkImageView.isInitialized) {
            mWatermarkImageView.isVisible = (watermark != null && invokeIfValidSize(mImageSize))
            if (mWatermarkImageView.isVisible) {
                requestLayout()
            }
        }
    }

    private var watermark: Watermark? = null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after the frame's normal child layout, so the watermark's position from the frame
        // is overridden here.
        invokeIfValidSize(mImageSize) { size ->
            layoutWatermark(right, left, bottom, top, size)
        }
    }

    /**
     * Centers the watermark horizontally in the padded area and places it vertically at
     * watermark.y of the scaled image height, offset by the gap above a vertically centered image.
     * Example: available height 2000, scaled height 1200, watermark 100 tall and y 0.5 give (2000
     * - 1200 - 100) / 2 + 0.5 * 1200 = 950 below paddingTop.
     */
    private fun layoutWatermark(
        right: Int,
        left: Int,
        bottom: Int,
        top: Int,
        imageSize: Size,
    ) {
        val watermark = watermark ?: return
        val availableWidth = right - left - (paddingStart + paddingEnd)
        val availableHeight = bottom - top - (paddingTop + paddingBottom)
        // The result of getScaledDimension is used here as the picture's displayed height.
        val scaledImageSize = getScaledDimension(availableWidth, availableHeight, imageSize)

        val centerX = paddingStart + (availableWidth - mWatermarkImageView.measuredWidth) / 2

        val centerY = paddingTop + (
            (availableHeight - scaledImageSize - mWatermarkImageView.measuredHeight) / 2f +
                watermark.y * scaledImageSize
            ).toInt()
        mWatermarkImageView.layout(
            centerX,
            centerY,
            centerX + mWatermarkImageView.measuredWidth,
            centerY + mWatermarkImageView.measuredHeight,
        )
    }

    /**
     * Measures the watermark again after the frame's pass, so its height follows the scaled
     * picture and not its own layout params.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        invokeIfValidSize(mImageSize) {
            measureWatermark(widthMeasureSpec, it)
        }
    }

    private fun measureWatermark(widthMeasureSpec: Int, imageSize: Size) {
        val watermark = watermark ?: return
        val imagePreviewParams = mWatermarkImageView.layoutParams as MarginLayoutParams
        val availableWidth = measuredWidth - paddingStart - paddingEnd
        val availableHeight = measuredHeight - paddingTop - paddingBottom
        val scaledImageHeight = getScaledDimension(availableWidth, availableHeight, imageSize)
        // Width follows the image aspect ratio in integer math: a 1080 x 2400 image at a scaled
        // height of 1200 gives 1200 * 1080 / 2400 = 540.
        val scaledImageWidth = scaledImageHeight * imageSize.width / imageSize.height

        // The watermark entity derives its height from the displayed picture size, and that height
        // is forced with EXACTLY. The width comes from the child's layout params within the frame
        // width, less padding and margins.
        val watermarkHeight = watermark?.calculateHeight(scaledImageWidth, scaledImageHeight) ?: 0
        val watermarkWidthSpec = getChildMeasureSpec(
            widthMeasureSpec,
            paddingStart + paddingEnd + imagePreviewParams.leftMargin + imagePreviewParams.rightMargin,
            imagePreviewParams.width,
        )
        mWatermarkImageView.measure(
            watermarkWidthSpec,
            MeasureSpec.makeMeasureSpec(watermarkHeight, MeasureSpec.EXACTLY),
        )
    }

    /**
     * Builds a new ZoomBehavior on each call and forwards its light-bar results to this view's
     * onTopBarsUpdate.
     */
    override fun getBehavior(): CoordinatorLayout.Behavior<*> {
        return ZoomBehavior().apply {
            onTopBarsUpdate = { lightStatusBar, lightToolBar ->
                this@WatermarkImageView.onTopBarsUpdate?.invoke(lightStatusBar, lightToolBar)
            }
        }
    }

    /**
     * Must be set before setImageURI for a motion photo to take the player path.
     */
    fun setLivePlayerGetter(getter: () -> MotionPhotoPlayer?) {
        this.livePlayerGetter = getter
    }

    /**
     * Makes exactly one of the motion photo view and the static view visible. A null uri only
     * clears the static drawable and leaves visibility as it was.
     */
    fun setImageURI(
        coroutineScope: CoroutineScope,
        uri: Uri?,
        isMotionPhoto: Boolean,
    ) {
        if (uri == null) {
            mStaticImageView.setImageDrawable(null)
            return
        }
        val player = livePlayerGetter?.invoke()
        mMotionPhotoImageView.isVisible = isMotionPhoto && player != null
        mStaticImageView.isVisible = !(isMotionPhoto && player != null)
        // A motion photo plays only when a player is available. Without one, the image is shown
        // in the static view and no video is bound.
        if (isMotionPhoto && player != null) {
            // A fresh provider supplies the cover image view, which is set to FIT_CENTER and bound
            // before any player is attached.
            val motionPhotoImageProvider = DefaultMotionPhotoViewProvider(context)
            val cover = motionPhotoImageProvider.motionPhotoImage
            (cover as? ImageView)?.scaleType = ImageView.ScaleType.FIT_CENTER
            mMotionPhotoImageView.bindProvider(motionPhotoImageProvider)
            // On prepare, this listener detaches itself and hands the player to onLivePlayerReady,
            // which hides the cover and starts playback.
            player.setListener(object : MediaPlayerListener {
                override fun onComplete() {
                }

                override fun onError(errorCode: Int) {
                }

                override fun onPrepared() {
                    player.removeListener(this)
                    onLivePlayerReady(player)
                }

                override fun onProgress(currentPosition: Int) {
                }
            })
            // When playback completes, this listener starts the video fade-out through
            // VIDEO_DISAPPEAR_START.
            player.setListener(object : MediaPlayerListener {
                override fun onComplete() {
                    onVideoDisappearStart()
                }

                override fun onError(errorCode: Int) {
                }

                override fun onPrepared() {
                }

                override fun onProgress(currentPosition: Int) {
                }
            })
            // The data source and prepare run on the background dispatcher, and only attaching the
            // player to the video view switches back to main. Any failure is logged, and the view
            // keeps showing the cover image.
            coroutineScope.launch(DispatcherProvider.background) {
                try {
                    player.setDataSource(this@WatermarkImageView.context, uri)
                    player.prepare()
                    withContext(DispatcherProvider.main) {
                        mMotionPhotoImageView.video?.player = player
                        mMotionPhotoImageView.video?.view?.requestLayout()
                    }
                } catch (e: Exception) {
                    Logger5.error("LiveVideo", "setDataSource error", e)
                }
            }
            (mMotionPhotoImageView.image as? ImageView)?.apply {
                // The cover is loaded from the same uri, and its drawable sets mImageSize, which
                // drives watermark placement.
                loadImage(uri.toString()) {
                    onMotionImageLoaded(it)
                }
            }
        } else {
            // Static path: the loaded drawable likewise supplies mImageSize.
            mStaticImageView.loadImage(uri.toString()) {
                onStaticImageLoaded(it)
            }
        }
    }

    private fun onStaticImageLoaded(drawable: Drawable) {
        // Setting mImageSize here is what lets the watermark appear once both the image and the
        // watermark are known.
        mImageSize = Size(drawable.intrinsicWidth, drawable.intrinsicHeight)
        Logger5.info("WatermarkImageView", "Load image finished, size = $mImageSize")
    }

    private fun onMotionImageLoaded(drawable: Drawable) {
        mImageSize = Size(drawable.intrinsicWidth, drawable.intrinsicHeight)
        Logger5.info("WatermarkImageView", "Load image finished, size = $mImageSize")
    }

    /**
     * COVER_DISAPPEAR_START is dispatched before play, so the cover gives way to the video.
     */
    private fun onLivePlayerReady(player: MotionPhotoPlayer) {
        mMotionPhotoImageView.dispatchEvent(Event.COVER_DISAPPEAR_START)
        player.play()
    }

    private fun onVideoDisappearStart() {
        mMotionPhotoImageView.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
    }

    /**
     * Checks the static view first; the result is null when neither view is visible or the motion
     * image is not an ImageView.
     */
    private val imageDrawable: Drawable?
        get() {
            return when {
                mStaticImageView.isVisible -> mStaticImageView.drawable
                mMotionPhotoImageView.isVisible -> (mMotionPhotoImageView.image as? ImageView)?.drawable
                else -> null
            }
        }

    /**
     * Params inflated from XML may already carry a ZoomBehavior. Its callback is wired here only
     * when it is empty, so a callback set elsewhere is kept.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        (params as? CoordinatorLayout.LayoutParams)?.behavior
            ?.let { it as? ZoomBehavior }
            ?.apply {
                if (onTopBarsUpdate == null) {
                    onTopBarsUpdate = { lightStatusBar, lightToolBar ->
                        this@WatermarkImageView.onTopBarsUpdate?.invoke(lightStatusBar, lightToolBar)
                    }
                }
            }
    }

    /**
     * Reads mWatermarkImageView directly, so it needs onFinishInflate to have run, unlike
     * updateWatermarkVisibility, which checks first.
     */
    fun setWatermark(watermark: Watermark) {
        this.watermark = watermark
        updateWatermarkVisibility()
        mWatermarkImageView.loadImage(watermark.link)
    }

    /**
     * Does nothing without a bound player. A video that is already playing is reset to its start
     * position instead of being played again.
     */
    fun replayVideo() {
        val livePlayer = mMotionPhotoImageView.video?.player ?: return
        mMotionPhotoImageView.dispatchEvent(Event.COVER_DISAPPEAR_START)
        if (livePlayer.isPlaying) {
            livePlayer.resetPosition()
            return
        }
        livePlayer.play()
    }

    /**
     * Dispatches the video fade-out before pausing.
     */
    fun pauseVideo() {
        val livePlayer = mMotionPhotoImageView.video?.player ?: return
        mMotionPhotoImageView.dispatchEvent(Event.VIDEO_DISAPPEAR_START)
        livePlayer.pause()
    }

    /**
     * Zooms the child following a dependent bottom sheet and reports whether the areas under the top bars are light
     */
    class ZoomBehavior : CoordinatorLayout.Behavior<WatermarkImageView> {
        companion object {

            /**
             * Check if the specified View is currently a Standard Bottom Sheet
             */
            private fun isBottomSheet(view: View): Boolean {
                val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                val behavior = params?.behavior
                return behavior is BottomSheetBehavior<*>
            }
        }

        /** 状态栏高度 */
        private var statusBarHeight: Int = 0

        /** 工具栏高度 */
        private var toolbarHeight: Int = 0

        /** 缩放至拉到上界时的缩放比例 */
        private var minScale: Float = 0f

        /** 缩放至拉到上界时的平移比例 */
        private var translationRatio: Float = 0f

        /**
         * Cached results of the last Palette sampling; null until sampled, or when sampling failed
         * or the region was empty.
         */
        private var lightStatusBar: Boolean? = null
        private var lightToolBar: Boolean? = null

        /**
         * Last pair sent to onTopBarsUpdate, used to skip repeated notifications.
         */
        private var lastColors: Pair<Boolean?, Boolean?>? = null
        /**
         * Progress above this value reports dark bars whatever was sampled; it starts at 0.
         */
        private var threshold: Float = 0f

        constructor() : super()

        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

        var onTopBarsUpdate: ((Boolean?, Boolean?) -> Unit)? = null
            set(value) {
                field = value
            }

        /**
         * Samples the top statusBarHeight rows of the bitmap on the background dispatcher; the
         * result is null while the inset is unknown.
         */
        private suspend fun getIsLightStatusBar(image: Bitmap): Boolean? {
            return withContext(DispatcherProvider.background) {
                if (statusBarHeight > 0) {
                    Palette.from(image).clearFilters()
                        .setRegion(0, 0, image.width, statusBarHeight).generate()
                        .isLightPalette()
                } else {
                    null
                }
            }
        }

        /**
         * Samples the band from the status bar's bottom down to toolbarHeight, treating
         * toolbarHeight as the band's bottom edge; the result is null when that band is empty.
         */
        private suspend fun getIsLightToolBar(image: Bitmap): Boolean? {
            return withContext(DispatcherProvider.background) {
                if (toolbarHeight > statusBarHeight && toolbarHeight > 0) {
                    Palette.from(image).clearFilters()
                        .setRegion(0, statusBarHeight, image.width, toolbarHeight).generate()
                        .isLightPalette()
                } else {
                    null
                }
            }
        }

        /**
         * Falls back to opaque black when Palette finds no dominant color, which counts as dark;
         * only a luminance above 0.69 counts as light.
         */
        private fun Palette.isLightPalette(): Boolean {
            val color = getDominantColor(0xff000000.toInt())
            return 0.69f < ColorResolver.luminance(color)
        }

        override fun onApplyWindowInsets(
            coordinatorLayout: CoordinatorLayout,
            child: WatermarkImageView,
            insets: WindowInsetsCompat,
        ): WindowInsetsCompat {
            // Keeps only the status bar's top inset, and the insets are returned unchanged.
            statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            Logger5.info("ZoomBehavior", "statusBarHeight = $statusBarHeight")
            return super.onApplyWindowInsets(coordinatorLayout, child, insets)
        }

        override fun layoutDependsOn(parent: CoordinatorLayout, child: WatermarkImageView, dependency: View): Boolean {
            // We're dependent on bottom sheets and AppBarLayout objects
            return isBottomSheet(dependency) || dependency is AppBarLayout
        }

        override fun onLayoutChild(
            parent: CoordinatorLayout,
            child: WatermarkImageView,
            layoutDirection: Int,
        ): Boolean {
            val result = super.onLayoutChild(parent, child, layoutDirection)
            // Keeps the previous toolbar height when there is no AppBarLayout dependency.
            parent.getDependencies(child).firstNotNullOfOrNull { it as? AppBarLayout }?.let {
                toolbarHeight = it.height
            }
            Logger5.info("ZoomBehavior", "appbarHeight = $toolbarHeight")
            // Zoom values can only be computed once the image size is known.
            invokeIfValidSize(child.mImageSize) { imageSize ->
                computeZoomLayout(parent, child, imageSize)
            }
            return result
        }

        /**
         * Computes the zoom for a fully raised sheet. minScale shrinks the fitted picture to the
         * height left between the top bars and the sheet, and translationRatio is half of the
         * larger bar height minus the sheet height. Example: a fitted height of 2000 and a
         * remaining fit of 1200 give minScale 0.6; bars of 250 and a sheet of 800 give -275, which
         * moves the view up.
         */
        private fun computeZoomLayout(
            parent: CoordinatorLayout,
            child: WatermarkImageView,
            imageSize: Size,
        ) {
            val bottomSheet = parent.getDependencies(child).find { view ->
                isBottomSheet(view)
            }
            val imageHeight = getScaledDimension(child.width, child.height, imageSize)
            val imageHeightToolbarFilling = getScaledDimension(
                child.width,
                child.height - (bottomSheet?.height ?: 0) -
                    maxOf(toolbarHeight, statusBarHeight),
                imageSize,
            )
            // Colors are sampled only when the picture reaches under the bars: the space it leaves
            // is less than both bar heights together, and its displayed width exceeds 90% of the
            // view width.
            val isStatusBarFilled = child.height - imageHeight < toolbarHeight + statusBarHeight &&
                imageSize.width * imageHeight / imageSize.height > child.width * 0.9f
            if (isStatusBarFilled) {
                // Without a lifecycle owner nothing is sampled, and the cached colors stay as they
                // were.
                val lifecycleOwner = parent.findViewTreeLifecycleOwner()
                if (lifecycleOwner != null) {
                    lifecycleOwner.lifecycleScope.launch {
                        updateTopBarsColor(child)
                    }
                }
            }
            minScale = imageHeightToolbarFilling.toFloat() / imageHeight
            val maxFillingHeight = (
                maxOf(toolbarHeight, statusBarHeight) -
                    (bottomSheet?.height ?: 0)
                ) / 2f
            translationRatio = maxFillingHeight
            // Applies full progress right after layout; later sheet movement adjusts it through
            // onDependentViewChanged.
            applyZoomProgress(child, 1f)
        }

        override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: WatermarkImageView,
            dependency: View,
        ): Boolean {
            if (isBottomSheet(dependency)) {
                applyBottomSheetProgress(dependency, child)
            }
            // Returns false because only scale and translation change, not the child's bounds.
            return false
        }

        private fun applyBottomSheetProgress(
            bottomSheet: View,
            child: WatermarkImageView,
        ) {
            // Progress is the share of the sheet that has risen above the child's height. Example:
            // child 2000 tall, sheet top 1400 and sheet height 800 give 600 / 800 = 0.75.
            val progress = (child.height - bottomSheet.top).toFloat() / bottomSheet.height
            applyZoomProgress(child, progress)
        }

        override fun onDependentViewRemoved(parent: CoordinatorLayout, child: WatermarkImageView, dependency: View) {
            // Reset the toolbar height when the AppBarLayout is removed
            if (dependency is AppBarLayout) {
                toolbarHeight = 0
                Logger5.info("ZoomBehavior", "toolbarHeight = 0")
            }
        }

        /**
         * Progress 0 gives scale 1 and no translation, and progress 1 gives minScale and the full
         * translationRatio. With minScale 0.6 and progress 0.5, scale is 1 - 0.4 * 0.5 = 0.8.
         */
        private fun applyZoomProgress(zooming: WatermarkImageView, progress: Float) {
            val lightColors = if (threshold < progress) {
                false to false
            } else {
                lightStatusBar to lightToolBar
            }

            updateLightColors(lightColors)
            zooming.translationY = translationRatio * progress
            val scale = 1f - (1f - minScale) * progress
            zooming.scaleX = scale
            zooming.scaleY = scale
        }

        /**
         * Notifies only on change; the first call always notifies, because lastColors starts null
         * and every pair passed here is non-null.
         */
        private fun updateLightColors(colors: Pair<Boolean?, Boolean?>?) {
            if (lastColors != colors) {
                onTopBarsUpdate?.invoke(colors?.first, colors?.second)
            }
            lastColors = colors
        }

        /**
         * drawToBitmap runs on the main dispatcher and needs the view laid out. Each Palette call
         * may fail on its own and then records null. The new values are only stored here and reach
         * onTopBarsUpdate on the next applyZoomProgress.
         */
        private suspend fun updateTopBarsColor(view: WatermarkImageView) {
            withContext(DispatcherProvider.main) {
                val image = view.drawToBitmap()
                val isLightStatusbar = try {
                    getIsLightStatusBar(image)
                } catch (e: Exception) {
                    null
                }
                lightStatusBar = isLightStatusbar
                val isLightToolbar = try {
                    getIsLightToolBar(image)
                } catch (e: Exception) {
                    null
                }
                lightToolBar = isLightToolbar
            }
        }
    }
}

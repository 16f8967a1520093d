/*
 * Shows a looping image banner from a CarouselEntity and mirrors the current slide's image into an
 * external refresh header. setData installs the adapter, loop time and indicator. Each page
 * selection loads that slide's bitmap through one shared Glide target, which crops and blurs a
 * strip off the main thread and applies it to refreshLayout. Page selection also reports through
 * callback whether the slide is immersive. An RxBus event, held only while the view is attached,
 * starts or stops auto-play. Stale blur results are dropped by comparing a request counter.
 */
package com.ixlalor.store.base.home.component.carousel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.heytap.store.base.core.rxbus.RxBus
import com.heytap.store.base.core.util.doAsync
import com.heytap.store.base.core.util.runOnUiThread
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.bumptech.glide.request.target.CustomTarget
import com.dalreren.perftest.BlurHelper
import com.dalreren.perftest.CarouselAdapter2
import com.dalreren.perftest.CarouselLayoutBinding
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.ixlalor.store.base.home.component.R
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils

/**
 * Custom view that wraps the banner layout and is driven from outside through setData,
 * setBannerState, setIndicatorSelectedColor and scheduleBannerImageLoad.
 */
class CarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
     */
    private val binding: CarouselLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.carousel_layout, this, true)
    /**
     * Set by the host; while it is null, blurred backgrounds and hint colors are computed but
     * never applied.
     */
    var refreshLayout: View? = null
    var carouselType: Int = 0

    val type: Int
        get() = carouselType

    /**
     * Called on every page selection with the selected item's immersive flag.
     */
    var callback: ((Boolean) -> Unit)? = null
    private var subscription: Disposable? = null
    /**
     * Kept as one instance so removeCallbacks in setBannerState can cancel a start that is still
     * pending.
     */
    private val startBannerRunnable = Runnable { startBanner(binding.banner) }
    /**
     * One shared target, so a new Glide load into it replaces the previous request for the same
     * header.
     */
    private val bannerImageTarget = BannerImageTarget(binding.banner)
    /**
     * Counts header updates; only the newest one may be applied. For example, if blur 1 finishes
     * after blur 2 has started, 1 != 2 and it is discarded.
     */
    private var headerRequestId = 0

    init {
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        carouselType = TYPE_BANNER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The subscription is created on attach and disposed on detach, so events reach only an
        // attached view.
        subscription = RxBus.get().receiveEvent(CarouselView.MAIN_ACTIVITY_START, Any::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleStartEvent(it) }
            .subscribe(::ignoreEvent, ::logError)
    }

    private fun handleStartEvent(it: Any) {
        // Only a Boolean true starts the banner; false or any other payload stops it.
        setBannerState(it as? Boolean == true)
    }

    private fun startBanner(banner: Banner<*, *>) {
        banner.start()
    }

    /**
     * The work happens in doOnNext, so the subscriber's onNext has nothing left to do.
     */
    private fun ignoreEvent(it: Any) {}

    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.dispose()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The framework calls onFinishInflate after XML inflation, and the page listener is
        // registered there.
        setupPageListener()
    }

    private fun setupPageListener() {
        val banner = binding.banner
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val entity = binding.carouselEntity
                // A missing entity or item gives an empty URL, and the load still runs.
                // loadCurrentBannerImage returns early in that case.
                val url = entity?.items?.getOrNull(position)?.imgUrl.orEmpty()
                Glide.with(ContextGetterUtils.getApp())
                    .asBitmap().load(Uri.parse(url))
                    .listener(BitmapRequestListener(url))
                    .into(bannerImageTarget)
                // Reports whether the selected item is immersive (the host then uses the dark
                // theme); a missing entity or item counts as false.
                callback?.invoke(
                    entity?.items?.getOrNull(position)?.isImmersive() ?: false
                )
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    fun setBannerState(shouldStart: Boolean) {
        val banner = binding.banner
        if (shouldStart) {
            // Auto-play starts after BANNER_CHANGE_DELAY_MS, which is 1000 ms.
            banner.postDelayed(startBannerRunnable, BANNER_CHANGE_DELAY_MS)
        } else {
            // Cancels a queued start first, so the runnable cannot restart the banner after stop.
            banner.removeCallbacks(startBannerRunnable)
            banner.stop()
        }
    }

    fun setData(data: CarouselEntity) {
        carouselType = data.type
        binding.carouselEntity = data
        setBannerData(data)
        // Pushes the new entity into the bound views immediately, not on the next frame.
        binding.executePendingBindings()
    }

    fun setIndicatorSelectedColor(@ColorInt color: Int) {
        binding.banner.setIndicatorSelectedColor(color)
        // Requests a new layout pass of the indicator view after the color changes.
        binding.banner.indicator?.indicatorView?.requestLayout()
    }

    private fun setBannerData(entity: CarouselEntity) {
        val banner = binding.banner
        val adapter = CarouselAdapter2(entity)
        banner.setAdapter(adapter)
        // loopTime is in seconds; for example, 3 becomes 3000 ms.
        banner.setLoopTime(entity.loopTime * 1_000L)
        banner.isAutoLoop(true)
        banner.setIndicator(RectangleIndicator(banner.context))

        val indicatorOffset = banner.resources.getDimensionPixelOffset(R.dimen.carousel_indicator_padding)
        // For any type other than TYPE_BANNER, the activity padding is added to the right margin.
        // For example, an indicator padding of 8 px plus an activity padding of 12 px gives a
        // right margin of 20 and a bottom margin of 8.
        val extraOffset = if (entity.type == TYPE_BANNER) 0 else banner.resources.getDimensionPixelSize(R.dimen.carousel_activity_padding)
        banner.setIndicatorMargins(
            IndicatorConfig.Margins(
                0,
                0,
                indicatorOffset + extraOffset,
                indicatorOffset
            )
        )
        banner.setIndicatorRadius(0)
    }

    private fun loadCurrentBannerImage(carouselView: CarouselView) {
        val banner = carouselView.binding.banner
        val position = banner.currentItem
        val entity = carouselView.binding.carouselEntity
        val itemCount = entity?.items?.size ?: 0
        // The banner loops, so currentItem is an adapter position; getRealPosition maps it back to
        // an index into items.
        val realIndex = BannerUtils.getRealPosition(true, position, itemCount)
        val imageUrl = carouselView.binding.carouselEntity?.items?.getOrNull(realIndex)?.imgUrl  ?: ""
        // With no image, nothing loads, and the header keeps its current background.
        if (imageUrl.isEmpty()) {
            return
        }

        Glide.with(ContextGetterUtils.getApp())
            .asBitmap().load(Uri.parse(imageUrl))
            .listener(BitmapRequestListener(imageUrl))
            .into(carouselView.bannerImageTarget)
    }

    fun scheduleBannerImageLoad() {
        // Deferred with post, so currentItem is read after the work already queued on the UI
        // thread.
        binding.banner.post { loadCurrentBannerImage(this) }
    }

    /**
     * Passes failures, with the URL, to ImageLoader's global listener when one exists. Returning
     * false lets Glide still notify the target.
     */
    private class BitmapRequestListener(private val url: String) :
        RequestListener<Bitmap> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean {
            ImageLoader.listener()?.onFailure(e ,url)
            return false
        }

        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }

    // Blurs the top strip of the banner image off the main thread and uses it as the refresh header background.
    private fun updateRefreshHeader(resource: Bitmap) {
        // The id is taken on the UI thread before the background work starts, so later calls
        // always get a higher number.
        val requestId = ++headerRequestId
        doAsync {
            // Crops the top strip, at most 10 px high; minOf keeps shorter images within bounds.
            val crop = Bitmap.createBitmap(
                resource,
                0,
                0,
                resource.width,
                minOf(10, resource.height),
            )
            val bitmap = BlurHelper.blurBitmap(crop, ContextGetterUtils.getApp(), 1, 25f)
            runOnUiThread {
                // Skips the result if a newer header update started while this one was blurring.
                if (requestId != headerRequestId) return@runOnUiThread
                refreshLayout?.background = BitmapDrawable(this@CarouselView.resources, bitmap)
                refreshLayout?.findViewById<TextView>(R.id.tv_hint)?.apply {
                    // White hint text goes on a mostly dark background; otherwise the themed hint
                    // color is used.
                    if (BlurHelper.isMostlyDark(bitmap)) {
                        setTextColor(Color.WHITE)
                    } else {
                        setTextColor(
                            this@CarouselView.resources.getColor(
                                R.color.color_refresh_hint,
                                this@CarouselView.context.theme
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Inner class so it can reach refreshLayout and updateRefreshHeader on the owning view.
     */
    private inner class BannerImageTarget(private val banner: Banner<*, *>) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
            updateRefreshHeader(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        /**
         * On failure, the header falls back to a white background and the themed hint color.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            refreshLayout?.setBackgroundColor(Color.WHITE)
            refreshLayout?.findViewById<TextView>(R.id.tv_hint)
                ?.setTextColor(banner.resources.getColor(R.color.color_refresh_hint, banner.context.theme))
        }
    }

    companion object {
        private const val BANNER_CHANGE_DELAY_MS = 1000L
        private const val MAIN_ACTIVITY_START = "main_activity_start"
        private const val TYPE_BANNER = 1
    }
}

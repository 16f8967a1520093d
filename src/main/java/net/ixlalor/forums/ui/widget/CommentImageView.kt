/*
 * Shows one image in a comment, loads it with Glide from the url set in src, and opens it full
 * screen on click. Setting src passes the url to a DrawCustomTarget and starts a load. When the
 * image arrives, the target stores it in resourceDrawable, works out its size (at most half the
 * screen width, cached per url), writes that size into the layout params, shows the drawable and
 * forces a layout. updateImage drops the shown drawable while the view is far from the screen and
 * later restores it from resourceDrawable. requestLayout is overridden to skip small size changes,
 * and requestLayoutNow bypasses that check. Loads cast the view's context to Activity, so the view
 * must be created with an Activity context.
 */
package net.ixlalor.forums.ui.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.ixlalor.community.library.image.ImageSizeCache
import io.galvafen.library.util.AndroidUtils
import java.lang.ref.WeakReference
import net.ixlalor.forums.CommunityApplication
import net.ixlalor.forums.R
import net.ixlalor.forums.ui.activity.ImageDetailActivity
import kotlin.math.abs
import kotlin.math.roundToInt

class CommentImageView : AppCompatImageView {
    val TAG = "CommentImageView"
    
    /**
     * Created once per view and reused for every load, so a new load into it replaces the previous
     * request for this view.
     */
    private val target = DrawCustomTarget(this)

    /**
     * Last drawable delivered by the target. It is kept while the view shows nothing so
     * updateImage can put it back, and it is cleared by onLoadCleared and clear().
     */
    private var resourceDrawable : Drawable? = null

    var src : String ?= null
        set(value) {
            field = value
            // The target keys its size cache on this url, so it must be updated before the load
            // starts.
            target.setSrc2(value)
            // A null url resets the target and cancels any pending load for it.
            value ?: run {
                Glide.with(context.applicationContext).clear(target)
                return
            }
            Glide.with(context as Activity).load(value).into(target)
        }

    constructor (context : Context) : super(context) {
        // A click opens ImageDetailActivity with this url as both the current image and the only
        // entry in the list, with pagination hidden. Nothing happens while src is null. The other
        // two constructors register the same listener.
        setOnClickListener {
            val url = src
            url?.let {
                val images = arrayListOf<String>()
                images.add(url)
                val intent = Intent(context, ImageDetailActivity::class.java)
                intent.putExtra("key_current_image_url", url)
                intent.putStringArrayListExtra("key_all_image_url", images)
                intent.putExtra("key_hide_pagination", true)
                context.startActivity(intent)
            }
        }
    }

    constructor (context : Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setOnClickListener {
            val url = src
            url?.let {
                val images = arrayListOf<String>()
                images.add(url)
                val intent = Intent(context, ImageDetailActivity::class.java)
                intent.putExtra("key_current_image_url", url)
                intent.putStringArrayListExtra("key_all_image_url", images)
                intent.putExtra("key_hide_pagination", true)
                context.startActivity(intent)
            }
        }
        // Reading src from XML here also starts its load, since the src setter loads immediately.
        loadAttributes(context, attributeSet, 0)
    }

    constructor (context: Context, attributeSet: AttributeSet, defStyleAttr : Int) : super(context, attributeSet, defStyleAttr) {
        setOnClickListener {
            val url = src
            url?.let {
                val images = arrayListOf<String>()
                images.add(url)
                val intent = Intent(context, ImageDetailActivity::class.java)
                intent.putExtra("key_current_image_url", url)
                intent.putStringArrayListExtra("key_all_image_url",images)
                intent.putExtra("key_hide_pagination", true)
                context.startActivity(intent)
            }
        }
        loadAttributes(context, attributeSet, defStyleAttr)
    }
    
    fun loadAttributes(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.CommentImageView, defStyleAttr, 0)
        // When the attribute is absent, this is null, and the setter then clears the target
        // instead of loading.
        src = array.getString(0)
        array.recycle()
    }
    
    // Whether the view is on screen, with its bounds extended vertically by 30dp
    fun isNearViewport() : Boolean {
        val rect = Rect()
        getGlobalVisibleRect(rect)
        val w = AndroidUtils.getScreenWidth(context.applicationContext)
        val h = AndroidUtils.getScreenHeight(context.applicationContext)
        val winRect = Rect(0, 0, w, h)

        // The 30dp margin counts views just above or below the screen as visible. For example,
        // with 90px for 30dp, a view spanning 2000 to 2300 on a 1920px screen becomes 1910 to 2390
        // and so intersects.
        val top = context.resources.getDimensionPixelOffset(R.dimen.dp_30)
        rect.top -= top
        rect.bottom += top
        return rect.intersect(winRect)
    }

    fun updateImage() {
        // Far from the screen, only the shown drawable is removed and resourceDrawable stays. Near
        // the screen, the drawable is restored only when it differs from the one already shown.
        if (isNearViewport()) {
            // Non-bitmap resources such as GIFs are restored as they are.
            if (drawable != resourceDrawable) {
                val r = resourceDrawable
                if (r is BitmapDrawable) {
                    val bmp = r.bitmap
                    // A recycled bitmap can no longer be drawn, so the image is requested again
                    // from src, and onResourceReady then replaces resourceDrawable.
                    if (bmp.isRecycled) {
                        Glide
                            .with(context as Activity)
                            .load(src)
                            .into(target)
                    } else {
                        setImageDrawable(resourceDrawable)
                    }
                } else if (r != null) {
                    setImageDrawable(r)
                }
            }
        } else {
            if (drawable != null) {
                setImageDrawable(null)
            }
        }
    }

    fun clear() {
        // Setting src to null first clears the Glide target, which cancels any pending load before
        // the drawables are dropped.
        src = null
        setImageDrawable(null)
        resourceDrawable = null
    }
    
    // Sizes loaded images to at most half the screen width and caches the size per url
    class DrawCustomTarget (imageView: CommentImageView) : CustomTarget<Drawable>() {
        /**
         * The target holds the view weakly, so a pending load does not keep a discarded view
         * alive. Each callback checks that the view still exists.
         */
        private val imageRef = WeakReference(imageView)
        
        /**
         * The target keeps its own copy of the url, which setSrc2 overwrites before every load.
         */
        private var src : String ?= imageView.src
        
        override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
            imageRef.get()?.resourceDrawable = resource

            // A size cached for this url is reused as is, so repeated loads of the same url get
            // the same layout size.
            val scale = src?.let { ImageSizeCache.getInstance().getSize(it) }
            val size = scale ?: let {
                val newSize = Point()
                val w = AndroidUtils.getScreenWidth(CommunityApplication.getInstance())
                val limit = w / 2
                // Example: on a 1080px wide screen the limit is 540. A 1620x900 image gives a
                // ratio of 3.0 and a size of 540x300, while a 400x300 image keeps its own size.
                if (resource.intrinsicWidth >= limit) {
                    val ratio = resource.intrinsicWidth.toFloat() / limit
                    newSize.x = (resource.intrinsicWidth / ratio).roundToInt()
                    newSize.y = (resource.intrinsicHeight / ratio).roundToInt()
                } else {
                    newSize.x = resource.intrinsicWidth
                    newSize.y = resource.intrinsicHeight
                }

                src?.let more@{
                    // A zero width or height is not cached, so a later load computes the size
                    // again.
                    if (newSize.x == 0 || newSize.y == 0) {
                        return@more
                    }
                    ImageSizeCache.getInstance().putSize(it, newSize)
                }
                return@let newSize
            }

            imageRef.get()?.also { view ->
                view.layoutParams?.let { lp ->
                    lp.width = size.x
                    lp.height = size.y
                }

                val rect = Rect(0, 0, size.x, size.y)
                // Bounds match the layout size so requestLayout sees no difference; the changed
                // layout params are applied by requestLayoutNow below.
                resource.bounds = rect
                val gif = resource
                if (gif is GifDrawable) {
                    // A loop count of -1 makes the GIF loop forever.
                    gif.setLoopCount(-1)
                    gif.start()
                }
                view.setImageDrawable(resource)
                view.requestLayoutNow()
            }
        }

        fun setSrc2(src: String?) {
            this.src = src
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Glide is releasing the resource, so the view forgets it and updateImage will not
            // restore a drawable that is no longer valid.
            imageRef.get()?.let { view ->
                view.resourceDrawable = null
                view.setImageDrawable(placeholder)
            }
        }

    }
    
    private fun requestLayoutNow() {
        super.requestLayout()
    }

    // Only relayout when the layout size differs from the drawable bounds by more than 5px
    override fun requestLayout() {
        // Without a parent there is nothing to lay out, so the request is dropped.
        if (parent == null) {
            return
        }

        resourceDrawable?.let {
            // Example: a layout width of 540 against a bounds width of 543 gives a delta of 3,
            // which is within the 5px tolerance, so no layout is requested.
            val wDelta = abs(layoutParams.width - (it.bounds?.width() ?: 0))

            val h =
                resourceDrawable?.let { d ->
                    d.bounds?.let { b ->
                        b.height()
                    }
                } ?: 0
            val hDelta = abs(layoutParams.height - h)
            if (wDelta > 5 || hDelta > 5) {
                // If no image has been loaded, every layout request passes through.
                super.requestLayout()
            }
        } ?: super.requestLayout()

    }
}

/*
 * Draws a wrapped drawable inside padding, with a blurred and offset shadow behind it whose color,
 * offset and radius come from a style resource. The constructor reads those attributes once and
 * forwards the wrapped drawable's invalidation and scheduling requests to this drawable. On each
 * draw, the content is rendered into a scratch bitmap. Its alpha mask is then blurred into a layer
 * bitmap at the offset position, the content is copied on top, and the layer is drawn to the
 * target canvas. Alpha, color filter, state and level calls pass through to the wrapped drawable,
 * and alpha also scales the shadow.
 */
package com.ixlalor.community.library.drawable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.ixlalor.community.library.R
import kotlin.math.ceil
import kotlin.math.roundToInt

class ShadowDrawable : Drawable {
    private val wrappedDrawable: Drawable
    /**
     * Layer bitmap kept across draws and replaced only when a layer outgrows it, so it can be
     * larger than the current layer.
     */
    private var shadowBitmap: Bitmap? = null
    private var shadowCanvas: Canvas? = null
    private var paddingBottom: Int = 0
    private var paddingRight: Int = 0
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0
    private val shadowPaint = Paint()
    private val insetBounds = Rect()
    private val drawRect = Rect()
    private val shadowBounds = Rect()
    private val offsetShadowBounds = Rect()
    private val blurPaint = Paint()
    private val sourceRect = Rect()
    private val layerBounds = Rect()
    private var shadowColor: Int = 0
    private var shadowDx: Int = 0
    private var shadowDy: Int = 0
    private var shadowRadius: Float = 0.toFloat()
    /**
     * Shadow radius rounded up to whole pixels and used to pad the shadow area so the blur spread
     * fits; for example, a radius of 2.3 gives 3.
     */
    private var blurRadius: Int = 0

    constructor(context: Context, drawableResId: Int, styleResId: Int) : this(
        context,
        context.resources.getDrawable(drawableResId, context.theme),
        styleResId
    )

    constructor(context: Context, wrappedDrawable: Drawable, styleResId: Int) {
        this.wrappedDrawable = wrappedDrawable
        // Forwards redraw and animation requests from the wrapped drawable, so they reach whatever
        // holds this drawable.
        this.wrappedDrawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                invalidateSelf()
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
                scheduleSelf(what, time)
            }

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                unscheduleSelf(what)
            }
        }
        // A style id of 0 skips attribute reading, which leaves the shadow color, offsets and
        // radius at 0.
        if (styleResId != 0) {
            val array = context.obtainStyledAttributes(styleResId, R.styleable.ShadowDrawable)
            shadowColor = array.getColor(R.styleable.ShadowDrawable_android_shadowColor, 0)
            shadowDx = array.getFloat(R.styleable.ShadowDrawable_android_shadowDx, 0f).roundToInt()
            shadowDy = array.getFloat(R.styleable.ShadowDrawable_android_shadowDy, 0f).roundToInt()
            shadowRadius = array.getFloat(R.styleable.ShadowDrawable_android_shadowRadius, 0f)
            // A negative radius is clamped to 0, which also makes blurRadius 0.
            if (shadowRadius < 0)
                shadowRadius = 0f
            blurRadius = ceil(shadowRadius).toInt()
            val alpha = Color.alpha(shadowColor)
            // BlurMaskFilter needs a positive radius, so the blur is configured only then and only
            // for a visible color; otherwise the blur paint's alpha of 0 makes draw skip the
            // shadow pass.
            if (shadowRadius > 0 && alpha > 0) {
                val filter = BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL)
                blurPaint.color = shadowColor
                blurPaint.alpha = alpha
                blurPaint.maskFilter = filter
            } else {
                blurPaint.alpha = 0
            }
            array.recycle()
        }
        blurPaint.isAntiAlias = true
        blurPaint.isFilterBitmap = true
        shadowPaint.isAntiAlias = true
        shadowPaint.isFilterBitmap = true
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        // The content area is the bounds minus the padding; an empty or inverted area draws
        // nothing.
        insetBounds.set(bounds.left + paddingLeft, bounds.top + paddingTop, bounds.right - paddingRight, bounds.bottom - paddingBottom)
        if (insetBounds.width() <= 0 || insetBounds.height() <= 0)
            return
        // With nothing to shadow, the content is drawn straight to the canvas without any
        // offscreen bitmaps.
        if (blurPaint.alpha == 0) {
            wrappedDrawable.bounds = insetBounds
            wrappedDrawable.draw(canvas)
            return
        }
        var bitmap: Bitmap
        var sourceCanvas: Canvas
        // Small content reuses a per-thread 640x640 scratch bitmap; larger content gets its own.
        if (insetBounds.width() > 640 || insetBounds.height() > 640) {
            bitmap = Bitmap.createBitmap(insetBounds.width(), insetBounds.height(), Bitmap.Config.ARGB_8888)
            sourceCanvas = Canvas(bitmap)
        } else {
            // The cached bitmap still holds the previous draw, so it is cleared first; only its
            // top-left content region is read later.
            if (bitmapCache.get() != null) {
                bitmapCache.get()?.eraseColor(Color.TRANSPARENT)
            } else {
                bitmapCache.set(Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888))
                canvasCache.set(Canvas(bitmapCache.get()!!))
            }
            bitmap = bitmapCache.get()!!
            sourceCanvas = canvasCache.get()!!
        }
        // Drawing the content at the origin lets a sourceRect of (0,0,width,height) select exactly
        // that content.
        wrappedDrawable.setBounds(0, 0, insetBounds.width(), insetBounds.height())
        wrappedDrawable.draw(sourceCanvas)
        // shadowBounds is the content rectangle moved by the offset, and the padded copy grows by
        // blurRadius on every side; content at 10,10-110,60 with dx 4, dy 6 and blurRadius 3 gives
        // 14,16-114,66 and 11,13-117,69.
        offsetShadowBounds.set(insetBounds)
        offsetShadowBounds.offset(shadowDx, shadowDy)
        shadowBounds.set(offsetShadowBounds)
        offsetShadowBounds.inset(-blurRadius, -blurRadius)
        // The layer covers the bounds, the content and the padded shadow, so nothing drawn falls
        // outside it; with bounds of 0,0-120,70 in the example above, the layer stays 0,0-120,70.
        layerBounds.set(bounds)
        layerBounds.union(insetBounds)
        layerBounds.union(offsetShadowBounds)

        if (shadowBitmap == null || layerBounds.width() > shadowBitmap!!.width || layerBounds.height() > shadowBitmap!!.height) {
            shadowBitmap = Bitmap.createBitmap(layerBounds.width(), layerBounds.height(), Bitmap.Config.ARGB_8888)
            shadowCanvas = Canvas(shadowBitmap!!)
        } else {
            shadowBitmap!!.eraseColor(Color.TRANSPARENT)
        }
        sourceRect.set(0, 0, insetBounds.width(), insetBounds.height())
        drawRect.set(shadowBounds)
        // Canvas coordinates are shifted into the layer bitmap, whose origin sits at layerBounds'
        // left and top.
        drawRect.offset(-layerBounds.left, -layerBounds.top)
        // The alpha mask drawn with blurPaint takes the shadow color and is blurred at the offset
        // position.
        shadowCanvas!!.drawBitmap(bitmap.extractAlpha(), sourceRect, drawRect, blurPaint)
        drawRect.set(insetBounds)
        drawRect.offset(-layerBounds.left, -layerBounds.top)
        // Content is drawn after the shadow so that it sits on top, at its unshifted position.
        shadowCanvas!!.drawBitmap(bitmap, sourceRect, drawRect, shadowPaint)

        // Only the layer-sized top-left part of a possibly larger cached bitmap is copied back to
        // layerBounds.
        sourceRect.set(0, 0, layerBounds.width(), layerBounds.height())
        drawRect.set(layerBounds)
        canvas.drawBitmap(shadowBitmap!!, sourceRect, drawRect, shadowPaint)
    }

    override fun getAlpha(): Int {
        return wrappedDrawable.alpha
    }

    override fun getColorFilter(): ColorFilter? {
        return wrappedDrawable.colorFilter
    }

    /**
     * Intrinsic sizes include the padding, so layouts reserve room for the inset.
     */
    override fun getIntrinsicHeight(): Int {
        return wrappedDrawable.intrinsicHeight + paddingTop + paddingBottom
    }

    override fun getIntrinsicWidth(): Int {
        return wrappedDrawable.intrinsicWidth + paddingLeft + paddingRight
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getState(): IntArray {
        return wrappedDrawable.state
    }

    override fun isStateful(): Boolean {
        return wrappedDrawable.isStateful
    }

    override fun onLevelChange(level: Int): Boolean {
        return wrappedDrawable.setLevel(level)
    }

    override fun setAlpha(alpha: Int) {
        wrappedDrawable.alpha = alpha
        // Shadow alpha is the requested alpha scaled by the style color's alpha; 128 with a color
        // alpha of 200 gives 128*200/255 ≈ 100.4, which rounds to 100, and an alpha of 0 turns off
        // the shadow pass in draw.
        blurPaint.alpha = (alpha.toFloat() * (Color.alpha(shadowColor).toFloat() / 255f)).roundToInt()
    }

    override fun setAutoMirrored(mirrored: Boolean) {
        wrappedDrawable.isAutoMirrored = mirrored
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        wrappedDrawable.colorFilter = colorFilter
    }

    override fun setState(stateSet: IntArray): Boolean {
        return wrappedDrawable.setState(stateSet)
    }

    companion object {
        /**
         * Per-thread 640x640 scratch bitmap and its canvas, shared by every instance on that
         * thread and created together on the first small draw.
         */
        private val bitmapCache = ThreadLocal<Bitmap>()
        private val canvasCache = ThreadLocal<Canvas>()
    }
}

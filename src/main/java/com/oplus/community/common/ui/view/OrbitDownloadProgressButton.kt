/*
 * Draws a rounded button that is either a solid fill (state 0) or a progress bar (state 1) with
 * centred text whose colour switches where the bar's edge crosses it. Construction reads the
 * styled attributes, then builds the paints (which also set the range to 0..100, progress 0 and
 * state 0), then the animators. Each draw paints the background and then the text, and the text
 * step reuses the progress ratio that the background step just computed. setProgress updates the
 * label and the progress and starts a 500 ms animator that redraws each frame. Touches scale the
 * view to 0.9 and back, and instance state keeps progress, state and text.
 */
package com.oplus.community.common.ui.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.oplus.community.common.ui.R

/**
 * support orbit ui download progress button
 *
 */
class OrbitDownloadProgressButton(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Both paints are created only outside edit mode; onDraw skips drawing in edit mode, so
     * neither is read before it is set.
     */
    private lateinit var backgroundPaint: Paint
    private lateinit var textPaint: Paint
    /**
     * initPaints overwrites this with 100 during construction. drawBackground divides progress by
     * it, so a zero maximum gives an infinite or NaN ratio.
     */
    var maxProgress = 0 // 进度最大值
    var minProgress = 0 // 进度能达到的最小值
    private var progressColor = 0
    private var secondaryProgressColor = 0
    private var textColor = 0
    private var progressCoverColor = 0
    private var targetProgress // 最终进度值，现在实际进度会一直向最终进度靠拢
        = 0f
    /**
     * Written by drawBackground in state 1 and read by drawText in the same pass, so the
     * background must be drawn first.
     */
    private var progressRatio = 0f
    /**
     * A non-positive value is replaced by half the measured height, which gives a pill shape.
     */
    private var cornerRadius = 0f
    private val progressRect = RectF()
    private var progressGradient: LinearGradient? = null
    private var textGradient: LinearGradient? = null
    private var progressAnimator: ValueAnimator? = null
    var state: Int = 0
        set(value) {
        // Redraws only on a real change. States other than 0 and 1 draw neither background nor
        // text.
        if (field != value) {
            field = value
            invalidate()
        }
    } // 按钮状态
    private var text: CharSequence? = null // 进度条文本
    private var progress = -1f // 当前显示的进度值
    /**
     * Set on ACTION_DOWN and read on release to work out how long to delay the scale-up.
     */
    private var pressTime: Long = 0
    private val animDuration: Long = 200
    private lateinit var downAnimator: ObjectAnimator
    private lateinit var upAnimator: ObjectAnimator
    private val pressScale = 0.9f

    /**
     * The order matters: the colours must be read before drawing can use them, and initPaints
     * resets the range and state before the animators are built.
     */
    init {
        if (!isInEditMode) {
            // 初始化自定义属性
            readAttributes(context, attrs)
            initPaints()
            initAnimators()
        }
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    private fun drawBackground(canvas: Canvas) {
        //绘制圆角矩形
        if (cornerRadius == 0f) {
            // Computed once, on the first draw with a zero radius; later size changes keep this
            // value. For example, a measured height of 48 gives a radius of 24.
            cornerRadius = (measuredHeight / 2).toFloat()
        }
        //矩形四边各内缩2像素
        progressRect.left = 2f
        progressRect.top = 2f
        progressRect.right = (measuredWidth - 2).toFloat()
        progressRect.bottom = (measuredHeight - 2).toFloat()
        when (state) {
            0 -> {
                // Clearing the shader left by state 1 is needed, because a shader on the paint
                // would override the solid colour.
                if (backgroundPaint.shader != null) {
                    backgroundPaint.shader = null
                }
                backgroundPaint.color = progressColor
                canvas.drawRoundRect(
                    progressRect,
                    cornerRadius,
                    cornerRadius,
                    backgroundPaint
                )
            }

            1 -> {
                progressRatio = progress / (maxProgress + 0f)
                // The two stops sit 0.001 apart, so CLAMP makes a hard edge. For example, progress
                // 40 of 100 gives a ratio of 0.4, so the left 40% of the width is progressColor
                // and the rest is secondaryProgressColor.
                progressGradient = LinearGradient(
                    0f, 0f, measuredWidth.toFloat(), 0f, intArrayOf(
                        progressColor,
                        secondaryProgressColor
                    ), floatArrayOf(progressRatio, 0.001f + progressRatio), Shader.TileMode.CLAMP
                )
                backgroundPaint.color = progressColor
                backgroundPaint.shader = progressGradient
                canvas.drawRoundRect(
                    progressRect,
                    cornerRadius,
                    cornerRadius,
                    backgroundPaint
                )
            }
        }
    }

    /**
     * 绘制不同状态时的文本
     *
     * @param canvas 画布
     */
    private fun drawText(canvas: Canvas) {
        val centerY = (canvas.height / 2).toFloat()
        // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyphs are centred vertically. For example, ascent -46 and descent 12
        // give a baseline at centerY + 17.
        val y = centerY - (textPaint.descent() / 2 + textPaint.ascent() / 2)

        // A null text is stored as an empty string, so measureText and drawText always get a
        // value.
        if (text == null) {
            text = ""
        }
        val textWidth = textPaint.measureText(text.toString())

        when (state) {
            0 -> {
                textPaint.shader = null
                textPaint.color = progressCoverColor
                canvas.drawText(
                    text.toString(),
                    (measuredWidth - textWidth) / 2,
                    y,
                    textPaint
                )
            }

            1 -> {
                val progressPos = measuredWidth * progressRatio
                val limitLeft = measuredWidth / 2 - textWidth / 2
                val limitRight = measuredWidth / 2 + textWidth / 2
                // For example, with width 400, text width 100 and ratio 0.5: progressPos is 200,
                // the limits are 150 and 250, and gradientPos is 0.5, so the left half of the text
                // is progressCoverColor. The halving of measuredWidth here uses integer division.
                val gradientPos = (progressPos - limitLeft) / textWidth
                when {
                    // If the bar has not reached the text, all of the text is drawn in textColor.
                    progressPos <= limitLeft -> {
                        textPaint.shader = null
                        textPaint.color = textColor
                    }

                    progressPos > limitLeft && progressPos <= limitRight -> {
                        // The gradient spans exactly the text's horizontal bounds, so gradientPos
                        // is a fraction of the text width.
                        textGradient = LinearGradient(
                            (measuredWidth - textWidth) / 2,
                            0f,
                            (measuredWidth + textWidth) / 2,
                            0f,
                            intArrayOf(progressCoverColor, textColor),
                            floatArrayOf(
                                gradientPos,
                                0.001f + gradientPos
                            ), Shader.TileMode.CLAMP
                        )
                        textPaint.color = textColor
                        textPaint.shader = textGradient
                    }

                    else -> {
                        // Once the bar has passed the whole text, all of the text takes the cover
                        // colour.
                        textPaint.shader = null
                        textPaint.color = progressCoverColor
                    }
                }
                canvas.drawText(
                    text.toString(),
                    (measuredWidth - textWidth) / 2,
                    y,
                    textPaint
                )
            }
        }
    }

    /**
     * 绘制View内容
     *
     * @param canvas 画布
     */
    private fun drawContent(canvas: Canvas) {
        drawBackground(canvas)
        drawText(canvas)
    }

    /**
     * 初始化画笔
     */
    private fun initPaints() {
        // The state setter does not invalidate when the state is already 0, so invalidate is
        // called explicitly at the end.
        maxProgress = 100
        minProgress = 0
        progress = 0f
        backgroundPaint = Paint()
        backgroundPaint.apply {
            isAntiAlias = true
        }
        backgroundPaint.style = Paint.Style.FILL
        textPaint = Paint()
        textPaint.apply {
            isAntiAlias = true
        }
        textPaint.apply {
            // The text size is a fixed 50 px and is not read from the attributes.
            textSize = 50f
        }
        state = 0
        invalidate()
    }

    /**
     * 读取属性
     *
     * @param attrs [AttributeSet]
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.OrbitDownloadProgressButton
        )
        // Falls back to the shared primary colour when the attribute is absent.
        progressColor = attributes.getColor(
            R.styleable.OrbitDownloadProgressButton_progressColor,
            context.getColor(com.oplus.community.resources.R.color.color_primary)
        )
        secondaryProgressColor = attributes.getColor(
            R.styleable.OrbitDownloadProgressButton_secondaryProgressColor,
            Color.LTGRAY
        )
        cornerRadius = attributes.getDimension(
            R.styleable.OrbitDownloadProgressButton_radius,
            -1f
        )
        // During construction the view has not been measured, so measuredHeight is 0 here. The
        // radius then becomes 0, and drawBackground resolves it on the first draw.
        if (cornerRadius <= 0) {
            cornerRadius = (measuredHeight / 2).toFloat()
        }
        textColor = attributes.getColor(
            R.styleable.OrbitDownloadProgressButton_progressTextColor,
            progressColor
        )
        progressCoverColor = attributes.getColor(
            R.styleable.OrbitDownloadProgressButton_progressCoverColor,
            Color.WHITE
        )
        // Recycling is done only after every attribute has been read.
        attributes.recycle()
    }

    /**
     * 初始化动画
     */
    private fun initAnimators() {
        // On each frame, progress moves by the remaining gap to targetProgress times the animated
        // fraction. For example, progress 20, target 60 and fraction 0.5 give progress 40.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(500)
        progressAnimator?.addUpdateListener { animation ->
            progress += (targetProgress - progress) * (animation.animatedValue as Float)
            invalidate()
        }
        // The "scaleX" and "scaleY" names are resolved to the View's setScaleX and setScaleY. Both
        // axes shrink together from 1.0 to 0.9 over 200 ms.
        downAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat("scaleX", 1.0f, pressScale),
            PropertyValuesHolder.ofFloat("scaleY", 1.0f, pressScale)
        )
        downAnimator.duration = animDuration

        upAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
            PropertyValuesHolder.ofFloat("scaleX", pressScale, 1.0f),
            PropertyValuesHolder.ofFloat("scaleY", pressScale, 1.0f))
        upAnimator.duration = animDuration
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Both release and cancel start the scale-up, so the button does not stay shrunk when
            // a gesture is aborted.
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                val diff = System.currentTimeMillis() - pressTime
                // Example: releasing 120 ms after the down event delays the scale-up by 80 ms.
                // Presses held longer than 200 ms scale back at once.
                if (diff > animDuration) {
                    upAnimator.startDelay = 0
                    upAnimator.start()
                } else {
                    upAnimator.startDelay = animDuration - diff
                    upAnimator.start()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                downAnimator.start()
                pressTime = System.currentTimeMillis()
            }
        }
        // The scaling is only visual. Every event still goes through the normal View dispatch and
        // its result.
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returns textColor, the same field that setProgressColor writes, not the bar's progressColor.
     */
    fun getProgressColor(): Int {
        return textColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Outside edit mode only, because the paints do not exist in the layout preview.
        if (!isInEditMode) {
            drawContent(canvas)
        }
    }

    override fun onRestoreInstanceState(savedState: Parcelable) {
        val savedState = savedState as SavedState
        super.onRestoreInstanceState(savedState.superState)
        state = savedState.getState2()
        // Progress was saved as an Int, so its fraction is lost on restore; for example, 42.7
        // comes back as 42. Assigning the state goes through the setter and redraws if it changed.
        progress = savedState.progress.toFloat()
        text = savedState.getText()
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SavedState(
            superState, progress.toInt(), state,
            text.toString()
        )
        return savedState
    }

    /**
     * 设置进度文本信息
     *
     * @param text
     */
    fun setButtonText(text: CharSequence?) {
        this.text = text
        invalidate()
    }

    /**
     * 设置当前按钮文字
     */
    fun setCurrentText(text: CharSequence?) {
        // This has the same effect as setButtonText(CharSequence).
        this.text = text
        invalidate()
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    fun setProgress(progress: Float) {
        // None of the branches changes state, so the bar is visible only when state is already 1.
        // Below the minimum, only progress is reset to 0; the text and the target are left
        // unchanged.
        when {
            progress < minProgress -> this.progress = 0f
            progress > maxProgress -> {
                text = resources.getString(com.oplus.community.common.ui.R.string.progress_text, progress.toInt())
                invalidate()
                // Above the maximum, the label shows the value that was passed in, for example
                // 150, but progress is pinned to 100 whatever maxProgress is.
                this.progress = 100f
            }

            else -> {
                // For example, setProgress(37.9f) formats the label with 37 and sets both progress
                // and targetProgress to 37.9.
                text = resources.getString(com.oplus.community.common.ui.R.string.progress_text, progress.toInt())
                targetProgress = progress
                this.progress = progress
                // Calling start on a running animator restarts it from the beginning, so rapid
                // updates keep extending the redraw frames.
                if (progressAnimator?.isRunning == true) {
                    progressAnimator?.resume()
                    progressAnimator?.start()
                    return
                }
                progressAnimator?.start()
            }
        }
    }

    fun setProgressColor(@ColorInt progressColor: Int) {
        // This sets only the text colour, not the bar fill, and does not invalidate, so the change
        // shows at the next redraw.
        this.textColor = progressColor
    }

    class SavedState : BaseSavedState {
        val progress: Int
        private val state: Int
        private val currentText: String?

        constructor(superState: Parcelable?, progress: Int, state: Int, text: String?) : super(
            superState
        ) {
            this.progress = progress
            this.state = state
            currentText = text
        }

        /**
         * Fields must be read in the same order that writeToParcel writes them: progress, state,
         * then text.
         */
        private constructor(inParcel: Parcel) : super(inParcel) {
            progress = inParcel.readInt()
            state = inParcel.readInt()
            currentText = inParcel.readString()
        }

        fun getState2(): Int {
            return state
        }

        fun getText(): String? {
            return currentText
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(progress)
            out.writeInt(state)
            out.writeString(currentText)
        }

        /**
         * The framework reads the static CREATOR field to rebuild this state from a parcel.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(`in`: Parcel): SavedState {
                return SavedState(`in`)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun setButtonText(textId: Int) {
        // An unknown resource id makes getString throw Resources.NotFoundException.
        text = resources.getString(textId)
        invalidate()
    }

    companion object
}

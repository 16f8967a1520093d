/*
 * A text view that paints a solid bar along its bottom edge, on top of the normal text. Its color
 * and height come from XML attributes. The bottom padding is enlarged by the bar height so text
 * does not sit under it.
 */
package com.ixlalor.store.base.home.component.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.ixlalor.store.base.home.component.R

class UnderlineTextView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : AppCompatTextView(context, attrs, defStyle) {


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnderlineTextView)
        // The default is white (-1). onDraw treats that value as "use the text color", so an
        // explicit white underline cannot be drawn.
        val color = typedArray.getColor(R.styleable.UnderlineTextView_underline_color, -0x1)
        val height = typedArray.getDimension(R.styleable.UnderlineTextView_underline_height, 3f)
        underLineColor = color
        // The height is cut to whole pixels. It only reaches the padding on the next setPadding
        // call.
        underlineHeight = height.toInt()
        typedArray.recycle()
    }

    private val paint = Paint()

    var underLineColor: Int = 0

    var underlineHeight: Int = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.isAntiAlias = true
        // 0xFFFFFFFF.toInt() equals -1, the same value as the default read in the constructor.
        paint.color = if (underLineColor != 0xFFFFFFFF.toInt()) underLineColor else currentTextColor
        // 只画下划线
        canvas.drawRect(
            0f,
            (height - underlineHeight).toFloat(),
            width.toFloat(), height.toFloat(), paint
        )
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Each call adds the current underlineHeight to whatever bottom value it is given.
        super.setPadding(left, top, right, bottom + underlineHeight)
    }
}

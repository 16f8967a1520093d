/*
 * Draws list markers for a list item: a number for ordered entries and a dot for the others, each
 * shifted by its nesting level. setLiInfos sets visibility, stores the list, and requests a layout
 * and redraw when the list changes. onMeasure makes the view one text line tall and as wide as one
 * entry's indent plus one indentUnit. onDraw walks the displayed entries and paints each marker at
 * its level offset.
 */
package com.oplus.community.circle.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.oplus.community.circle.R
import dimens.ListDimens
import ui.ViewUtils
import util.DisplayUtils
import kw.j_2
import richtext.ListElement.LiInfo
import sv.s_2
import kotlin.math.abs

class LiSymbolView(context: Context, attrs: AttributeSet):View(context,attrs){

    private var liInfos : List<LiInfo>? = null

    private val textPaint = TextPaint().apply {
        color = context.getColor(R.color.coui_common_primary_color)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textSize = DisplayUtils.spToPx(context,14f)
    }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotSize = ListDimens.dotRadius()
    private val dotMargin = ListDimens.dotMargin()


    // indent for the item's level, limited to 0..2 steps
    private fun getNumberWidth(liInfo: LiInfo? = liInfos?.let { s_2.t0(it) }): Int{
        // With no argument, the entry returned by s_2.t0 for the current list is used. A null
        // entry or null list gives 0. The count is multiplied by indentUnit, so the result is a
        // whole number of indent steps.
        return liInfo?.let{
            val count = j_2.d(j_2.i(it.level() - 1, 2), 0)
            count * ListDimens.indentUnit()
        }?:0

    }


    override fun onDraw(canvas: Canvas) {
        liInfos?.let{ infos ->
            infos.filter { it.isDisplayed() }.forEach {
                if(it.isOrdered()){
                    // text
                    textPaint.textAlign = if(ViewUtils.isRtl(this)) Paint.Align.RIGHT else Paint.Align.LEFT
                    // In right-to-left layouts one indentUnit is added to x, so the right-aligned
                    // text ends inside its indent cell. Using the absolute ascent as the baseline
                    // puts the top of the text at y 0.
                    canvas.drawText(
                        if(ViewUtils.isRtl(this)) ".${it.number()}" else "${it.number()}.",
                        (getNumberWidth(it) + if(ViewUtils.isRtl(this)) ListDimens.indentUnit() else 0).toFloat(),
                        abs(textPaint.fontMetrics.ascent),
                        textPaint
                    )
                }else{
                    // The dot's left edge sits dotMargin past the indent. Its center y is half the
                    // text line height, so it lines up with numbered rows.
                    canvas.drawCircle(
                        getNumberWidth(it).toFloat() + dotMargin + dotSize,
                        (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top) / 2,
                        dotSize.toFloat(),
                        dotPaint
                    )
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        liInfos?.let {
            if(it.isNotEmpty() && !it.any { it.isDisplayed() }){
                // no display items, do nothing
            }
            //text
            val textHeight = textPaint.fontMetrics.bottom - textPaint.fontMetrics.top
            // For example, an entry one indent step deep with a 20 px indentUnit measures 40 px
            // wide.
            setMeasuredDimension(
                View.resolveSizeAndState(getNumberWidth() + ListDimens.indentUnit(),widthMeasureSpec,0),
                View.resolveSizeAndState(textHeight.toInt(),heightMeasureSpec,0)
            )
        }?:let { super.onMeasure(widthMeasureSpec, heightMeasureSpec) }
    }

    fun setLiInfos(liInfos: List<LiInfo>?){
        // Visibility is set on every call, even when the list is unchanged; a null or empty list
        // hides the view.
        visibility = if(liInfos?.isNotEmpty() == true) VISIBLE else GONE
        if(this.liInfos != liInfos){
            this.liInfos = liInfos
            // A null list skips the layout and redraw, since the view is already GONE.
            liInfos?.let {
                requestLayout()
                invalidate()
            }
        }
    }

    private companion object
}

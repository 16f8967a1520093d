/*
 * Turns layout constraints into ones whose minimum height fits a requested number of text lines. A
 * measurer lays out a one-line and a two-line sample paragraph once to learn the first line's
 * height and the height of each further line, then reuses these on every call. The companion's
 * obtain reuses the passed measurer, or a single cached one, while layout direction, resolved
 * style, density value and font resolver match, and builds a replacement otherwise.
 */
package com.dalreren.perftest

import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * 文本高度测量器
 * 负责计算文本在指定约束下的最小行数对应的高度
 */
class TextHeightMeasurer(
    val layoutDirection: LayoutDirection,
    val inputTextStyle: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.Resolver
) {
    private val resolvedTextStyle = resolveDefaults(inputTextStyle, layoutDirection)
    /**
     * NaN means not yet measured; both values are filled together on the first measureHeight call
     * and kept, since every input they depend on is a val.
     */
    private var firstLineHeight = Float.NaN
    private var extraLineHeight = Float.NaN

    /**
     * 根据最小行数计算文本高度约束
     * @param inConstraints 原始约束条件
     * @param minLines 最小行数
     * @return 调整后的约束条件
     */
    fun measureHeight(inConstraints: Constraints, minLines: Int): Constraints {
        if (firstLineHeight.isNaN() || extraLineHeight.isNaN()) {
            // 测量首行文本高度
            val paragraph = Paragraph(
                DividerStrings.divider,
                resolvedTextStyle,
                Constraints(),
                density,
                fontFamilyResolver,
                maxLines = 1,
                overflow = TextOverflow.Clip
            )
            firstLineHeight = paragraph.height
            
            // 测量双行文本高度，计算每行额外增加的高度
            val paragraph2Line = Paragraph(
                DividerStrings.doubleDivider,
                resolvedTextStyle,
                Constraints(),
                density,
                fontFamilyResolver,
                maxLines = 2,
                overflow = TextOverflow.Clip
            )
            // For example, one line at 20 px and two lines at 38 px give 18 px per additional
            // line.
            extraLineHeight = paragraph2Line.height - firstLineHeight
        }

        // 计算最终的最小高度
        val minHeight = if (minLines == 1) {
            inConstraints.minHeight
        } else {
            val heightToRemove = firstLineHeight + extraLineHeight * (minLines - 1)
            val height = CollectionUtils.clampMax(
                CollectionUtils.clampMin(Math.round(heightToRemove), 0), inConstraints.maxHeight
            )
            height
        }

        return Constraints(
            inConstraints.minWidth, inConstraints.maxWidth, minHeight, inConstraints.maxHeight
        )
    }

    /**
     * 缓存 TextHeightMeasurer 实例
     */
    companion object TextHeightMeasurerFactory {
       /**
        * One cached measurer shared by every obtain caller.
        */
       private var instance: TextHeightMeasurer? = null

        fun obtain(
            minMaxUtil: TextHeightMeasurer?,
            layoutDirection: LayoutDirection,
            paramStyle: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): TextHeightMeasurer {
            // Styles are compared after resolveDefaults because inputTextStyle holds an already
            // resolved style when the measurer is built below.
            if (minMaxUtil == null || layoutDirection != minMaxUtil.layoutDirection || resolveDefaults(
                    paramStyle, layoutDirection
                ) != minMaxUtil.inputTextStyle || density.density != minMaxUtil.density.density || fontFamilyResolver !== minMaxUtil.fontFamilyResolver
            ) {
                if (instance != null && layoutDirection == instance!!.layoutDirection && resolveDefaults(
                        paramStyle, layoutDirection
                    ) == instance!!.inputTextStyle && density.density == instance!!.density.density && fontFamilyResolver === instance!!.fontFamilyResolver
                ) {
                    return instance!!
                } else {
                    // A new Density is built from the density and fontScale values rather than
                    // keeping the caller's object.
                    instance = TextHeightMeasurer(layoutDirection, resolveDefaults(paramStyle, layoutDirection), Density(density.density,  density.fontScale), fontFamilyResolver)
                    return instance!!
                }
            } else {
                return minMaxUtil
            }
        }
    }
}

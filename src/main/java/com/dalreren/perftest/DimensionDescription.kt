/*
 * Turns either a Dp value or a symbol string into the returned element, preferring the value. When
 * both are missing it logs an error and falls back to "wrap".
 */
package com.dalreren.perftest

import android.util.Log
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.core.parser.b

/**
 * 维度描述类，用于描述约束中的维度信息
 * @property value 实际值，使用 Dp 表示
 * @property symbol 符号表示，如 "wrap"
 * @property debugName 调试名称，用于日志记录
 */
class DimensionDescription(
    private var value: Dp?,
    private var symbol: String?,
    private val debugName: String
) {
    /**
     * 将维度描述转换为约束值
     * @return 返回约束值，可能是具体的 Dp 数值，也可能是符号表示
     */
    fun toDimensionValue(): b {
        // Copying the mutable properties to locals lets the null checks smart-cast them.
        val dimension = value
        val currentSymbol = symbol
        return when {
            dimension != null -> NumberElement(dimension.value)
            currentSymbol != null -> StringElement.create(currentSymbol)
            else -> {
                Log.e("CCL", "DimensionDescription: Null value & symbol for $debugName. Using WrapContent.")
                StringElement.create("wrap")
            }
        }
    }
    /**
     * True exactly when toDimensionValue would take the logged "wrap" fallback.
     */
    val isUnspecified: Boolean
        get() = value == null && symbol == null
}

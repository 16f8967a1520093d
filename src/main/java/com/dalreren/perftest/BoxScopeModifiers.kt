package com.dalreren.perftest

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * 提供对齐和尺寸匹配的 Modifier 作用域。
 */
interface BoxScopeModifiers {
    /**
     * 将组件的尺寸设置为与父组件相同。
     */
    fun Modifier.matchParentSize(): Modifier

    /**
     * 将组件在父容器中的对齐方式设置为指定值。
     *
     * @param alignment 子组件的对齐方式。
     */
    fun Modifier.align(alignment: Alignment): Modifier
}

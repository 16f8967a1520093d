package com.dalreren.perftest

import androidx.compose.animation.core.Animatable
import androidx.compose.ui.unit.Dp

/*
 * Dp 相关动画规格与动画执行器。
 */

val fadeSpec = TimedAnimationSpec<Dp>(
    durationMillis = 120,
    easing = Easings.defaultEasing()
)

/**
 * slideSpec and expandSpec share one curve; slideSpec lasts 150 ms, expandSpec 120 ms.
 */
val slideSpec = TimedAnimationSpec<Dp>(
    durationMillis = 150,
    easing = CurveEasing(0.4f, 0f, 0.6f, 1f)
)

val expandSpec = TimedAnimationSpec<Dp>(
    durationMillis = 120,
    easing = CurveEasing(0.4f, 0f, 0.6f, 1f)
)

/**
 * 将当前动画从 Dp 值过渡到目标值。
 *
 * @param target 目标 Dp（dp 标量）
 * @param from 起始状态（可空）
 * @param to 目标状态（可空）
 * 优先按 [to] 取动画规格，否则按 [from]；取不到规格时直接设置。
 */
suspend fun Animatable<Dp, *>.animateDpTarget(target: Float, from: TransitionEndpoint?, to: TransitionEndpoint?) {
    // to takes priority over from. When both are null, or no spec is found, the value jumps to
    // target with no animation.
    val spec = if (to != null) {
        TransitionSpecs.specTo(to)
    } else if (from != null) {
        TransitionSpecs.specFrom(from)
    } else {
        null
    }

    if (spec != null) {
        // target is a raw dp number, so 8f animates to 8.dp.
        this.animateTo(Dp(target), spec)
    } else {
        this.snapTo(Dp(target))
    }
}

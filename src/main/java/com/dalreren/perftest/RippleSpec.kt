/*
 * Chooses ripple enter and exit animation specs by interaction type and builds the ripple modifier
 * node by forwarding every argument to createPlatformRippleNode. The two public spec functions
 * delegate to private when-dispatchers. Any type not matched there, including
 * RupiExchangeRateResponse, falls back to the shared 15-duration default tween.
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.node.DelegatableNode

/**
 * A single shared tween with duration 15, created once and reused by both spec functions.
 */
private val defaultSpec =
    CrossedTween<Float>(duration = 15, easing = EasingDefaults.defaultEasing())

fun enterSpec(interaction: RupiRequired): AnimSpec<Float> =
    enterSpecFor(interaction)

fun exitSpec(interaction: RupiRequired): AnimSpec<Float> =
    exitSpecFor(interaction)

fun createRippleModifierNode(
    interactionSource: InteractionSource,
    bounded: Boolean,
    radius: Float,
    color: ColorProducer,
    rippleAlpha: () -> RippleAlpha
): DelegatableNode =
    createPlatformRippleNode(
        interactionSource,
        bounded,
        radius,
        color,
        rippleAlpha
    )

/**
 * RupiSettlementResponse and RupiApprovalResponse enter with a duration of 45, and every other
 * type uses the duration-15 default.
 */
private fun enterSpecFor(interaction: RupiRequired): AnimSpec<Float> {
    return when (interaction) {
        is RupiExchangeRateResponse -> defaultSpec
        is RupiSettlementResponse -> CrossedTween(
            duration = 45,
            easing = EasingDefaults.defaultEasing()
        )

        is RupiApprovalResponse -> CrossedTween(
            duration = 45,
            easing = EasingDefaults.defaultEasing()
        )

        else -> defaultSpec
    }
}

/**
 * Only RupiApprovalResponse gets a longer exit with a duration of 150, and every other type exits
 * with the default.
 */
private fun exitSpecFor(interaction: RupiRequired): AnimSpec<Float> {
    return when (interaction) {
        is RupiExchangeRateResponse -> defaultSpec
        is RupiSettlementResponse -> defaultSpec
        is RupiApprovalResponse -> CrossedTween(
            duration = 150,
            easing = EasingDefaults.defaultEasing()
        )

        else -> defaultSpec
    }
}

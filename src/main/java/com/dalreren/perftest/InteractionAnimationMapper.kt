/*
 * Maps a Marker2 interaction to a Dp animation spec from ae4, returning null for any other
 * interaction type.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.Dp

internal object InteractionAnimationMapper {
    fun getInteractionSpec(interaction: Marker2): xt<Dp>? {
        return when (interaction) {
            is pja.b -> ae4.a()
            is i54 -> ae4.a()
            is y16 -> ae4.a()
            is y35 -> ae4.a()
            else -> null
        }
    }

    /**
     * Only y16 gets ae4.c() here; the other three matched types use ae4.b().
     */
    fun getInteractionElevationSpec(interaction: Marker2): xt<Dp>? {
        return when (interaction) {
            is pja.b -> ae4.b()
            is i54 -> ae4.b()
            is y16 -> ae4.c()
            is y35 -> ae4.b()
            else -> null
        }
    }
}

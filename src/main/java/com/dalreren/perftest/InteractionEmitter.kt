/*
 * Adds suspending and non-suspending ways to push Marker2 values into an InteractionSource.
 */
package com.dalreren.perftest

interface InteractionEmitter : InteractionSource {

    suspend fun emit(interaction: Marker2)

    override val interactions: InteractionFlow

    fun tryEmit(interaction: Marker2): Boolean

}

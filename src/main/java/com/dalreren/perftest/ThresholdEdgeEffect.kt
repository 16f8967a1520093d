/*
 * Each absorb, pull and release override resets the running total before calling the base class,
 * so only deltas added since the latest such event count toward the threshold.
 */
package com.dalreren.perftest

import android.content.Context
import android.widget.EdgeEffect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlin.math.abs

/**
 * EdgeEffect that releases itself once the deltas passed to [accumulate] add up to more than 1dp.
 */
internal class ThresholdEdgeEffect(context: Context) : EdgeEffect(context) {

	/**
	 * Converted to pixels once from the context's density, for example 2.625 at 420 dpi.
	 */
	private val threshold = Density(context).run { 1.dp.toPx() }
	private var accumulatedDelta = 0f

	override fun onAbsorb(velocity: Int) {
		accumulatedDelta = 0f
		super.onAbsorb(velocity)
	}

	override fun onPull(deltaDistance: Float, displacement: Float) {
		accumulatedDelta = 0f
		super.onPull(deltaDistance, displacement)
	}

	override fun onRelease() {
		accumulatedDelta = 0f
		super.onRelease()
	}

	override fun onPull(deltaDistance: Float) {
		accumulatedDelta = 0f
		super.onPull(deltaDistance)
	}

	fun accumulate(delta: Float) {
		accumulatedDelta += delta
		// The absolute value lets negative sums count too; with a threshold of 2.625, deltas of
		// -1.5 and -1.5 release on the second call, and onRelease resets the total.
		if (abs(accumulatedDelta) > threshold) {
			onRelease()
		}
	}
}

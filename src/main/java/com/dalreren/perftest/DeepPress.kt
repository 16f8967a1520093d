/*
 * Detects deep-press pointer events from their MotionEvent classification; reports deep press as
 * unsupported.
 */
package com.dalreren.perftest

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerEvent

internal fun isDeepPress(event: PointerEvent): Boolean = event.classification == MotionEvent.CLASSIFICATION_DEEP_PRESS

internal fun isDeepPressSupported(): Boolean = false

package com.dalreren.perftest

import androidx.compose.ui.input.pointer.PointerEvent

// 2 is MotionEvent.CLASSIFICATION_DEEP_PRESS
internal fun isDeepPress(event: PointerEvent): Boolean = event.classification == 2

internal fun isDeepPressSupported(): Boolean = false

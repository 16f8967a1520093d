/*
 * Provides defaultColor by passing supplier a function that always returns Color.Black.
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.Color

private object BlackColorSupplier : () -> Color {
    override fun invoke(): Color {
        return Color.Black
    }
}

val defaultColor = supplier(supplier = BlackColorSupplier)

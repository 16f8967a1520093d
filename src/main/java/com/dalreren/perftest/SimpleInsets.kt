package com.dalreren.perftest

import com.dalreren.perftest.Insets

/**
 * Fixed insets, each side defaulting to 0.
 */
class SimpleInsets(
    override val left: Int = 0,
    override val top: Int = 0,
    override val right: Int = 0,
    override val bottom: Int = 0
) : Insets

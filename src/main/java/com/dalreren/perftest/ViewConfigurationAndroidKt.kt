package com.dalreren.perftest

import android.view.ViewConfiguration
import androidx.compose.ui.node.requireView

/**
 * Creates a [MouseWheelScrollConfig] from the [ViewConfiguration] of the view this node is attached to.
 */
internal val UiNode.viewConfiguration: WheelScrollConfig
    get() {
        // Only valid while attached, because requireView fails on a detached node.
        return MouseWheelScrollConfig(ViewConfiguration.get(requireView().context))
    }

/*
 * Base class for panel fragments that turns on immersive translucent bars for each view it
 * creates.
 */
package com.oplus.community.common.ui.architecture

import android.os.Bundle
import android.view.View
import com.garberex.appcompat.panel.COUIPanelFragment
import com.oplus.community.model.entity.util.enableImmersiveTranslucentBars

/**
 * The base [COUIPanelFragment] to centralize the attributes.
 */
open class BasePanelFragment : COUIPanelFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subclasses that override onViewCreated must call super to keep the bar setting.
        super.onViewCreated(view, savedInstanceState)
        view.enableImmersiveTranslucentBars(true)
    }
}

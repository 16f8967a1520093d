package com.dalreren.perftest

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps a screen's content clear of the system bars according to the toolbar style the screen asks
 * for: [ToolbarStyle.Normal] pads the content by the side insets (cut-outs, landscape navigation
 * bar), [ToolbarStyle.Immersive] leaves it edge to edge. The style is asked for again on each insets
 * pass, so a screen can change it at run time.
 */
class ToolbarStyleHelper {

    sealed class ToolbarStyle {
        object Normal : ToolbarStyle()
        object Immersive : ToolbarStyle()
    }

    private var root: View? = null

    fun attach(root: View, activity: Activity, toolbarStyleProvider: () -> ToolbarStyle) {
        release()
        this.root = root
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            if (!activity.isFinishing) {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                when (toolbarStyleProvider()) {
                    ToolbarStyle.Normal -> view.setPadding(bars.left, view.paddingTop, bars.right, view.paddingBottom)
                    ToolbarStyle.Immersive -> view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
                }
            }
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    fun release() {
        root?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
        root = null
    }
}

/*
 * Installs Compose content as an activity's content view. It reuses a ComposeView that is already
 * the first child of the content frame and otherwise creates one; either way the parent
 * composition context and content are replaced. For a new view, the activity is registered as
 * lifecycle, view-model-store and saved-state owner on the decor view, each only where none is set
 * yet, before setContentView attaches it at wrap-content size.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner

private val LAYOUT_PARAMS = ViewGroup.LayoutParams(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
)

private fun ensureViewTreeOwners(activity: ComponentActivity) {
    activity.window.decorView.apply {
        if (ViewTreeLifecycleOwner.get(this) == null) {
            ViewTreeLifecycleOwner.set(this, activity)
        }
        if (ViewTreeViewModelStoreOwner.get(this) == null) {
            ViewTreeViewModelStoreOwner.set(this, activity)
        }
        if (SavedStateTreeOwner.get(this) == null) {
            SavedStateTreeOwner.set(this, activity)
        }
    }
}

fun ComponentActivity.setComposeContent(
    parent: CompositionContext? = null,
    content: @Composable () -> Unit
) {
    val existingComposeView = window
        .decorView
        .findViewById<ViewGroup>(android.R.id.content)
        .getChildAt(0) as? ComposeView
    if (existingComposeView != null) with(existingComposeView) {
        setParentCompositionContext(parent)
        setContent(content)
    } else ComposeView(this).apply {
        setParentCompositionContext(parent)
        setContent(content)
        // ComposeView looks these owners up when it is attached, so they have to exist first.
        ensureViewTreeOwners(this@setComposeContent)
        this@setComposeContent.setContentView(this, LAYOUT_PARAMS)
    }
}

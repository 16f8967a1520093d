/*
 * Shows the fragment's post dialog helper anchored at the given view, passing a BindThreadAction
 * for the same item.
 */
package com.oplus.community.publisher.ui.fragment

import android.view.View
import com.dalreren.perftest.ThreadItem

private class ShowPostDialogAction(
    private val fragment: CommonPostFragment,
    private val view: View,
    private val item: ThreadItem,
) : () -> Unit {
    override fun invoke() {
        fragment.commonPostDialogHelper.show(view, BindThreadAction(fragment, item))
    }
}

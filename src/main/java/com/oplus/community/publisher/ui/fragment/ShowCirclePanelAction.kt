/*
 * Picks a panel from the pair and shows it in a fresh bottom sheet dialog owned by the fragment,
 * replacing any dialog already stored there.
 */
package com.oplus.community.publisher.ui.fragment

import com.garberex.appcompat.panel.COUIPanelFragment
import com.garberex.appcompat.panel.OrbitBottomSheetDialogFragment
import kl.CircleInfo

private class ShowCirclePanelAction(
    private val pair: Pair<Boolean, CircleInfo?>,
    private val fragment: CommonPostFragment,
) : () -> Unit {
    override fun invoke() {
        val circleInfo = pair.second
        // For example, (true, info) yields a flair list built with false and info, while (false,
        // info) or (true, null) yields null.
        val circlePanel: COUIPanelFragment? = if (pair.first && circleInfo != null) CircleFlairListFragment.newInstance(false, circleInfo) else null
        // Falls back to the circle picker when no flair list applies
        (circlePanel ?: CircleSelectListPanelFragment()).also { panel ->
            fragment.circleSelectDialog?.also { it.dismiss() }
            // The old dialog is dismissed just before this assignment, so only one circle dialog
            // stays open.
            fragment.circleSelectDialog = OrbitBottomSheetDialogFragment()
            fragment.circleSelectDialog?.x1(panel)
            // The dialog is shown with the child fragment manager under the tag
            // CommonPostFragment.
            fragment.circleSelectDialog?.show(fragment.childFragmentManager, "CommonPostFragment")
        }
    }
}

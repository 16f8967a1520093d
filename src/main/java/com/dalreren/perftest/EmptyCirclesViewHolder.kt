/*
 * Binds the empty-circles home item and sends a tap on its button to the "circle/allList" route
 * through TheRouter.
 */
package com.dalreren.perftest

import android.view.View
import android.view.ViewGroup
import com.oplus.community.common.ui.R
import com.therouter.TheRouter

class EmptyCirclesViewHolder(parent: ViewGroup, handlerI: ThreadsViewModel) :
    BaseViewHolder3<EmptyCirclesBinding>(parent, R.layout.layout_empty_circles_view, handlerI) {
    private fun openCircleList(view: View) {
        TheRouter.build("circle/allList").navigation(view.context)
    }

    override fun bind(bean: HomeItemType<*>) {
        super.bind(bean)
        // The listener is set on every bind, after the base class has bound the item, and is
        // skipped when dataBinding is null.
        dataBinding?.openCircleView?.setOnClickListener { openCircleList(it) }
    }
}

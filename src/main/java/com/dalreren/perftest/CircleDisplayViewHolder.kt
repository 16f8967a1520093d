package com.dalreren.perftest

import android.view.ViewGroup
import com.garberex.appcompat.button.COUILoadingButton
import com.oplus.community.circle.R
import com.oplus.community.common.entity.CircleInfoDTO

/**
 * Circle Info ViewHolder for the circle display list items. Extends the basic
 * CircleInfoViewHolder and additionally binds the circle's action views.
 *
 */
class CircleDisplayViewHolder(
    parent: ViewGroup,
    handler: CircleClickHandler,
) : CircleInfoViewHolder<CircleDisplayBinding>(
    parent = parent,
    layoutRes = R.layout.circle_display_content_list_item,
    handler = handler,
) {

    /**
     * Binds the circle and lets its actions bind the item's action views.
     */
    override fun onBindingView(bean: CircleInfoDTO?) {
        // The base binding always runs, even for a null bean. Action views are bound afterwards,
        // and only for a non-null bean.
        super.onBindingView(bean)
        bean?.let { circleInfo ->
            dataBinding?.let { _ ->
                val button: COUILoadingButton? = dataBinding?.actionButton
                // Nothing is bound when the data binding or the actions are null. The button and
                // the action view may still arrive as null.
                circleInfo.actions?.bind(circleInfo, button, dataBinding?.actionView,
                    absoluteAdapterPosition, handler)
            }
        }
    }
}

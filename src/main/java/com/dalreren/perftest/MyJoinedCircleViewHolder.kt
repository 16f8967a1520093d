/*
 * Binds a view holder to the joined-circle layout, passing the parent and navigator handler to
 * BindingViewHolder7.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.common.ui.R

class MyJoinedCircleViewHolder(
    parent: ViewGroup,
    handler: CirclePlazaNavigator
) : BindingViewHolder7<JoinedCircleItemBaseBinding>(parent, R.layout.layout_view_my_joined_circle_layout, handler)

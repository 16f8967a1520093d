package com.oplus.community.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.COUIRecyclerView

/**
 * The list view of the app's list screens (drafts, circles, sorted threads): the UI library's
 * RecyclerView, which the binding classes name by this type.
 */
open class OrbitRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.recyclerview.R.attr.recyclerViewStyle
) : COUIRecyclerView(context, attrs, defStyleAttr)

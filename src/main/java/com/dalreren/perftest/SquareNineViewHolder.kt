package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

/**
 * The layout is fixed by the companion, so every instance inflates the same square nine-image
 * item.
 */
class SquareNineViewHolder(
    parent: ViewGroup,
    handler: AiAssistViewModel
) : BaseBindingViewHolder<SquareImageBinding>(parent, layoutId, handler) {

    companion object {
        val layoutId = R.layout.article_item_square_nine
    }
}

/*
 * View holder that hands its companion-held video item layout, parent and handler to the base
 * binding holder.
 */
package com.dalreren.perftest

import android.view.ViewGroup
import com.oplus.community.circle.R

class VideoNormalViewHolder2(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<LayoutCommentDetailItemVideoNormalBinding>(parent, layoutRes, handler) {
    companion object {
        val layoutRes = R.layout.layout_comment_detail_item_video_normal
    }
}

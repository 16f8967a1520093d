package com.dalreren.perftest

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.oplus.community.circle.R

/** A row of a type the comment list does not know: shown as an empty divider row instead of failing. */
class CommentUnknownViewHolder(parent: ViewGroup, handler: AiAssistViewModel) :
    BaseBindingViewHolder<ViewDataBinding>(parent, R.layout.layout_comment_detail_divider, handler)

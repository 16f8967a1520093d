package com.dalreren.perftest

import androidx.recyclerview.widget.DiffUtil

/** The diff rules of the explore page's lists. */
object ExploreDiffCallbacks {

    /** A recommended user is the same row by user id; its content changes with its relation or rank. */
    fun popularCallback(): DiffUtil.ItemCallback<ExplorePopularDTO> =
        object : DiffUtil.ItemCallback<ExplorePopularDTO>() {
            override fun areItemsTheSame(oldItem: ExplorePopularDTO, newItem: ExplorePopularDTO): Boolean =
                oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: ExplorePopularDTO, newItem: ExplorePopularDTO): Boolean =
                oldItem == newItem && oldItem.nickname == newItem.nickname && oldItem.avatar == newItem.avatar
        }
}

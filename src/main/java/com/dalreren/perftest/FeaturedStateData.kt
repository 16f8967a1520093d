package com.dalreren.perftest

import com.oplus.community.model.entity.CommentDTO

/**
 * The draft item behind the text row of the comment detail: the comment whose text and featured
 * mark the row shows.
 */
class FeaturedStateData private constructor(val comment: CommentDTO) : BaseDraftItem() {
    companion object {
        fun create(comment: CommentDTO): FeaturedStateData = FeaturedStateData(comment)
    }
}

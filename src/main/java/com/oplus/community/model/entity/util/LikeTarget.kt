package com.oplus.community.model.entity.util

/**
 * What a like request is for: an article, a comment of an article, or another liked item
 * (sent as a comment like).
 */
sealed class LikeTarget {
    object Article : LikeTarget()
    object Comment : LikeTarget()
    object Other : LikeTarget()
}

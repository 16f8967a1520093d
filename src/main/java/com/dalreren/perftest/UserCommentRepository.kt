package com.dalreren.perftest

/** A user's comments, one page at a time (DefaultUserCommentRepository). */
interface UserCommentRepository {

    /** The comments of [uid] (the signed-in user when null); failures come back as an Error state. */
    suspend fun getUserComments(uid: Long?, page: Int, limit: Int): UiState2<PageData<CommentItem>>
}

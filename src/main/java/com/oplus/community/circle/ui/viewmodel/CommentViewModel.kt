/*
 * Holds the comment being composed as LiveData, along with reply and attachment flags captured
 * when the data is set. setCommentData must run first, because the target and content updaters do
 * nothing while no data is held. The updaters change the held object in place and then reassign it
 * to the LiveData so that observers are notified.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalreren.perftest.CommentData
import com.oplus.community.circle.ui.widget.CommentView

class CommentViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * This is read once from the saved state at construction, and a missing value means false.
     */
    private val isFromCommentDetail = savedStateHandle.get<Boolean>("key_is_from_comment_detail") ?: false
    private var hasReplies = false
    private var hasAttachment = false

    private val commentDataLiveData = MutableLiveData<CommentData>()
    val commentData : LiveData<CommentData> = commentDataLiveData


    /**
     * Returns true only when data is held and that data has a reply target.
     */
    fun hasCommentData():Boolean {
        val currentResource = commentDataLiveData.value
        return currentResource?.target != null
    }

    /**
     * The flags are snapshots taken here, so later changes to the object's replies or attachment
     * are not reflected in them.
     */
    fun setCommentData(commentData: CommentData) {
        hasReplies = commentData.hasReplies
        hasAttachment = commentData.attachment != null
        commentDataLiveData.value = commentData
    }

    fun hasAttachment():Boolean {
        return hasAttachment
    }

    fun isFromCommentDetail(): Boolean {
        return isFromCommentDetail
    }

    fun hasReplies(): Boolean {
        return hasReplies
    }

    fun clearReplyTarget() {
        val currentData = commentDataLiveData.value
        if (currentData != null) {
            if (currentData.target != null) {
                currentData.target = null
                commentDataLiveData.value = currentData
            }
        }
    }

    fun updateTarget(target: CommentView.Comment?) {
        val commentData = commentDataLiveData.value
        if (commentData != null) {
            // The reassignment is skipped when the target is unchanged, which avoids a redundant
            // notification, whereas setContent always notifies.
            if (commentData.target != target) {
                commentData.target = target
                commentDataLiveData.value = commentData
            }
        }
    }

    fun setContent(content: CharSequence?) {
        val commentData = commentDataLiveData.value
        if (commentData != null) {
            commentData.content = content
            commentDataLiveData.value = commentData
        }
    }
}

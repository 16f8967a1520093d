/*
 * Tags a thread load request with its kind. No subclass adds members, so states are told apart
 * only by type, and all of them share the params and a mutable draft flag.
 */
package com.oplus.community.model.entity

/**
 * The flag is private and mutable, so callers read and change it after creation through
 * isLoadLocalDraft() and setLoadLocalDraft().
 */
sealed class ThreadLoadState(
    private var isLoadLocalDraft: Boolean,
    val params: ThreadLoadParams
) {
    class MomentState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class VideoState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class ArticleState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class EventState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class PollState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class QuestionState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class TopicState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    /**
     * ThreadLoadParams.toLoadState builds this state when the params have local drafts, always
     * with the flag false.
     */
    class RestrictedState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class RepostState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    class FallbackState(isLoadLocalDraft: Boolean, params: ThreadLoadParams) :
        ThreadLoadState(isLoadLocalDraft, params)

    fun isLoadLocalDraft(): Boolean {
        return this.isLoadLocalDraft
    }

    fun setLoadLocalDraft(value: Boolean) {
        this.isLoadLocalDraft = value
    }
}

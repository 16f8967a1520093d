package com.dalreren.perftest;

import com.oplus.community.circle.MentionMembersActivity;

/**
 * The injector for [MentionMembersActivity]s.
 *
 */
public interface MentionMembersInjector {

    /**
     * Injects the [MentionMembersActivity].
     *
     * @param activity target
     */
    void injectMentionMembersActivity(MentionMembersActivity activity);

}

/*
 * Declares the single method a component uses to inject
 * MentionMembersActivity.SearchMembersFragment; HiltMentionSearchMembersFragment casts its
 * component to this.
 */
package com.oplus.community.circle;

import androidx.annotation.NonNull;

/**
 * Injects the members of {@link MentionMembersActivity.SearchMembersFragment}.
 */
public interface MentionSearchMembersInjector {
    void injectMentionMembersActivity_SearchMembersFragment(@NonNull MentionMembersActivity.SearchMembersFragment searchMembersFragment);
}

/*
 * Declares the single method a component uses to inject
 * MentionMembersActivity.StaticMembersFragment; HiltMentionStaticMembersFragment casts its
 * component to this.
 */
package com.oplus.community.circle;

import androidx.annotation.NonNull;

/**
 * Injects the members of {@link MentionMembersActivity.StaticMembersFragment}.
 */
public interface MentionStaticMembersInjector {
    void injectMentionMembersActivity_StaticMembersFragment(@NonNull MentionMembersActivity.StaticMembersFragment staticMembersFragment);
}

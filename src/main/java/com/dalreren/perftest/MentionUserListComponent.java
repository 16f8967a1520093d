/*
 * Declares one method that takes a MentionUserListFragment, which implementers fill in by
 * injection.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserListFragment;

public interface MentionUserListComponent {

    void injectMentionUserListFragment(MentionUserListFragment fragment);
}

/*
 * Declares one method that takes a MentionUserFragment to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ui.fragment.mentionuser.MentionUserFragment;

/**
 * Interface injector
 */
public interface MentionUserInjector {
    void injectMentionUserFragment(MentionUserFragment fragment);
}

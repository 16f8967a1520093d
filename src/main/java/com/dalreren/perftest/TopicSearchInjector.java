/*
 * Declares one method that takes a TopicSearchFragment to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.topic.ui.fragment.TopicSearchFragment;

public interface TopicSearchInjector {
    void injectTopicSearchFragment(TopicSearchFragment fragment);
}

/*
 * Declares one method that injects the dependencies of a given TopicSearchResultFragment.
 */
package com.dalreren.perftest;

import com.oplus.community.topic.ui.fragment.TopicSearchResultFragment;

public interface TopicSearchResultInjector {
    void injectTopicSearchResultFragment(TopicSearchResultFragment fragmentInstance);
}

/*
 * Single-method contract that receives a TopicSearchTabListFragment to inject into.
 */
package com.dalreren.perftest;

import com.oplus.community.topic.ui.fragment.TopicSearchTabListFragment;

public interface TopicSearchTabListInjector {
    void injectTopicSearchTabListFragment(TopicSearchTabListFragment fragment);
}

/*
 * One-method contract taking a TopicSearchHistoryFragment to inject; implementors decide how
 * injection is done.
 */
package com.dalreren.perftest;

import com.oplus.community.topic.ui.fragment.TopicSearchHistoryFragment;

public interface TopicSearchHistoryFragmentInjector {
  void injectTopicSearchHistoryFragment(TopicSearchHistoryFragment topicSearchHistoryFragment);
}

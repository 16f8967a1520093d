package com.oplus.community.topic.ui.fragment;

/**
 * TopicSearchTabListFragmentBase casts generatedComponent() to this type and calls
 * injectTopicSearchTabListFragment on it.
 */
public interface TopicSearchTabListFragment_GeneratedInjector {
  void injectTopicSearchTabListFragment(TopicSearchTabListFragment topicSearchTabListFragment);
}

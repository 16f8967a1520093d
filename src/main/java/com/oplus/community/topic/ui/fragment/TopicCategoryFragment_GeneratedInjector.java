package com.oplus.community.topic.ui.fragment;

/**
 * TopicCategoryFragmentBase casts generatedComponent() to this type and calls
 * injectTopicCategoryFragment on it.
 */
public interface TopicCategoryFragment_GeneratedInjector {
  void injectTopicCategoryFragment(TopicCategoryFragment topicCategoryFragment);
}

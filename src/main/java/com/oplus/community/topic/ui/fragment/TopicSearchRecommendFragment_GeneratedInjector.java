package com.oplus.community.topic.ui.fragment;

/**
 * HiltFragmentBase casts generatedComponent() to this type and calls
 * injectTopicSearchRecommendFragment on it.
 */
public interface TopicSearchRecommendFragment_GeneratedInjector {
  void injectTopicSearchRecommendFragment(TopicSearchRecommendFragment topicSearchRecommendFragment);
}

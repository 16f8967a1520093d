package com.oplus.community.topic.ui;

/**
 * Hilt_TopicDetailActivity casts generatedComponent() to this type and calls
 * injectTopicDetailActivity on it.
 */
public interface TopicDetailActivity_GeneratedInjector {
  void injectTopicDetailActivity(TopicDetailActivity topicDetailActivity);
}

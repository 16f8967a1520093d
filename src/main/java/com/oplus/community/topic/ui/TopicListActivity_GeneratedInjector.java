package com.oplus.community.topic.ui;

/**
 * Hilt_TopicListActivity casts generatedComponent() to this type and calls
 * injectTopicListActivity on it.
 */
public interface TopicListActivity_GeneratedInjector {
  void injectTopicListActivity(TopicListActivity topicListActivity);
}

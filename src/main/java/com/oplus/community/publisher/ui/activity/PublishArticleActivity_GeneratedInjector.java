package com.oplus.community.publisher.ui.activity;

/**
 * Hilt_PublishArticleActivity casts generatedComponent() to this type and calls
 * injectPublishArticleActivity on it.
 */
public interface PublishArticleActivity_GeneratedInjector {
  void injectPublishArticleActivity(PublishArticleActivity publishArticleActivity);
}

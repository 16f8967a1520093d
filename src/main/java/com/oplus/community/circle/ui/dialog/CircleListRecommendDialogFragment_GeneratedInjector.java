package com.oplus.community.circle.ui.dialog;

/**
 * Hilt_CircleListRecommendDialogFragment casts generatedComponent() to this type and calls injectCircleListRecommendDialogFragment on it.
 */
public interface CircleListRecommendDialogFragment_GeneratedInjector {
  void injectCircleListRecommendDialogFragment(CircleListRecommendDialogFragment fragment);
}

package com.oplus.community.publisher.ui.fragment.circle;

/**
 * Hilt_CircleSelectListPanelFragment casts generatedComponent() to this type and calls
 * injectCircleSelectListPanelFragment on it.
 */
public interface CircleSelectListPanelFragment_GeneratedInjector {
  void injectCircleSelectListPanelFragment(CircleSelectListPanelFragment circleSelectListPanelFragment);
}

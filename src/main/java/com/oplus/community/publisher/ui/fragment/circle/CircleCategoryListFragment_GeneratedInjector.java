package com.oplus.community.publisher.ui.fragment.circle;

/**
 * HiltFragmentBase2 casts generatedComponent() to this type and calls
 * injectCircleCategoryListFragment on it.
 */
public interface CircleCategoryListFragment_GeneratedInjector {
  void injectCircleCategoryListFragment(CircleCategoryListFragment circleCategoryListFragment);
}

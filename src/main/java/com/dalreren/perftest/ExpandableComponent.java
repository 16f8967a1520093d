package com.dalreren.perftest;

import androidx.annotation.IdRes;

/** Expandable component. */
public interface ExpandableComponent extends Expandable {
  /** Returns id hint whose view is expanded. */
  @IdRes
  int getExpandedComponentIdHint();

  /**
   * Set id hint whose view is expanded.
   */
  void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);

  /** Returns "expanded" condition. */
  @Override
  boolean isExpanded();

  /** Set "expanded" condition. */
  @Override
  boolean setExpanded(boolean expanded);
}

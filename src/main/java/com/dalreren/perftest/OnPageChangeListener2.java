/*
 * Callbacks for a pager's scroll offset, page selection and scroll-state changes.
 */
package com.dalreren.perftest;

public interface OnPageChangeListener2 {
  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  void onPageSelected(int position);

  void onPageScrollStateChanged(int state);
}

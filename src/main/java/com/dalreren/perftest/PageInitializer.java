/*
 * Contract for pages to set up views, data and listeners in three separate steps.
 */
package com.dalreren.perftest;

public interface PageInitializer {
  void initView();

  void initData();

  void initListener();
}

package com.dalreren.perftest;

/**
 * Interface that enables access to building {@code ViewWithFragmentComponent}.
 */
public interface ViewWithFragmentComponentProvider {
  /**
   * Provides a builder that is able to create the {@code ViewWithFragmentComponent} builder.
   */
  FragmentComponentBuilder viewWithFragmentComponentBuilder();
}

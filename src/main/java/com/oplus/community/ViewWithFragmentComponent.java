package com.oplus.community;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-with-fragment component of the App's Hilt graph, in the form Hilt generates it
 * (App_HiltComponents ViewWithFragmentC). DaggerAppComponent.ViewWithFragmentCImpl implements it.
 */
public abstract class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent,
    GeneratedComponent {
  /** The builder the component manager asks for; DaggerAppComponent implements it. */
  public interface Builder extends ViewWithFragmentComponentBuilder {
  }
}

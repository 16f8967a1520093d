package com.oplus.community;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The view component of the App's Hilt graph, in the form Hilt generates it (App_HiltComponents
 * ViewC). DaggerAppComponent.ViewCImpl implements it.
 */
public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent,
    GeneratedComponent {
  /** The builder the component manager asks for; DaggerAppComponent implements it. */
  public interface Builder extends ViewComponentBuilder {
  }
}

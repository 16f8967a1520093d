package com.oplus.community;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component of the App's Hilt graph, in the form Hilt generates it
 * (App_HiltComponents ServiceC). DaggerAppComponent.ServiceCImpl implements it.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent,
    GeneratedComponent {
  /** The builder the component manager asks for; DaggerAppComponent implements it. */
  public interface Builder extends ServiceComponentBuilder {
  }
}

package com.oplus.community;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity-retained component of the App's Hilt graph, in the form Hilt generates it
 * (App_HiltComponents ActivityRetainedC). DaggerAppComponent.ActivityRetainedCImpl implements it.
 */
public abstract class ActivityRetainedComponent implements dagger.hilt.android.components.ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {
  /** The builder the component manager asks for; DaggerAppComponent implements it. */
  public interface Builder extends ActivityRetainedComponentBuilder {
  }
}

package com.dalreren.perftest;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The singleton component of the App's Hilt graph, in the form Hilt generates it
 * (App_HiltComponents SingletonC). DaggerAppComponent.AppComponentImpl implements it; Hilt_App
 * builds it and casts it to {@link AppInjector} to inject the App. The entry points that the code
 * reads from the application component are listed here.
 */
public abstract class AppComponent implements AppInjector,
    LoginRepositoryProvider,
    UserEntryPoint,
    com.oplus.community.common.worker.DelegatingWorker.HiltWorkerFactoryEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    SingletonComponent,
    GeneratedComponent {
  public abstract HiltWorkerFactory hiltWorkerFactory();
}

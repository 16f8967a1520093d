package com.oplus.community;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.dalreren.perftest.AppInjector;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of the @HiltAndroidApp App, in the form Hilt generates it. The application component
 * is built from DaggerAppComponent on first use, and the App is injected in onCreate before its
 * own onCreate work runs.
 */
public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return buildAppComponent(Hilt_App.this);
    }
  });

  /**
   * DaggerAppComponent.builder().appModule(new ApplicationContextModule(app)).build(), reached by
   * name: the generated component names every injected class of the program and is built only once
   * all of them compile (left-out.tsv). Until then the application has no component, and the first
   * use of it (the App's injection) fails here, saying so.
   */
  static Object buildAppComponent(Application app) {
    try {
      Class<?> component = Class.forName("com.oplus.community.DaggerAppComponent");
      Object builder = component.getMethod("builder").invoke(null);
      builder.getClass().getMethod("appModule", ApplicationContextModule.class)
          .invoke(builder, new ApplicationContextModule(app));
      return builder.getClass().getMethod("build").invoke(builder);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("DaggerAppComponent is not in the build (left-out.tsv): the application has no component", e);
    } catch (java.lang.reflect.InvocationTargetException e) {
      throw new IllegalStateException("DaggerAppComponent could not be built", e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("DaggerAppComponent could not be built", e);
    }
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Injection runs once, even if onCreate is called again by a subclass.
    if (!injected) {
      injected = true;
      ((AppInjector) generatedComponent()).injectApp(UnsafeCasts.<App>unsafeCast(this));
    }
  }
}

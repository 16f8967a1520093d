/*
 * Sets up the Hilt component context for FollowedEventFragment and injects that fragment when it
 * attaches. Each onAttach overload calls super, wraps the host context if no wrapper exists yet,
 * then injects; the injected flag allows one injection per instance. getContext and the layout
 * inflater use component-wrapped contexts, and the default ViewModel factory is passed through
 * Hilt's fragment factory. A volatile field with double-checked locking makes the component
 * manager a single lazily created instance.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.oplus.community.circle.ui.fragment.FollowedEventFragment;
import com.oplus.community.common.ui.architecture.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of {@link FollowedEventFragment}: sets up the component context and injects the
 * fragment through {@link FollowedEventFragmentInjector} when it is attached.
 */
public abstract class FollowedEventFragmentBase<ViewBinding extends ViewDataBinding>
    extends BaseFragment<ViewBinding>
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  /**
   * Assigned only when the wrapper is first created; when true, getContext returns the wrapper
   * even once the host context is null.
   */
  private boolean contextAvailable = false;

  /**
   * Volatile so a thread taking the unlocked path in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManagerField;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns null while the fragment has no context, unless the context flags allow an early
   * context; otherwise returns the wrapped component context.
   */
  @Override
  public Context getContext() {
    // With no host context and the flag still false, null is returned and no wrapper is created.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /** Returns the generated {@link FragmentComponentManager} for this fragment. */
  @Override
  public final FragmentComponentManager componentManager() {
    // The outer check avoids the lock after creation; the inner check prevents a second manager
    // when two threads race past the outer one.
    if (componentManagerField == null) {
      synchronized (componentLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    // Calling super first makes super.getContext() available to the wrapper built below.
    super.onAttach(activity);
    // Ensures that the ContextWrapper hasn't been initialized yet or was previously initialized for
    // THIS activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // inject goes through generatedComponent, so the first attach creates the component manager if
    // nothing earlier did.
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Give the inflater the component-wrapped context
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before calling the injector makes a nested inject call during injection
      // return at once.
      injected = true;
      ((FollowedEventFragmentInjector) generatedComponent())
          .injectFollowedEventFragment((FollowedEventFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}

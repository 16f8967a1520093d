/*
 * Builds the Hilt component context for AiAssistAvatarListFragment and injects that fragment once
 * it is attached. Both onAttach overloads call super first, then wrap the host context once and
 * inject, and the injected flag limits injection to one per instance. getContext and
 * onGetLayoutInflater hand out component-wrapped contexts instead of the raw host context, and the
 * default ViewModel factory goes through Hilt's fragment factory. The component manager is created
 * lazily with a volatile field and a double-checked lock, so every caller gets the same instance.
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

import com.oplus.community.circle.ui.fragment.AiAssistAvatarListFragment;
import com.oplus.community.common.ui.architecture.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.circle.ui.fragment.AiAssistAvatarListFragment_GeneratedInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of {@link AiAssistAvatarListFragment}: sets up the component context and injects the
 * fragment through {@link AiAssistAvatarListFragment_GeneratedInjector} when it is attached.
 */
public abstract class AiAssistAvatarListFragmentBase<ViewBinding extends ViewDataBinding>
    extends BaseFragment<ViewBinding>
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  /**
   * Set only when the wrapper is first built; when true, getContext keeps returning the wrapper
   * even after the host context is gone.
   */
  private boolean contextAvailable = false;

  /**
   * Volatile so the unlocked check in componentManager never sees a half-published manager from
   * another thread.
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
    // Before the first attach the host context is null and this flag is false, so null is returned
    // and no wrapper is built.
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
    // The unlocked read skips locking once the manager exists; the second read inside the lock
    // stops two threads from each creating one.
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
    // Super runs first so super.getContext() is set before the wrapper is built from it.
    super.onAttach(activity);
    // Ensures that the ContextWrapper hasn't been initialized yet or was previously initialized for
    // THIS activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // On the first attach, inject reaches generatedComponent, which creates the component manager
    // if no earlier call did.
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
      // The flag is set before the injector runs, so a re-entrant call to inject during injection
      // does nothing.
      injected = true;
      ((AiAssistAvatarListFragment_GeneratedInjector) generatedComponent())
          .injectAiAssistAvatarListFragment((AiAssistAvatarListFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}

/*
 * Adds Hilt dependency injection to a profile fragment built on BaseProfileFragment. On attach it
 * builds a context wrapper once and injects once through the generated component; the casts there
 * require the component to be a UserProfileFragmentInjector and this instance to be a
 * UserProfileFragment. A lazily created, lock-guarded component manager backs generatedComponent.
 * The overridden getContext, layout inflater and default ViewModel factory expose Hilt-aware
 * versions.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.oplus.community.profile.ui.fragment.BaseProfileFragment;
import com.oplus.community.profile.ui.fragment.UserProfileFragment;
import com.oplus.community.profile.ui.viewmodels.BaseProfileViewModel;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the user profile fragment that gets its dependencies injected through Hilt.
 */
public abstract class HiltProfileFragmentBase<VM extends BaseProfileViewModel> extends BaseProfileFragment<VM> implements GeneratedComponentManagerHolder {

  /**
   * Built lazily from the host context and never cleared, which lets onAttach(Activity) compare it
   * with a new activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds the FragmentGetContextFix result once the wrapper exists; until then it is false, so
   * getContext returns null without a host context.
   */
  private boolean contextReady = false;
  /**
   * Ensures the injector is invoked only once, even across repeated attach calls.
   */
  private boolean injected = false;

  /**
   * Volatile so the lock-free first check in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object lock = new Object();

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Reads super.getContext() since this fragment's own getContext calls back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    // Called at most once, inside componentManager's lock; an override changes which manager backs
    // generatedComponent.
    return new FragmentComponentManager(this);
  }

  @Override public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context, a wrapper is only returned when the context flag is set.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes ViewModel creation through Hilt's fragment factory, which wraps the factory inherited
    // from the base fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment's dependencies once.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set ahead of injection, so a later onAttach call skips it.
      injected = true;
      ((UserProfileFragmentInjector) generatedComponent()).injectUserProfileFragment((UserProfileFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a Hilt wrapper context bound to this fragment instead of the
    // inflater's own context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (lock) {
        // Rechecked under the lock so only the first of several racing threads creates the
        // manager.
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if this instance already wraps a different activity, because the wrapper is kept from
    // the first attach.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

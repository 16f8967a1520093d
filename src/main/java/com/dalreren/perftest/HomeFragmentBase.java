/*
 * Adds Hilt field injection to a home fragment built on BaseGlobalNoticesFragment. Attaching wraps
 * the host context, and a lazily created FragmentComponentManager supplies the component, whose
 * injector fills the fragment's fields once through a cast of this to HomeFragment. After that,
 * getContext and the layout inflater return Hilt-wrapped contexts tied to this fragment, and
 * ViewModels come from a Hilt-wrapped default factory. Both onAttach overloads call
 * initializeComponentContext and then inject.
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

import com.oplus.community.circle.ui.fragment.HomeFragment;
import com.oplus.community.common.ui.architecture.BaseGlobalNoticesFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.circle.ui.fragment.HomeFragment_GeneratedInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HomeFragmentBase<ViewBinding extends ViewDataBinding> extends
    BaseGlobalNoticesFragment<ViewBinding> implements GeneratedComponentManagerHolder {
  /**
   * Built by the first initializeComponentContext call, then reused; onAttach(Activity) checks
   * that its activity matches the newly attached one.
   */
  private ContextWrapper contextWrapper;
  /**
   * Stays false until the wrapper is built; when true, getContext returns the wrapper even after
   * the host context has become null.
   */
  private boolean usesHiltContext = false;
  /**
   * Volatile for the double-checked locking in componentManager.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Set by the first inject call, so later attaches skip injection.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With no host context and the flag false, this behaves like a detached fragment and returns
    // null.
    if (super.getContext() == null && !this.usesHiltContext) {
      return null;
    }
    this.initializeComponentContext();
    return this.contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory wraps the inherited default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set first, so injection is not repeated even if the injector call fails.
      this.injected = true;
      ((HomeFragment_GeneratedInjector)this.generatedComponent())
          .injectHomeFragment((HomeFragment)UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the clone get a context wrapped for this fragment.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      Object lockObject = this.componentLock;
      // Checked again under componentLock, so two racing threads build only one manager.
      synchronized(lockObject) {
        if (this.componentManager == null) {
          this.componentManager = this.createComponentManager();
        }
      }
    }

    return this.componentManager;
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = this.contextWrapper;
    // The state check fails when a wrapper already exists for another activity, as happens when
    // the fragment survives into a new activity.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }
}

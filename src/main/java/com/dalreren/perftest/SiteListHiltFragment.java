/*
 * Does the dependency-injection setup for a SiteListFragment. Attaching wraps the host context in
 * a component-aware ContextWrapper and injects the fragment once through a component manager that
 * is created lazily. The overridden getContext and the cloned layout inflater expose that wrapped
 * context to lookups and inflated views. The manager is built once with double-checked locking;
 * super.onAttach has to run before the wrapper is made, and the wrapper before injection.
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

import com.oplus.community.profile.ui.fragment.SiteListFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.profile.ui.fragment.SiteListFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

/**
* Base of {@link SiteListFragment} that sets up its component context and injects it on attach.
*/
public abstract class SiteListHiltFragment<ViewBinding extends ViewDataBinding> extends com.oplus.community.common.ui.architecture.BaseFragment<ViewBinding>
implements
    GeneratedComponentManagerHolder{

  /**
   * Made once, on the first attach or on a getContext that has a base context; it is not reset, so
   * later attaches keep the same wrapper.
   */
  private ContextWrapper contextWrapper;
  /**
   * Volatile, so that the lock-free first check in componentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * When true, getContext keeps returning the wrapper after the base context has become null.
   */
  private boolean contextReady = false;
  private final Object componentLock = new Object();
  /**
   * Guards inject so that several attach callbacks lead to a single injection.
   */
  private boolean injected = false;

  /**
  * @see #getContext()
  */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Calls super.getContext, since the overridden getContext would call back into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
   * Returns the component context wrapper, or null when there is no base context
   * and the context is not marked ready.
   */
  @Override
  public Context getContext() {
    // Example: once detached, super.getContext() is null, so a false contextReady gives null while
    // a true one gives the wrapper kept from before.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
  * @see SiteListHiltFragment#onAttach(Context)
  */
  protected void inject() {
    if (!injected) {
      // Set ahead of the injector call, so a call made during injection or afterwards does
      // nothing.
      injected = true;
      ((SiteListFragment_GeneratedInjector) generatedComponent())
      .injectSiteListFragment((SiteListFragment)UnsafeCasts.<SiteListHiltFragment<?>>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The base context must exist before the wrapper is built, and the wrapper must exist before
    // injection pulls the generated component.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapped with its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the re-check inside componentLock keeps threads that race here from
    // each creating a manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * @see SiteListHiltFragment#onAttach(Context)
   */
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initializeComponentContext, so the state check sees the wrapper from any
    // earlier attach.
    ContextWrapper wrappedContext = contextWrapper;
    // A null wrapper, meaning the first attach, passes; a reattach to another activity fails with
    // the message below.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

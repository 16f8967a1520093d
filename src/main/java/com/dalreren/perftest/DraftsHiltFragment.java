/*
 * Does the dependency-injection setup for a DraftsFragment. On attach it wraps the host context in
 * a component-aware ContextWrapper, then injects the fragment once through a component manager
 * that is created lazily. getContext and the layout inflater both hand out wrapped contexts, so
 * lookups and inflated views see the fragment's component. The manager is built once with
 * double-checked locking; the wrapper and the injected flag are set along the attach path, which
 * must run super.onAttach before the wrapper is made.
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

import com.oplus.community.profile.ui.fragment.DraftsFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.profile.ui.fragment.DraftsFragment_GeneratedInjector;
import dagger.hilt.internal.UnsafeCasts;

/**
* Base of {@link DraftsFragment} that sets up its component context and injects it on attach.
*/
public abstract class DraftsHiltFragment<ViewBinding extends ViewDataBinding> extends com.oplus.community.common.ui.architecture.BaseFragment<ViewBinding>
implements
    GeneratedComponentManagerHolder{

  /**
   * Made on the first attach, or on the first getContext once a base context exists; it is never
   * cleared here, so later attaches reuse it.
   */
  private ContextWrapper contextWrapper;
  /**
   * Volatile, so the unlocked first check in componentManager sees a fully built manager published
   * by another thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  /**
   * When true, getContext keeps returning the wrapper even after the base context has gone null.
   */
  private boolean contextReady = false;
  private final Object componentLock = new Object();
  /**
   * Keeps injection to one time even when both onAttach overloads run or the fragment is attached
   * again.
   */
  private boolean injected = false;

  /**
  * @see #getContext()
  */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // Calls super.getContext because the overridden getContext would call back into this method.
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
    // Example: after detach, super.getContext() is null; with contextReady false this returns
    // null, and with it true the earlier wrapper is returned.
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
  * @see DraftsHiltFragment#onAttach(Context)
  */
  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a nested or repeated call cannot inject a
      // second time.
      injected = true;
      ((DraftsFragment_GeneratedInjector) generatedComponent())
      .injectDraftsFragment((DraftsFragment)UnsafeCasts.<DraftsHiltFragment<?>>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach must run first so that super.getContext() is non-null when the wrapper is
    // built, and the wrapper must exist before inject pulls the component.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapped context, so views inflated by this fragment resolve
    // against its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the second null check under componentLock stops two threads from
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
   * @see DraftsHiltFragment#onAttach(Context)
   */
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Read before initializeComponentContext, so the check compares against the wrapper left by
    // any earlier attach.
    ContextWrapper wrappedContext = contextWrapper;
    // Passes on a first attach, when the wrapper is null, or on a reattach to the same activity;
    // throws if a different activity is used.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

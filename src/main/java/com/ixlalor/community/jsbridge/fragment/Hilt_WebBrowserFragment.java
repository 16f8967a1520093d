/*
 * Lets a binding-based web browser fragment receive its dependencies through a
 * FragmentComponentManager. The manager is created lazily, at most once, and serves both
 * generatedComponent and componentManager. Attaching to a host builds a wrapped context once and
 * then injects once; getContext and the layout inflater both hand out that wrapped context, so
 * code in the fragment sees it instead of the raw host context. The default ViewModel factory is
 * wrapped by DefaultViewModelFactories around the factory of the superclass.
 */
package com.ixlalor.community.jsbridge.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.ixlalor.community.common.architecture.BaseBindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_WebBrowserFragment<ViewBinding extends ViewDataBinding>
    extends BaseBindingFragment<ViewBinding>
    implements GeneratedComponentManagerHolder {

  /**
   * Wrapper around the host context, built on the first attach or on the first getContext call
   * after attach, then reused for the life of the instance.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is built; while false, getContext returns null whenever the
   * underlying fragment context is null.
   */
  private boolean disableGetContextFix;

  /**
   * Volatile so the unlocked null check in getComponentManager sees a fully built manager once
   * another thread has published it.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets inject run its body at most once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public Context getContext() {
    // Before attach or after detach the underlying context is null; unless the fix is reported
    // disabled, null is returned then rather than a wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only once, together with building the wrapper, and is not refreshed on
      // later attaches.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    // The flag is set before the injector call, so a repeated call from the second onAttach
    // overload is a no-op.
    if (!injected) {
      injected = true;
      ((WebBrowserFragment_GeneratedInjector) this.generatedComponent())
          .injectWebBrowserFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper left from an earlier attach must belong to the same activity; attaching the same
    // instance to a different activity fails this check with the message below.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through the clone gives inflated views a context wrapped for this fragment's
    // component.
    return inflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

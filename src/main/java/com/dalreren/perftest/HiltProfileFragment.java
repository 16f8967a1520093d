/*
 * Gives profile fragments a Hilt component: the host context is wrapped so lookups resolve through
 * a fragment component, and ProfileFragment is injected once attached. Attaching through either
 * onAttach overload creates the wrapper and calls inject. That call makes componentManager create
 * the component manager on first use, under a lock. The wrapped context is also returned from
 * getContext and installed into the layout inflater. View-model creation goes through Hilt's
 * fragment factory.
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
import com.oplus.community.profile.ui.fragment.ProfileFragment;
import com.oplus.community.profile.ui.viewmodels.BaseProfileViewModel;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltProfileFragment<VM extends BaseProfileViewModel>
    extends BaseProfileFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Created from the first non-null base context and kept for the fragment's lifetime in this
   * class.
   */
  private ContextWrapper componentContext;

  /**
   * Computed once when the wrapper is built; while false and the base context is null, getContext
   * returns null.
   */
  private boolean contextReady = false;

  /**
   * volatile so a thread skipping the lock in componentManager sees the manager only after it is
   * fully created.
   */
  private volatile FragmentComponentManager generatedComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject idempotent, since attach may reach it through both onAttach overloads.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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

  @Override
  public Context getContext() {
    // Avoids wrapping a null context when the fragment is not yet attached.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory in Hilt's so injected view models can be created.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Set before injecting, so a second call returns at once even if the first injection threw.
    if (!injected) {
      injected = true;
      ((ProfileFragmentInjector) generatedComponent())
          .injectProfileFragment((ProfileFragment) UnsafeCasts.unsafeCast(this));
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
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment's component rather than the plain
    // host context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips the lock once the manager exists; the second, inside the lock, keeps
    // concurrent first callers from each creating one.
    if (generatedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentManager == null) {
          generatedComponentManager = createComponentManager();
        }
      }
    }
    return generatedComponentManager;
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects attaching to a different activity while a wrapper from an earlier attach still
    // exists.
    Preconditions.checkState(
      wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
      "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    // Builds the wrapper only if the check passed and none exists yet, then injects.
    initializeComponentContext();
    inject();
  }
}

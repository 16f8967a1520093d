/*
 * Creates the Hilt component context for TopicCategoryFragment and injects that fragment on
 * attach. Either onAttach overload calls super, builds the context wrapper if it is still null,
 * then injects; the injected flag means injection happens once per instance. getContext and
 * onGetLayoutInflater return component-wrapped contexts, and the default ViewModel factory is
 * wrapped by Hilt's fragment factory. The component manager is created on first use under a lock
 * with a volatile double check, so all callers share one instance.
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

import com.oplus.community.common.ui.architecture.BaseFragment;
import com.oplus.community.topic.ui.fragment.TopicCategoryFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.topic.ui.fragment.TopicCategoryFragment_GeneratedInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of {@link TopicCategoryFragment}: sets up the component context and injects the
 * fragment through {@link TopicCategoryFragment_GeneratedInjector} when it is attached.
 */
public abstract class TopicCategoryFragmentBase<ViewBinding extends ViewDataBinding>
    extends BaseFragment<ViewBinding>
    implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;
  /**
   * Written only when the wrapper is first built; when true, getContext still returns the wrapper
   * after the host context becomes null.
   */
  private boolean contextAvailable = false;

  /**
   * Volatile so the check outside the lock in componentManager sees only a completely built
   * manager.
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
    // Until the fragment attaches the host context is null and this flag is false, so null is
    // returned without building a wrapper.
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
    // The first check avoids locking once a manager exists; the second, under the lock, keeps two
    // racing threads from creating two managers.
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
    // Super must run first so super.getContext() is set when the wrapper is built from it.
    super.onAttach(activity);
    // Ensures that the ContextWrapper hasn't been initialized yet or was previously initialized for
    // THIS activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // inject calls generatedComponent, so the first attach creates the component manager unless an
    // earlier call already did.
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
      // The flag is set before the injector call, so inject reached again during injection does
      // nothing.
      injected = true;
      ((TopicCategoryFragment_GeneratedInjector) generatedComponent())
          .injectTopicCategoryFragment((TopicCategoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}

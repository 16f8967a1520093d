/*
 * Hilt support for a search-results fragment. componentManager lazily builds a
 * FragmentComponentManager, and initializeComponentContext wraps the fragment's context in a Hilt
 * wrapper. inject passes the fragment to the generated injector exactly once. Both onAttach
 * overloads build the wrapper before injecting, so getContext and the layout inflater hand out
 * wrapped contexts from then on. The Activity overload also checks that a repeat attach comes from
 * the same activity.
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

import com.oplus.community.search.ui.fragment.ArticleSearchResultsFragment;
import com.oplus.community.search.ui.fragment.SearchResultsFragment;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import com.oplus.community.search.ui.fragment.ArticleSearchResultsFragment_GeneratedInjector;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of {@link ArticleSearchResultsFragment}: wraps the fragment context and injects
 * the fragment when it is attached.
 */
public abstract class BaseSearchResultsFragment<VM extends ViewModelBase<E>, E>
    extends SearchResultsFragment<VM, E> implements GeneratedComponentManagerHolder {
  // Generated component holder/manager, for retrieving single injector.
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked lock in componentManager sees a fully built manager without
   * taking the lock on every call.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Holds the result of the get-context-fix flag check. When true, getContext builds and returns
   * the wrapper even while super.getContext() is null.
   */
  private boolean contextInjected = false;
  private final Object lock = new Object();
  /**
   * Guards inject so a second attach, through either overload, does not inject the fragment again.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper is built once around the first attached context and kept afterwards, which is
    // why onAttach(Activity) rejects a different activity.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
   * Returns the component manager, creating it once.
   *
   * @return the component manager.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      // Second null check inside the lock stops two threads from each creating a manager.
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public Context getContext() {
    // Before attachment super.getContext() is null, and in that case null is returned instead of a
    // wrapper around no context, unless contextInjected is set.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created through Hilt's fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ArticleSearchResultsFragment_GeneratedInjector) generatedComponent())
          .injectArticleSearchResultsFragment(
              (ArticleSearchResultsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Injects the fragment when attached to a Context.
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the Hilt wrapper context, so views inflated by this fragment
    // resolve that wrapper as their context.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  /**
   * Injects the fragment when added to an Activity.
   */
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails when an earlier attach created a wrapper whose activity differs from this one, for
    // example a fragment kept across a new activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

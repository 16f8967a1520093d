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

/**
 * Hilt base of {@link ArticleSearchResultsFragment}: wraps the fragment context and injects
 * the fragment when it is attached.
 */
public abstract class BaseSearchResultsFragment<VM extends ViewModelBase<E>, E>
    extends SearchResultsFragment<VM, E> implements ComponentHolder {
  // Generated component holder/manager, for retrieving single injector.
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked creation below publishes a fully built manager to other
   * threads.
   */
  private volatile ComponentManager componentManager;

  private boolean contextInjected = false;
  private final Object lock = new Object();
  private boolean injected = false;

  /**
   * Wraps only once; later calls keep the first wrapper even if the base context changes.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = ComponentManager.wrapContext(super.getContext(), this);
      contextInjected = ContextFlags.isSet(super.getContext());
    }
  }

  protected ComponentManager createComponentManager() {
    return new ComponentManager(this);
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
  public final ComponentManager componentManager() {
    if (componentManager == null) {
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
    // Before attach, returns null instead of a wrapper around a missing context, unless the
    // context was already marked injected.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return sq3.b(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes injection run once even though both onAttach overloads call it.
    if (!injected) {
      injected = true;
      ((ArticleSearchResultsFragmentInjector) generatedComponent())
          .injectArticleSearchResultsFragment(
              (ArticleSearchResultsFragment) aee.a(this));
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
    // Inflated views get the component-aware context, so views inside the fragment can be injected
    // too.
    return original.cloneInContext(ComponentManager.wrapInflaterContext(original, this));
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
    // A retained fragment moved to another activity would keep a wrapper for the old one; this
    // check fails fast.
    Checks.checkState(
        wrapper == null || ComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}

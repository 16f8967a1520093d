/*
 * Adds Hilt field injection to a post fragment built on CommonPostFragment. On attach it wraps the
 * host context, lazily builds one FragmentComponentManager under a lock, and asks the component's
 * injector to fill the fields of this fragment, cast to ArticlePostFragment. After that,
 * getContext and onGetLayoutInflater hand out Hilt-wrapped contexts tied to this fragment, and
 * ViewModels come from a Hilt-wrapped default factory. Both onAttach overloads run
 * initializeComponentContext first and then inject, and the injected flag stops any later attach
 * from injecting again.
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

import com.oplus.community.publisher.ui.fragment.thread.ArticlePostFragment;
import com.oplus.community.publisher.ui.fragment.thread.CommonPostFragment;
import com.oplus.community.publisher.viewmodel.PublishArticleViewModel;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import com.oplus.community.publisher.ui.fragment.thread.ArticlePostFragment_GeneratedInjector;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BasePostFragment<VM extends PublishArticleViewModel> extends
    CommonPostFragment<VM> implements GeneratedComponentManagerHolder {
  /**
   * Set by the first initializeComponentContext call and reused from then on; getContext returns
   * it in place of the plain host context.
   */
  private ContextWrapper componentContext;
  /**
   * Read once, together with the wrapper. While true, getContext keeps returning the wrapper even
   * after super.getContext() has become null.
   */
  private boolean usesHiltContext = false;
  /**
   * Volatile, so the unlocked first null check in componentManager sees a fully built manager that
   * another thread published.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  /**
   * Keeps a second onAttach call from injecting the fields again.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both, so a later
    // attach never rewraps the context.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
    // With no host context and the flag false, this returns null as a plain fragment would;
    // otherwise it builds the wrapper if needed and returns it.
    if (super.getContext() == null && !this.usesHiltContext) {
      return null;
    }
    this.initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!this.injected) {
      // Set before the injector runs, so the flag is already true even if the injector call
      // throws.
      this.injected = true;
      ((ArticlePostFragment_GeneratedInjector)this.generatedComponent())
          .injectArticlePostFragment((ArticlePostFragment)UnsafeCasts.unsafeCast(this));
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
    // The inflater is cloned into a wrapper built on itself, so views it inflates get a context
    // tied to this fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      Object lockObject = this.componentLock;
      synchronized(lockObject) {
        // The second null test inside the lock stops two threads that both saw null from each
        // creating a manager.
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
    ContextWrapper wrappedContext = this.componentContext;
    // The state check fails when a wrapper already exists for a different activity, for example
    // when the fragment outlives its activity and is attached to a new one.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    // Same order as the Context overload: build the wrapper, then inject at most once.
    this.initializeComponentContext();
    this.inject();
  }
}

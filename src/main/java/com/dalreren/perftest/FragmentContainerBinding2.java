/*
 * Abstract binding base whose only view is a FragmentContainerView. A subclass passes that view
 * in, and the constructor stores it for callers to host fragments in.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class  FragmentContainerBinding2 extends ViewDataBinding {

  @NonNull
  public final FragmentContainerView fragmentContainer;


  /**
   * The binding component, root and local field count go straight to ViewDataBinding.
   */
  protected FragmentContainerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }
}

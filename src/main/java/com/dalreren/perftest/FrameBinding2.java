/*
 * Exposes one FrameLayout from a binding layout; the constructor forwards the binding component,
 * root and observable count to ViewDataBinding and keeps the layout.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}

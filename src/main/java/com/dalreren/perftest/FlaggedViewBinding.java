/*
 * Abstract data binding base that holds a required content view given by subclasses and a
 * protected bindable enabled flag.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FlaggedViewBinding extends ViewDataBinding {
  @Bindable
  protected boolean enabled;

  @NonNull
  public final View contentView;

  protected FlaggedViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
  }
}

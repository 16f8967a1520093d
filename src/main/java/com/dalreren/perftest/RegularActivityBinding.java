/*
 * Abstract binding base that exposes the RegularActivityView of its layout and passes the
 * component, root and field count to ViewDataBinding.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.regularactivity.RegularActivityView;

public abstract class RegularActivityBinding extends ViewDataBinding {
  @NonNull
  public final RegularActivityView regularActivity;

  protected RegularActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RegularActivityView regularActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.regularActivity = regularActivity;
  }
}

/*
 * Binding whose layout has one named view, a LimitedTimeView, stored in a final field by the
 * protected constructor.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.limitedtime.LimitedTimeView;

public abstract class LimitedTimeViewBinding2 extends ViewDataBinding {
  @NonNull
  public final LimitedTimeView limitedTimeView;

  protected LimitedTimeViewBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LimitedTimeView limitedTimeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.limitedTimeView = limitedTimeView;
  }
}

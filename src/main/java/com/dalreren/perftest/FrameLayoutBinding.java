/*
 * Abstract binding base exposing one FrameLayout. A subclass passes the view in, and the
 * constructor keeps it in a final field.
 */
package com.dalreren.perftest;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class  FrameLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout frameLayout;


  protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}

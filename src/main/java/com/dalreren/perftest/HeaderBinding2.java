/*
 * Data-binding base for a header row with a title view and an action view. It holds a bindable
 * header entity and click listener, whose setters a concrete subclass implements. getHeaderEntity
 * returns the stored field, null until the subclass assigns it.
 */
package com.dalreren.perftest;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ixlalor.store.base.home.component.header.HeaderEntity;

public abstract class HeaderBinding2 extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView actionView;

  @Bindable
  protected HeaderEntity headerEntity;

  /**
   * No getter is declared for the listener, unlike the header entity.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, AppCompatTextView actionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionView = actionView;
  }

  public abstract void setHeaderEntity(@Nullable HeaderEntity headerEntity);

  @Nullable
  public HeaderEntity getHeaderEntity() {
    return headerEntity;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}

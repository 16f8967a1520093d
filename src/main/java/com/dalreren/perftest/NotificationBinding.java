// Written in the form of the data-binding compiler's binding classes (views with an id, the layout's variables).
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout notification_layout: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class NotificationBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();

  }

  @Nullable
  protected com.dalreren.perftest.ActionButtonEntity mData;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public NotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private NotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    setRootTag(root);
    invalidateAll();
  }

  public void setData(@Nullable com.dalreren.perftest.ActionButtonEntity data) {
    this.mData = data;
  }

  @Nullable
  public com.dalreren.perftest.ActionButtonEntity getData() {
    return mData;
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.notification_layout, root, attachToRoot));
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View view) {
    return new NotificationBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}

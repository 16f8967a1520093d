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
 * Binding of layout advantage_layout: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class AdvantageLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.background, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.divider, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.recyclerView, 3);
  }

  @NonNull
  public final android.view.View background;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @Nullable
  protected com.dalreren.perftest.AdvantageEntity mEntity;

  private long mDirtyFlags = -1L;

  public AdvantageLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private AdvantageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.background = (android.view.View) bindings[1];
    this.divider = (android.view.View) bindings[2];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  public void setEntity(@Nullable com.dalreren.perftest.AdvantageEntity entity) {
    this.mEntity = entity;
  }

  @Nullable
  public com.dalreren.perftest.AdvantageEntity getEntity() {
    return mEntity;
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
  public static AdvantageLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(com.ixlalor.store.base.home.component.R.layout.advantage_layout, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static AdvantageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvantageLayoutBinding bind(@NonNull View view) {
    return new AdvantageLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}

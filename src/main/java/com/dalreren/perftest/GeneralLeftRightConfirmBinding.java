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
 * Binding of layout dialog_general_left_right_confirm: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class GeneralLeftRightConfirmBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.sdk.R.id.title, 1);
    sViewsWithIds.put(com.ixlalor.store.sdk.R.id.message, 2);
    sViewsWithIds.put(com.ixlalor.store.sdk.R.id.linkText, 3);
    sViewsWithIds.put(com.ixlalor.store.sdk.R.id.leftButton, 4);
    sViewsWithIds.put(com.ixlalor.store.sdk.R.id.rightButton, 5);
  }

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView linkText;

  @NonNull
  public final android.widget.Button leftButton;

  @NonNull
  public final android.widget.Button rightButton;

  private long mDirtyFlags = -1L;

  public GeneralLeftRightConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  protected GeneralLeftRightConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.title = (android.widget.TextView) bindings[1];
    this.message = (android.widget.TextView) bindings[2];
    this.linkText = (android.widget.TextView) bindings[3];
    this.leftButton = (android.widget.Button) bindings[4];
    this.rightButton = (android.widget.Button) bindings[5];
    setRootTag(root);
    invalidateAll();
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
  public static GeneralLeftRightConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.sdk.R.layout.dialog_general_left_right_confirm, root, attachToRoot));
  }

  @NonNull
  public static GeneralLeftRightConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralLeftRightConfirmBinding bind(@NonNull View view) {
    return new GeneralLeftRightConfirmBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}

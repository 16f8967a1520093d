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
 * Binding of layout dialog_content_layout: the views with an id, and the layout's variables (stored; the layout
 * has no binding expressions).
 */
public class StoreDialogContentBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.dialog_parent_view, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.dialog_card, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.dialog_image, 3);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.dialog_close, 4);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.dialog_button, 5);
  }

  @NonNull
  public final android.widget.FrameLayout dialogParentView;

  @NonNull
  public final android.widget.FrameLayout dialogCard;

  @NonNull
  public final android.widget.ImageView dialogImage;

  @NonNull
  public final android.widget.ImageView dialogClose;

  @NonNull
  public final android.widget.Button dialogButton;

  @Nullable
  protected com.dalreren.perftest.DialogData mData;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public StoreDialogContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private StoreDialogContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.dialogParentView = (android.widget.FrameLayout) bindings[1];
    this.dialogCard = (android.widget.FrameLayout) bindings[2];
    this.dialogImage = (android.widget.ImageView) bindings[3];
    this.dialogClose = (android.widget.ImageView) bindings[4];
    this.dialogButton = (android.widget.Button) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  public void setData(@Nullable com.dalreren.perftest.DialogData data) {
    this.mData = data;
  }

  @Nullable
  public com.dalreren.perftest.DialogData getData() {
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
  public static StoreDialogContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.dialog_content_layout, root, attachToRoot));
  }

  @NonNull
  public static StoreDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDialogContentBinding bind(@NonNull View view) {
    return new StoreDialogContentBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}

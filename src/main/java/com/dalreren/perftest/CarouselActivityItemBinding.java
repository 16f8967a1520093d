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
 * Binding of layout carousel_activity_item: the views with an id, and the layout's variables.
 */
public class CarouselActivityItemBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.carousel_activity_button, 1);
  }

  @NonNull
  public final android.widget.Button carouselActivityButton;

  @Nullable
  protected com.ixlalor.store.base.home.component.carousel.CarouselItem mItem;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public CarouselActivityItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CarouselActivityItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.carouselActivityButton = (android.widget.Button) bindings[1];
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable com.ixlalor.store.base.home.component.carousel.CarouselItem item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Nullable
  public com.ixlalor.store.base.home.component.carousel.CarouselItem getItem() {
    return mItem;
  }

  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Nullable
  public android.view.View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.ixlalor.store.base.home.component.carousel.CarouselItem item = mItem;
    android.view.View.OnClickListener clickListener = mClickListener;
    String itemFirstButtonText = null;
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      itemFirstButtonText = item.getFirstButtonText();
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselActivityButton, itemFirstButtonText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      getRoot().setOnClickListener(clickListener);
      this.carouselActivityButton.setOnClickListener(clickListener);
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
      mDirtyFlags = 0x4L;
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
  public static CarouselActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.carousel_activity_item, root, attachToRoot));
  }

  @NonNull
  public static CarouselActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselActivityItemBinding bind(@NonNull View view) {
    return new CarouselActivityItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}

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
 * Binding of layout carousel_news_item: the views with an id, and the layout's variables.
 */
public class CarouselNewsItemBinding extends ViewDataBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.carousel_new_title, 1);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.carousel_news_layout, 2);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.carousel_news_sub_layout, 3);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.carousel_new_first_button, 4);
    sViewsWithIds.put(com.ixlalor.store.base.home.component.R.id.carousel_new_second_button, 5);
  }

  @NonNull
  public final android.widget.TextView carouselNewTitle;

  @NonNull
  public final android.widget.LinearLayout carouselNewsLayout;

  @NonNull
  public final android.widget.LinearLayout carouselNewsSubLayout;

  @NonNull
  public final android.widget.Button carouselNewFirstButton;

  @NonNull
  public final android.widget.Button carouselNewSecondButton;

  @Nullable
  protected com.ixlalor.store.base.home.component.carousel.CarouselItem mItem;

  @Nullable
  protected android.view.View.OnClickListener mClickListener;

  private long mDirtyFlags = -1L;

  public CarouselNewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private CarouselNewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.carouselNewTitle = (android.widget.TextView) bindings[1];
    this.carouselNewsLayout = (android.widget.LinearLayout) bindings[2];
    this.carouselNewsSubLayout = (android.widget.LinearLayout) bindings[3];
    this.carouselNewFirstButton = (android.widget.Button) bindings[4];
    this.carouselNewSecondButton = (android.widget.Button) bindings[5];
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
    String itemTitle = null;
    String itemFirstButtonText = null;
    String itemSecondButtonText = null;
    int itemTextColor = 0;
    if ((dirtyFlags & 0x5L) != 0 && item != null) {
      itemTitle = item.getTitle();
      itemFirstButtonText = item.getFirstButtonText();
      itemSecondButtonText = item.getSecondButtonText();
      itemTextColor = item.getTextColor();
    }
    if ((dirtyFlags & 0x5L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselNewTitle, itemTitle);
      this.carouselNewTitle.setTextColor(itemTextColor);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselNewFirstButton, itemFirstButtonText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselNewSecondButton, itemSecondButtonText);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      getRoot().setOnClickListener(clickListener);
      this.carouselNewFirstButton.setOnClickListener(clickListener);
      this.carouselNewSecondButton.setOnClickListener(clickListener);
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
  public static CarouselNewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return bind(inflater.inflate(com.ixlalor.store.base.home.component.R.layout.carousel_news_item, root, attachToRoot));
  }

  @NonNull
  public static CarouselNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarouselNewsItemBinding bind(@NonNull View view) {
    return new CarouselNewsItemBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}

package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout coupon_dialog_content_layout, in the form the data-binding compiler generates: the bound views and the layout's variables.
 * Its implementation is CouponDialogContentLayoutBinding.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView description;

  @NonNull
  public final androidx.cardview.widget.CardView card;

  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @Bindable
  protected ItemViewModel itemViewModel;

  @Bindable
  protected View.OnClickListener clickHandler;

  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView description, androidx.cardview.widget.CardView card, android.widget.ImageView image, android.widget.LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.card = card;
    this.image = image;
    this.rootLayout = rootLayout;
  }

  public abstract void setItemViewModel(@Nullable ItemViewModel itemViewModel);

  @Nullable
  public ItemViewModel getItemViewModel() {
    return itemViewModel;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BaseItemBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.coupon_dialog_content_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseItemBinding>inflateInternal(inflater, com.ixlalor.store.base.home.component.R.layout.coupon_dialog_content_layout, null, false, component);
  }

  public static BaseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseItemBinding) bind(component, view, com.ixlalor.store.base.home.component.R.layout.coupon_dialog_content_layout);
  }
}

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
 * Binding of layout adapter_item_article_choose_circle, in the form the data-binding compiler generates: the bound views and the layout's variables.
 */
public abstract class CirclePickerBindingBase extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.widget.ImageView ivCircleArrow;

  @NonNull
  public final android.widget.TextView tvCircleName;

  @NonNull
  public final android.widget.TextView tvFlairName;

  @NonNull
  public final View viewDivider;

  @Bindable
  protected com.oplus.community.common.entity.CircleInfoDTO circleInfo;

  @Bindable
  protected com.oplus.community.common.entity.Flair flairInfo;

  protected CirclePickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView ivCircleArrow, android.widget.TextView tvCircleName, android.widget.TextView tvFlairName, View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivCircleArrow = ivCircleArrow;
    this.tvCircleName = tvCircleName;
    this.tvFlairName = tvFlairName;
    this.viewDivider = viewDivider;
  }

  public abstract void setCircleInfo(@Nullable com.oplus.community.common.entity.CircleInfoDTO circleInfo);

  @Nullable
  public com.oplus.community.common.entity.CircleInfoDTO getCircleInfo() {
    return circleInfo;
  }

  public abstract void setFlairInfo(@Nullable com.oplus.community.common.entity.Flair flairInfo);

  @Nullable
  public com.oplus.community.common.entity.Flair getFlairInfo() {
    return flairInfo;
  }

  @NonNull
  public static CirclePickerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CirclePickerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CirclePickerBindingBase>inflateInternal(inflater, com.oplus.community.publisher.R.layout.adapter_item_article_choose_circle, root, attachToRoot, component);
  }

  @NonNull
  public static CirclePickerBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CirclePickerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CirclePickerBindingBase>inflateInternal(inflater, com.oplus.community.publisher.R.layout.adapter_item_article_choose_circle, null, false, component);
  }

  public static CirclePickerBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CirclePickerBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (CirclePickerBindingBase) bind(component, view, com.oplus.community.publisher.R.layout.adapter_item_article_choose_circle);
  }
}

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
 * Binding of layout poll_header_space_layout, in the form the data-binding compiler generates: the bound views and the layout's variables.
 * Its implementation is ItemBindingImpl.
 */
public abstract class PollHeaderSpaceBinding extends ViewDataBinding {
  @Bindable
  protected ArticleItemBase itemModel;

  @Bindable
  protected AiAssistViewModel handler;

  protected PollHeaderSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemModel(@Nullable ArticleItemBase itemModel);

  @Nullable
  public ArticleItemBase getItemModel() {
    return itemModel;
  }

  public abstract void setHandler(@Nullable AiAssistViewModel handler);

  @Nullable
  public AiAssistViewModel getHandler() {
    return handler;
  }

  @NonNull
  public static PollHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PollHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PollHeaderSpaceBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.poll_header_space_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PollHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PollHeaderSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PollHeaderSpaceBinding>inflateInternal(inflater, com.oplus.community.circle.R.layout.poll_header_space_layout, null, false, component);
  }

  public static PollHeaderSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PollHeaderSpaceBinding bind(@NonNull View view, @Nullable Object component) {
    return (PollHeaderSpaceBinding) bind(component, view, com.oplus.community.circle.R.layout.poll_header_space_layout);
  }
}

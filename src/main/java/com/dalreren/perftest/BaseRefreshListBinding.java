// Written by hand in the form of the data-binding compiler's binding classes (with tools/gen-bindings.py's template).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.COUIRecyclerView;
import com.oplus.community.common.ui.widget.StateLayout;
import com.oplus.community.social.entity.SocialMessage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding of layout fragment_system_message, in the form the data-binding compiler generates: the views with an id,
 * and the variable socialEntity.
 */
public abstract class BaseRefreshListBinding extends ViewDataBinding {
  @NonNull
  public final COUIRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  @Bindable
  protected SocialMessage socialEntity;

  protected BaseRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, COUIRecyclerView recyclerView, SmartRefreshLayout refreshLayout, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  public abstract void setSocialEntity(@Nullable SocialMessage socialEntity);

  @NonNull
  public static BaseRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseRefreshListBinding>inflateInternal(inflater, com.oplus.community.social.R.layout.fragment_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static BaseRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseRefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseRefreshListBinding>inflateInternal(inflater, com.oplus.community.social.R.layout.fragment_system_message, null, false, component);
  }

  public static BaseRefreshListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseRefreshListBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseRefreshListBinding)bind(component, view, com.oplus.community.social.R.layout.fragment_system_message);
  }
}

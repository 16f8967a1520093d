// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.oplus.community.common.entity.ThreadsSortBean;

/**
 * Binding of layout fragment_topic_category, in the form the data-binding compiler generates: one tab of the topic center (sort label, pull-to-refresh, state layout, topic list), with the variables sort and actionListener.
 */
public abstract class FragmentTopicCategoryBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final SortHeaderBinding sortBinding;

  @NonNull
  public final com.oplus.community.common.ui.widget.StateLayout stateLayout;

  @Nullable
  protected ThreadsSortBean mSort;

  @Nullable
  protected ThreadsViewModel mActionListener;

  protected FragmentTopicCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout, SortHeaderBinding sortBinding, com.oplus.community.common.ui.widget.StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sortBinding = sortBinding;
    this.stateLayout = stateLayout;
  }

  public abstract void setSort(@Nullable ThreadsSortBean sort);

  @Nullable
  public ThreadsSortBean getSort() {
    return mSort;
  }

  public abstract void setActionListener(@Nullable ThreadsViewModel actionListener);

  @Nullable
  public ThreadsViewModel getActionListener() {
    return mActionListener;
  }

  @NonNull
  public static FragmentTopicCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicCategoryBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.fragment_topic_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicCategoryBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.fragment_topic_category, null, false, component);
  }

  public static FragmentTopicCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTopicCategoryBinding)bind(component, view, com.oplus.community.topic.R.layout.fragment_topic_category);
  }
}

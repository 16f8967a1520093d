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
 * Binding of layout topic_sort_header, in the form the data-binding compiler generates: the sort label above a list, with the variables sort and actionListener.
 */
public abstract class SortHeaderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clSort;

  @NonNull
  public final android.widget.TextView sortName;

  @Nullable
  protected ThreadsSortBean mSort;

  @Nullable
  protected ThreadsViewModel mActionListener;

  protected SortHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clSort, android.widget.TextView sortName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSort = clSort;
    this.sortName = sortName;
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
  public static SortHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SortHeaderBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.topic_sort_header, root, attachToRoot, component);
  }

  @NonNull
  public static SortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SortHeaderBinding>inflateInternal(inflater, com.oplus.community.topic.R.layout.topic_sort_header, null, false, component);
  }

  public static SortHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (SortHeaderBinding)bind(component, view, com.oplus.community.topic.R.layout.topic_sort_header);
  }
}

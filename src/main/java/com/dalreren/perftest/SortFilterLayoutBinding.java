package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout layout_result_filter (the sort and time filters above the article results), in
 * the form the data-binding compiler generates: its views and the two variables, the chosen sort and
 * time options, whose labels the row shows. SortFilterBinding is its implementation.
 */
public abstract class SortFilterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconSort;

  @NonNull
  public final ImageView iconTime;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout spinnerSort;

  @NonNull
  public final LinearLayout spinnerTime;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView sortText;

  @Bindable
  protected FilterOption sort;

  @Bindable
  protected FilterOption time;

  protected SortFilterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      ImageView iconSort, ImageView iconTime, ConstraintLayout rootLayout, LinearLayout spinnerSort,
      LinearLayout spinnerTime, TextView timeText, TextView sortText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconSort = iconSort;
    this.iconTime = iconTime;
    this.rootLayout = rootLayout;
    this.spinnerSort = spinnerSort;
    this.spinnerTime = spinnerTime;
    this.timeText = timeText;
    this.sortText = sortText;
  }

  public abstract void setSort(@Nullable FilterOption sort);

  @Nullable
  public FilterOption getSort() {
    return sort;
  }

  public abstract void setTime(@Nullable FilterOption time);

  @Nullable
  public FilterOption getTime() {
    return time;
  }

  @NonNull
  public static SortFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<SortFilterLayoutBinding>inflateInternal(inflater, com.oplus.community.search.R.layout.layout_result_filter, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SortFilterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SortFilterLayoutBinding>inflateInternal(inflater, com.oplus.community.search.R.layout.layout_result_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

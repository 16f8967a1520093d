package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout fragment_circle_select_list (the circle picker panel: its title, the search box with
 * its clear button and cancel, and the container of the category, search and flair lists), in the form
 * the data-binding compiler generates: the views with an id, no variables. {@link CircleSelectSearchBinding}
 * is its implementation.
 */
public abstract class CircleSelectSearchBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout flCircleSelectContainer;

  @NonNull
  public final ImageView quickDelete;

  @NonNull
  public final EditText searchView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView cancelView;

  protected CircleSelectSearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout flCircleSelectContainer, ImageView quickDelete, EditText searchView,
      TextView titleView, TextView cancelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.flCircleSelectContainer = flCircleSelectContainer;
    this.quickDelete = quickDelete;
    this.searchView = searchView;
    this.titleView = titleView;
    this.cancelView = cancelView;
  }

  @NonNull
  public static CircleSelectSearchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CircleSelectSearchBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CircleSelectSearchBindingBase>inflateInternal(inflater, com.oplus.community.publisher.R.layout.fragment_circle_select_list, root, attachToRoot, component);
  }

  public static CircleSelectSearchBindingBase bind(@NonNull View view) {
    return (CircleSelectSearchBindingBase) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.publisher.R.layout.fragment_circle_select_list);
  }
}

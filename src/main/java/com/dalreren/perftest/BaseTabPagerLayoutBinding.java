package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;
import com.oplus.community.common.ui.widget.StateLayout;

/**
 * Binding of layout fragment_circle_category_list (the circle picker's category tabs over a pager, with
 * a state view), in the form the data-binding compiler generates: the views with an id, no variables.
 * {@link TabPagerLayoutBinding} is its implementation.
 */
public abstract class BaseTabPagerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final StateLayout stateView;

  @NonNull
  public final COUITabLayout tabLayout;

  @NonNull
  public final COUIViewPager2 viewPager;

  protected BaseTabPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, StateLayout stateView, COUITabLayout tabLayout, COUIViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.stateView = stateView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseTabPagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseTabPagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseTabPagerLayoutBinding>inflateInternal(inflater, com.oplus.community.publisher.R.layout.fragment_circle_category_list, root, attachToRoot, component);
  }

  public static BaseTabPagerLayoutBinding bind(@NonNull View view) {
    return (BaseTabPagerLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.publisher.R.layout.fragment_circle_category_list);
  }
}

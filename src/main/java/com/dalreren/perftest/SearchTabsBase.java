package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.tablayout.COUITabLayout;
import com.garberex.appcompat.viewpager.COUIViewPager2;

/**
 * Binding of layout fragment_search_host (the result tabs of the search screen), in the form the
 * data-binding compiler generates: the tab row and the pager, no variables. SearchTabsBinding2 is its
 * implementation.
 */
public abstract class SearchTabsBase extends ViewDataBinding {
  @NonNull
  public final COUITabLayout tabs;

  @NonNull
  public final COUIViewPager2 viewpager;

  protected SearchTabsBase(Object _bindingComponent, View _root, int _localFieldCount, COUITabLayout tabs,
      COUIViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public static SearchTabsBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SearchTabsBase>inflateInternal(inflater, com.oplus.community.search.R.layout.fragment_search_host, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchTabsBase bind(@NonNull View view) {
    return (SearchTabsBase) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.search.R.layout.fragment_search_host);
  }
}

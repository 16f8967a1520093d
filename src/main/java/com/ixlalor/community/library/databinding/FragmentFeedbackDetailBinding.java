/*
 * Holds the recycler view and toolbar of the fragment_feedback_detail layout and creates instances
 * by inflating that layout. The short inflate supplies the default binding component to the long
 * one. The long one casts the result of ViewDataBinding.inflateInternal to this type.
 */
package com.ixlalor.community.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.community.library.R;
import com.ixlalor.lib.widget.actionbar.Toolbar;

public abstract class FragmentFeedbackDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives views already found in the inflated tree, in the order the concrete subclass pulls
   * them from its mapped array.
   */
  protected FragmentFeedbackDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentPanel, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not pass one.
   */
  @NonNull
  public static FragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFeedbackDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_feedback_detail, root, attachToRoot, component);
  }
}

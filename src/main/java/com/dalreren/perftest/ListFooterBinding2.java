/*
 * Holds the views of the layout_list_footer_load_no_network layout: a root LinearLayout and two
 * TextViews, assigned by a subclass through the constructor. The three-argument inflate passes
 * DataBindingUtil's default component to the deprecated four-argument inflate. That overload
 * inflates the layout through ViewDataBinding.inflateInternal and casts the result to this type.
 */
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oplus.community.common.ui.R;

public abstract class ListFooterBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView hintText;

  protected ListFooterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout rootLayout, TextView messageText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.hintText = hintText;
  }

  @NonNull
  public static ListFooterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                           boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListFooterBinding2 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is false, root is not made the parent of the inflated view.
    return (ListFooterBinding2) ViewDataBinding.<ListFooterBinding2>inflateInternal(inflater, R.layout.layout_list_footer_load_no_network, root, attachToRoot, bindingComponent);
  }
}
